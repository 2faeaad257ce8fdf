/*
 * Shows a static security-information screen with a single close button and no window title. start
 * launches it with no extras, and clicking the close image finishes it. The order-step, verify and
 * pending hooks inherited from BaseOrderAty do nothing here.
 */
package co.brimelia.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import co.brimelia.business.verify.ticket.VerGroup;

import com.brimelia.R;

public class OrderCreateSecurityIntroAty extends BaseOrderAty implements
        View.OnClickListener {

    ImageView closeButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, OrderCreateSecurityIntroAty.class);
        context.startActivity(intent);
    }

    @Override
    protected void onVerifyUpdated(VerGroup group) {
    }

    @Override
    protected void onStepChanged(int step) {
    }

    @Override
    protected void onPendingAction() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Android framework requires requestWindowFeature to be called before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.aty_order_security_intro);
        closeButton = (ImageView) findViewById(R.id.img_close);
        closeButton.setOnClickListener(this);
    }

}
