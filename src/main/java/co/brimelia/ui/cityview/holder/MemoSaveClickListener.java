/*
 * Click handler that copies a holder's memo text into its memoContent and opens AddChangeMemoAty
 * with that memo and the restaurant key.
 */
package co.brimelia.ui.cityview.holder;

import android.view.View;

import co.brimelia.ui.cityview.AddChangeMemoAty;

class MemoSaveClickListener implements View.OnClickListener {
    final ShoppingDetailHolder holder;

    MemoSaveClickListener(final ShoppingDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Both branches leave memoContent non-null, so a blank field sends "" to start.
        if (holder.memoText.getText().toString().length() > 0) {
            holder.memoContent = holder.memoText.getText().toString();
        } else {
            holder.memoContent = "";
        }
        AddChangeMemoAty.start(holder.context, 9110,
                holder.memoContent, holder.restaurantKey);
    }
}
