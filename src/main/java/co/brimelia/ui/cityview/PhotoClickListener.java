/*
 * Click handler for one photo page in the adapter's gallery. It first logs an analytics event
 * chosen by the adapter's placeholder type. It then opens the full-screen image viewer at this
 * page's position. All image data, including URLs, prefix, suffix and loading id, is read from the
 * adapter it was built with.
 */
package co.brimelia.ui.cityview;

import android.content.Intent;
import android.view.View;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.common.ui.ImageDetailViewActivity;

class PhotoClickListener implements View.OnClickListener {

	final MyPagerAdapter adapter;
	/**
	 * Index of this photo in the adapter's URL list; the viewer opens on it as currentPhoto.
	 */
	final int position;

	PhotoClickListener(MyPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Each of three placeholder drawable ids has its own event id. Any other typeId logs no
		// event but still opens the viewer.
		if (adapter.typeId == R.drawable.detail_image_placeholder) {
			com.umeng.analytics.MobclickAgent.onEvent(UserApplication.getInstance(), "20904");
		} else if (adapter.typeId == R.drawable.icon_pair_alt_mask_4) {
			com.umeng.analytics.MobclickAgent.onEvent(UserApplication.getInstance(), "10707");
		} else if (adapter.typeId == R.drawable.shop_image_placeholder) {
			com.umeng.analytics.MobclickAgent.onEvent(UserApplication.getInstance(), "21104");
		}

		Intent intent = new Intent();
		intent.setClass(adapter.activity, ImageDetailViewActivity.class);
		intent.putStringArrayListExtra("imgs", adapter.imageUrls);
		intent.putExtra("imgPrefix", adapter.imagePrefix);
		intent.putExtra("imgSuffix", adapter.imageSuffix);
		intent.putExtra("loadingId", adapter.loadingId);
		intent.putExtra("typeId", adapter.typeId);
		intent.putExtra("currentPhoto", position);
		// The viewer is started for a result with request code 101. The adapter's activity
		// receives that result in onActivityResult.
		adapter.activity.startActivityForResult(intent, 101);
	}
}
