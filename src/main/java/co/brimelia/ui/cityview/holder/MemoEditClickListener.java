/*
 * Copies the memo text currently shown in a RestaurantInfoHolder into its memoContent field, then
 * opens AddChangeMemoAty with that text, 7001 and the holder's restaurant key.
 */
package co.brimelia.ui.cityview.holder;

import android.view.View;

import co.brimelia.ui.cityview.AddChangeMemoAty;

/**
 * 备注编辑按钮点击事件
 */
class MemoEditClickListener implements View.OnClickListener {

    final RestaurantInfoHolder holder;

    MemoEditClickListener(RestaurantInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // An empty view yields an empty string, never null, for memoContent.
        if (holder.memoText.getText().toString().length() > 0) {
            holder.memoContent = holder.memoText.getText().toString();
        } else {
            holder.memoContent = "";
        }
        AddChangeMemoAty.start(holder.context, 7001, holder.memoContent, holder.restaurantKey);
    }

}
