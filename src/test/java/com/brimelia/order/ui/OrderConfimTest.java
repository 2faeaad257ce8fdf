package com.brimelia.order.ui;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.confim.ui.HotelConfimActivity;
import com.brimelia.confim.ui.PriceConfirmTest;
import com.brimelia.pay.test.PayTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.server.StubServer;

/**
 * The order of the older booking flow: the checked products with the contact; a phone number of
 * the wrong length is refused, a right one places the order, and its payment page opens; the
 * payment provider's stand-in answers unpaid, so the page tells the payment failed.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfimTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }

    private static void contact(OrderConfimActivity screen, String tel) {
        ((EditText) screen.findViewById(R.id.et_contactname)).setText("Dora Lee");
        ((EditText) screen.findViewById(R.id.et_contacttel)).setText(tel);
        ((EditText) screen.findViewById(R.id.et_contactyouxiang)).setText("dora@example.com");
        ((EditText) screen.findViewById(R.id.et_contact_address)).setText("1 Rue de Rivoli, Paris");
    }

    private static boolean paymentFailedShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = (TextView) dialog.findViewById(R.id.msg);
            if (dialog.isShowing() && message != null && "支付失败".equals(message.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theContactPlacesTheOrderAndUnpaidPaymentFails() throws Exception {
        HotelConfimActivity rooms = Robolectric.buildActivity(HotelConfimActivity.class,
                PriceConfirmTest.next(PriceConfirmTest.checkedFares(server))).setup().get();
        OrderConfimActivity screen = Robolectric.buildActivity(OrderConfimActivity.class, PriceConfirmTest.next(rooms)).setup().get();
        contact(screen, "1381234567");
        assertNull(PriceConfirmTest.next(screen));
        assertEquals("Please enter an 11-digit mobile number", ShadowToast.getTextOfLatestToast());

        contact(screen, "13812345678");
        screen.findViewById(R.id.tv_bottom_next_step).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent payment = shadowOf(screen).getNextStartedActivity();
        List<JSONObject> orders = server.store.listOf(server.store.orders, UserApplication.getInstance().getCurrentUser().getUid());
        assertEquals(orders.get(0).getString("orderid"), payment.getStringExtra("id"));
        assertEquals("Dora Lee", orders.get(0).getString("cname"));

        PayTest pay = Robolectric.buildActivity(PayTest.class, payment).setup().get();
        TextView total = (TextView) pay.findViewById(R.id.tv_totalcost);
        waitFor(() -> total.getText().length() > 0);
        assertEquals(orders.get(0).getString("price"), total.getText().toString());
        pay.findViewById(R.id.alipay).performClick();
        waitFor(OrderConfimTest::paymentFailedShown);
        assertTrue(paymentFailedShown());
    }
}
