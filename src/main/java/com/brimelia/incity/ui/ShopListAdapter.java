/*
 * Binds the city's shopping entries to list rows, opening the detail screen when a row is tapped
 * and checking or unchecking the entry when its checkbox is tapped, with the change reported to
 * the hosting CityInfoListActivity. It keeps a reference to the list it is given, so items the
 * fragment appends appear after notifyDataSetChanged. getView reuses rows through a ViewHolder
 * stored as the view tag and fills text, checkbox and image from the Info at that position. Its
 * click listeners are set anew on each bind. A row tap starts the detail activity for a result,
 * with the position as request code, so the result can be matched back to the row.
 */
package com.brimelia.incity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public class ShopListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private DisplayImageOptions options;
	private ArrayList<Info> shoppings;
	Context context;
	CityInfoListActivity activity;
	InfoDetailQuery infoDetailQuery;

	public ShopListAdapter(Context context,
			ArrayList<Info> shoppings,CityInfoListActivity activity) {
		inflater = LayoutInflater.from(context);
		this.context=context;
		this.activity=activity;
		this.shoppings=shoppings;
		// Shows the default shop icon while loading, for an empty URL and on failure, caches
		// images in memory and on disk, and stretches them to fill the view.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.list_shopping_default_icon)
		.showImageForEmptyUri(R.drawable.list_shopping_default_icon)
		.showImageOnFail(R.drawable.list_shopping_default_icon)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.build();
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged afterwards.
	 */
	public void setData(ArrayList<Info> shoppings) {

		this.shoppings = shoppings;
	}

	public ArrayList<Info> getInfos() {

		return shoppings;
	}

	@Override
	public int getCount() {

		return shoppings.size();
	}

	@Override
	public Object getItem(int position) {

		return shoppings.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position serves as id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A row is inflated only when no recycled view is offered; otherwise the holder kept in
		// the tag spares the findViewById calls.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_view_screening, null);
			holder = new ViewHolder();
			holder.shoppingHead = (RoundCornerImageView) convertView
					.findViewById(R.id.view_head);
			holder.shoppingName = (TextView) convertView
					.findViewById(R.id.view_name);
			holder.shoppingLname = (TextView) convertView
					.findViewById(R.id.view_lname);
			holder.shoppingTags = (TextView) convertView
					.findViewById(R.id.view_tags);
			
			holder.shoppingGoodComment = (TextView) convertView
					.findViewById(R.id.view_good_comment);
			holder.shoppingRecommend = (TextView) convertView
					.findViewById(R.id.view_recommend);
			holder.shoppingSelect = (CheckBox) convertView
					.findViewById(R.id.view_select);
			// The whole row is the tap target for opening details.
			holder.shoppingDetailLayout = convertView;
			holder.shoppingSelectLayout = convertView.findViewById(R.id.view_select_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Info shopping = shoppings.get(position);

		holder.shoppingName.setText(shopping.getName());
		holder.shoppingLname.setText(shopping.getLname());
		holder.shoppingTags.setText(shopping.getTag());
		holder.shoppingGoodComment.setText(shopping.getRec_percent());
		holder.shoppingRecommend.setText(shopping.getRec_num()+"条评论");
		// Checked and enabled states are reset from the item on every bind, because a recycled row
		// still shows its previous item's state.
		holder.shoppingSelect.setChecked(shopping.getChecked());
		holder.shoppingSelect.setEnabled(shopping.getEnable());
		
		holder.shoppingSelectLayout.setEnabled(shopping.getEnable());
		
		ImageLoader.getInstance().displayImage(shopping.getUrl(),
				holder.shoppingHead, options);

		// Listeners are replaced on each bind so they use this position rather than the one the
		// recycled view last showed.
		holder.shoppingDetailLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "tra_city_act_shop_click");
				infoDetailQuery=new InfoDetailQuery();
				// The detail query carries the entry's id and date; checkInfo is set only for
				// checked entries and otherwise keeps its default.
				infoDetailQuery.setId(shoppings.get(position).getId());
				infoDetailQuery.setDate(shoppings.get(position).getDate());
				if (shoppings.get(position).getChecked())
				{
					infoDetailQuery.setCheckInfo(true);
				}
				Intent intent=new Intent();
				intent.setClass(context, ShoppingDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("infoDetailQuery", infoDetailQuery);
				intent.putExtras(bundle);
				activity.startActivityForResult(intent, position);
			}
		});
		holder.shoppingSelectLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reaches the checkbox through the tapped view's parent, which must be a
				// RelativeLayout that contains view_select.
				CheckBox checkBox = (CheckBox) ((RelativeLayout) v.getParent())
						.findViewById(R.id.view_select);
				// Toggles the entry: a checked entry is unchecked and removed from the activity,
				// any other is checked and added. The checkbox is set directly, so the row updates
				// without notifyDataSetChanged.
				if (shoppings.get(position).getChecked()) {
					MobclickAgent.onEvent(context, "tra_city_act_shop_del");
					checkBox.setChecked(false);
					shoppings.get(position).setChecked(false);
					activity.removeViewActiviti(shoppings.get(position));
				} else {
					MobclickAgent.onEvent(context, "tra_city_act_shop_add");
					checkBox.setChecked(true);
					shoppings.get(position).setChecked(true);
					activity.addViewActiviti(shoppings.get(position));
				}

			}
		});

		return convertView;
	}

	/**
	 * View references for one row, kept as its tag so a recycled row can be refilled.
	 */
	private class ViewHolder {
		
		View shoppingDetailLayout;
		RoundCornerImageView shoppingHead;
		TextView shoppingName;
		TextView shoppingLname;
		TextView shoppingTags;
		TextView shoppingGoodComment;
		TextView shoppingRecommend;
		CheckBox shoppingSelect;
		View shoppingSelectLayout;
	}
}
