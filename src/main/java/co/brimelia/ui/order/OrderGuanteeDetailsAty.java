/*
 * Shows a list of guarantee fee items passed in through the intent. start puts the list in the
 * "items" extra as a Serializable and launches the page with the open animations.
 * createContentView reads the extra back, hands it to a GuaranteeFeeAdapter, and hides the header
 * warning for overseas locales. finish plays the same animation pair on the way out.
 */
package co.brimelia.ui.order;

import com.brimelia.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import co.brimelia.base.BaseLayerAty;
import co.brimelia.business.order.GuaranteeFeeItem;
import co.brimelia.common.util.LocaleUtils;

import com.brimelia.BaseListAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 担保费用明细页面
 */
public class OrderGuanteeDetailsAty extends BaseLayerAty implements View.OnClickListener {

    private BaseListAdapter<GuaranteeFeeItem> feeAdapter;
    private List<GuaranteeFeeItem> feeItems; // For test.

    public static final void start(Context context, List<GuaranteeFeeItem> items) {
        Intent intent = new Intent(context, OrderGuanteeDetailsAty.class);
        // If the list implementation is not Serializable at runtime, this cast throws
        // ClassCastException.
        intent.putExtra("items", (Serializable) items);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_open_in, R.anim.activity_open_out);
        }
    }


    @Override
    protected View createContentView(ViewGroup parent) {
        View view = getLayoutInflater().inflate(R.layout.aty_order_guanetee_details, parent, false);
        // The warning header is gone for overseas users and visible for everyone else.
        view.findViewById(R.id.header_warn_text).setVisibility(LocaleUtils.isOverseas() ? View.GONE : View.VISIBLE);

        ListView listView = (ListView) view.findViewById(R.id.fee_list_view);
        feeAdapter = new GuaranteeFeeAdapter(this, this);
        listView.setAdapter(feeAdapter);
        view.findViewById(R.id.button_confirm).setOnClickListener(this);

        feeItems = (List<GuaranteeFeeItem>) getIntent().getSerializableExtra("items");
        feeAdapter.setItems(feeItems);
        return view;
    }

    @Override
    public String getPageName() {
        return "担保明细";
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_open_in, R.anim.activity_open_out);
    }

    @Override
    public void onClick(View v) {
        // The confirm button appends an item named after the current list size and passes the same
        // list to the adapter again.
        feeItems.add(new GuaranteeFeeItem("name" + feeItems.size(), 2342.0F));
        feeAdapter.setItems(feeItems);
    }
}
