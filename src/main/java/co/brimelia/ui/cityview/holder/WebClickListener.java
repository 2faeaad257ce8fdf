package co.brimelia.ui.cityview.holder;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 餐馆网址点击事件
 */
class WebClickListener implements View.OnClickListener {

    final RestaurantContactHolder holder;

    WebClickListener(RestaurantContactHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(holder.webText.getText().toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Opens the displayed address with ACTION_VIEW; when no app handles the URI the click is
        // ignored.
        try {
            holder.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
