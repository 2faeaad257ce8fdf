/*
 * Binds restaurant entries to RecyclerView rows, and null entries become load-more rows. Each row
 * shows a photo, the name, the tag, the score, the price and an optional extra tag line. Its check
 * box state comes from the fragment's selectedMap by position. One item click listener and one
 * check listener serve all rows, and both read the position from the view tags set here.
 */
package com.brimelia.incity.main.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.incity.bean.resbean.poi.PoiRestaurant;
import com.brimelia.incity.bean.resbean.poi.PoiWrapper;
import com.brimelia.incity.main.viewutil.InCityUtils;
import com.brimelia.incity.util.ImageUrlHelper;

import co.brimelia.common.widget.swiperefresh.SwipeRefreshAdapter;

import java.util.ArrayList;
import java.util.List;

public class RestaurantRecAdapter extends SwipeRefreshAdapter {

	final InCityRestaurantRecFg fragment;
	private ArrayList<PoiWrapper> restaurants;
	private View.OnClickListener itemClickListener = new RestaurantItemClick(this);
	private CompoundButton.OnCheckedChangeListener checkListener = new RestaurantCheckListener(this);

	public RestaurantRecAdapter(InCityRestaurantRecFg fragment, Context context, List lists,
			RecyclerView recyclerView) {
		super(context, lists, recyclerView);
		this.fragment = fragment;
		// The list is kept by reference, so the adapter reads whatever its caller puts into it.
		restaurants = (ArrayList<PoiWrapper>) lists;
	}

	public void refresh() {
		fragment.updateState();
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return restaurants.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Null entries get type -100 and the load-more holder; all others get 100 and a
		// RestaurantViewHolder.
		return restaurants.get(position) != null ? 100 : -100;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if (viewHolder instanceof RestaurantViewHolder) {
			RestaurantViewHolder holder = (RestaurantViewHolder) viewHolder;
			PoiWrapper poiWrapper = restaurants.get(position);
			PoiRestaurant restaurant = poiWrapper.getPoi();
			// Reset on every bind because holders are reused across rows.
			holder.hiddenText.setVisibility(View.INVISIBLE);
			// 设置名字
			holder.nameText.setText(restaurant.getName());
			// 照片
			String imageUrl = restaurant.getImg() + InCityRestaurantRecFg.imgSuffix;
			// The suffix is a static field that the load callback sets from each first-page
			// response.
			if (ImageUrlHelper.isValidUrl(restaurant.getImg())) {
				Glide.with(UserApplication.getInstance()).load(imageUrl)
						.placeholder(R.drawable.img_default_image_normal).centerCrop().into(holder.photo);
			} else {
				// Clearing cancels any load still pending for this reused view, so an earlier
				// row's image cannot replace the default one.
				Glide.clear(holder.photo);
				holder.photo.setImageResource(R.drawable.img_default_image_normal);
			}
			// 菜系
			holder.tagText.setText(restaurant.getTag() + "");
			// 评分
			holder.scoreText.setText(InCityUtils.formatScore(restaurant.getScore()));
			// 价格
			holder.priceText.setText(restaurant.getPrice() + "");
			// 设置标签
			if (restaurant.getBrimeliaTag() == null || restaurant.getBrimeliaTag().equals("")) {
				// A null or empty value hides the tag view entirely.
				holder.brimeliaTagText.setVisibility(View.GONE);
			} else {
				holder.brimeliaTagText.setVisibility(View.VISIBLE);
				holder.brimeliaTagText.setText(restaurant.getBrimeliaTag() + "");
			}
			// 选中的情况
			holder.checkBox.setTag(position);
			holder.checkBox.setOnCheckedChangeListener(checkListener);
			// Positions with no entry in selectedMap show as unchecked.
			holder.checkBox.setChecked(fragment.selectedMap.get(position, false));
			holder.itemView.setTag(position);
			holder.itemView.setOnClickListener(itemClickListener);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		RecyclerView.ViewHolder holder = null;
		if (viewType == 100) {
			View hotelView = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.incity_restaurant_item, viewGroup, false);
			holder = new RestaurantViewHolder(fragment, hotelView);
		}
		if (viewType == -100) {
			holder = createLoadMoreHolder();
		}
		return holder;
	}
}
