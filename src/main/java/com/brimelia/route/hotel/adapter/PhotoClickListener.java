/*
 * Opens the full-screen image viewer at the tapped photo, passing the pager adapter's image list
 * and URL prefix and suffix so the viewer can build each image's address.
 */
package com.brimelia.route.hotel.adapter;

import android.content.Intent;
import android.view.View;

import com.brimelia.common.ui.ImageDetailViewActivity;

class PhotoClickListener implements View.OnClickListener {

    final MyPagerAdapter adapter;

    final int position;

    PhotoClickListener(MyPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, ImageDetailViewActivity.class);
        intent.putStringArrayListExtra("imgs", adapter.imageUrls);
        intent.putExtra("imgPrefix", adapter.urlPrefix);
        intent.putExtra("imgSuffix", adapter.urlSuffix);
        intent.putExtra("loadingId", adapter.imageWidth);
        intent.putExtra("typeId", adapter.imageHeight);
        intent.putExtra("currentPhoto", position);
        // Request code 101 lets the adapter's activity pick out this viewer's result in its result
        // callback.
        adapter.activity.startActivityForResult(intent, 101);
    }
}
