/*
 * Binds restaurant Info items to list rows and turns taps on them into changes to the shared
 * CityInfoListActivity. A row tap opens RestaurantDetailActivity through the activity, with the
 * item's id, date and checked state and with the row position as request code. A tap on the select
 * area flips the item's checked flag and adds it to or removes it from the activity's chosen
 * items. The list is the one FoodFragment fills, so its pages and check marks show up here once
 * the adapter is notified.
 */
package com.brimelia.incity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.incity.entity.Info;
import com.brimelia.incity.entity.InfoDetailQuery;
import com.brimelia.widget.RoundCornerImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FoodListAdapter extends BaseAdapter {

	public FoodListAdapter(Context context, ArrayList<Info> restaurants,
			CityInfoListActivity activity) {
		inflater = LayoutInflater.from(context);
		this.restaurants = restaurants;
		this.context = context;
		this.activity = activity;
		// Every image state (loading, empty url, failure) shows the default restaurant icon, and
		// loaded images are cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(
						R.drawable.list_restaurant_default_icon)
				.showImageForEmptyUri(
						R.drawable.list_restaurant_default_icon)
				.showImageOnFail(
						R.drawable.list_restaurant_default_icon)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
	}

	/**
	 * Swaps the list reference only; the caller must call notifyDataSetChanged for the list view
	 * to redraw.
	 */
	public void setData(ArrayList<Info> views) {
		restaurants = views;
	}

	Context context;
	CityInfoListActivity activity;
	/**
	 * Holder of the row most recently bound; it is reassigned on each getView, and the click
	 * listeners do not use it.
	 */
	ViewHolder holder = null;
	private DisplayImageOptions options;
	private LayoutInflater inflater;
	private ArrayList<Info> restaurants;
	InfoDetailQuery infoDetailQuery;

	@Override
	public int getCount() {
		return restaurants.size();
	}

	public ArrayList<Info> getInfos() {
		return restaurants;
	}

	@Override
	public Object getItem(int position) {
		return restaurants.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever items move.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new row is inflated and its views are looked up only when no recycled row is given;
		// recycled rows reuse the holder kept in their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_view_screening,
					null);
			holder = new ViewHolder();
			holder.restaurantHead = (RoundCornerImageView) convertView
					.findViewById(R.id.view_head);
			holder.restaurantName = (TextView) convertView
					.findViewById(R.id.view_name);
			holder.restaurantTag = (TextView) convertView
					.findViewById(R.id.view_lname);
			holder.restaurantCost = (TextView) convertView
					.findViewById(R.id.view_tags);
			holder.restaurantGoodComment = (TextView) convertView
					.findViewById(R.id.view_good_comment);
			holder.restaurantRecommend = (TextView) convertView
					.findViewById(R.id.view_recommend);
			holder.restaurantSelect = (CheckBox) convertView
					.findViewById(R.id.view_select);
			// The whole row is the click target for opening the details.
			holder.restaurantDetailLayout = convertView;
			holder.restaurantSelectLayout = convertView
					.findViewById(R.id.view_select_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Info restaurant = restaurants.get(position);

		holder.restaurantName.setText(restaurant.getName());
		// Optional fields are hidden when null and made visible again otherwise, since a recycled
		// row may still be hidden from an earlier item.
		if (restaurant.getRec() == null) {
			holder.restaurantTag.setVisibility(View.GONE);
		} else {
			holder.restaurantTag.setVisibility(View.VISIBLE);
			holder.restaurantTag.setText(restaurant.getRec());
		}
		if (restaurant.getCost() == null) {
			holder.restaurantCost.setVisibility(View.GONE);
		} else {
			holder.restaurantCost.setVisibility(View.VISIBLE);
			holder.restaurantCost.setText(restaurant.getCost());
		}
		holder.restaurantGoodComment.setText(restaurant.getRec_percent());
		holder.restaurantRecommend
				.setText(restaurant.getComm_num() + "条评论");
		holder.restaurantSelect.setChecked(restaurant.getChecked());
		// A false enable flag disables both the checkbox and its tap area, so the item can't be
		// toggled from this row.
		holder.restaurantSelect.setEnabled(restaurant.getEnable());
		holder.restaurantSelectLayout.setEnabled(restaurant.getEnable());
		ImageLoader.getInstance().displayImage(
				restaurant.getUrl(), holder.restaurantHead,
				options);
		// The listener captures position and reads the list at click time, so it acts on whatever
		// item sits at that position when tapped.
		holder.restaurantDetailLayout
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MobclickAgent.onEvent(context, "tra_city_act_food_click");
						infoDetailQuery = new InfoDetailQuery();
						infoDetailQuery.setId((restaurants.get(position))
								.getId());
						infoDetailQuery.setDate(restaurants.get(position)
								.getDate());
						// checkInfo is set only for checked items; others keep InfoDetailQuery's
						// default.
						if (restaurants.get(position).getChecked()) {
							infoDetailQuery.setCheckInfo(true);
						}
						Intent intent = new Intent();
						intent.setClass(context,
								RestaurantDetailActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("info_detail_query",
								infoDetailQuery);
						intent.putExtras(bundle);

						// the list position is passed back as the request code
						activity.startActivityForResult(intent, position);
					}
				});
		holder.restaurantSelectLayout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The checkbox is found through the tapped layout's parent, which must be
						// a RelativeLayout that holds view_select.
						final CheckBox cBox = (CheckBox) ((RelativeLayout) v
								.getParent()).findViewById(R.id.view_select);
						// The item flag, the visible checkbox and the activity's chosen items are
						// updated together, so they stay in step without a full redraw.
						if (restaurants.get(position).getChecked()) {
							MobclickAgent.onEvent(context, "tra_city_act_food_del");
							restaurants.get(position).setChecked(false);
							cBox.setChecked(false);
							activity.removeViewActiviti(restaurants
									.get(position));
						} else {
							MobclickAgent.onEvent(context, "tra_city_act_food_add");
							restaurants.get(position).setChecked(true);
							cBox.setChecked(true);
							activity.addViewActiviti(restaurants.get(position));
						}
					}
				});
		return convertView;
	}

	private class ViewHolder {
		RoundCornerImageView restaurantHead;
		TextView restaurantName;
		TextView restaurantTag;
		TextView restaurantCost;
		TextView restaurantGoodComment;
		TextView restaurantRecommend;
		CheckBox restaurantSelect;
		View restaurantDetailLayout;
		View restaurantSelectLayout;
	}
}
