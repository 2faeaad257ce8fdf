/*
 * Toggles a shopping introduction between nine clamped lines and its full length. It reads and
 * flips the introCollapsed flag, and swaps the expand icon, on the shared ShoppingDetailHolder.
 */
package co.brimelia.ui.cityview.holder;

import com.brimelia.R;

import android.view.View;

/**
 * 收缩点击事件
 */
class IntroToggleClickListener implements View.OnClickListener {

    final ShoppingDetailHolder holder;

    IntroToggleClickListener(ShoppingDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // bind only makes the icon visible when the text exceeds nine lines, so taps on shorter
        // introductions are ignored.
        if (holder.expandIcon.getVisibility() == View.VISIBLE) {
            if (holder.introCollapsed) { // 展开
                holder.introText.setMaxLines(Integer.MAX_VALUE);
                holder.introText.setText(holder.introduction);
                holder.expandIcon.setImageResource(R.mipmap.others_less);
            } else { // 收起
                holder.introText.setMaxLines(9);
                holder.introText.setText(holder.introduction);
                holder.expandIcon.setImageResource(R.mipmap.others_more);
            }
            // Flipped after the views change, so the flag matches what is now displayed and the
            // next tap goes the other way.
            holder.introCollapsed = !holder.introCollapsed;
        }
    }
}
