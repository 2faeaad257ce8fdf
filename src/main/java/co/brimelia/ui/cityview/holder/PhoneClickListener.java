/*
 * Dials whatever number the contact holder's telephone view shows at tap time, passing that text
 * and the holder's context to PhoneUtil.call.
 */
package co.brimelia.ui.cityview.holder;

import android.view.View;

import co.brimelia.common.util.PhoneUtil;

/**
 * 电话号码点击
 */
class PhoneClickListener implements View.OnClickListener {

    final RestaurantContactHolder holder;

    PhoneClickListener(RestaurantContactHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        PhoneUtil.call(holder.context, holder.telText.getText().toString());
    }
}
