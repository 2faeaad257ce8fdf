/*
 * Binds a list of hotels to RecyclerView rows for the hotel recommendation fragment, and null
 * entries in that list become load-more rows. A hotel row shows a photo, the name with a star
 * icon, the score, the local name, the price or sold-out text, the distance and three service
 * icons. Its check box is ticked when the hotel is the plan's mode-four POI. Row taps go to one
 * shared HotelItemClickListener and check box changes go to the fragment's checkedListener; both
 * read the row position from the view tag.
 */
package com.brimelia.incity.main.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.incity.bean.resbean.poi.PoiHotel;
import com.brimelia.incity.bean.resbean.poi.SelectPoi;
import com.brimelia.incity.main.viewutil.InCityUtils;
import com.brimelia.incity.util.ImageUrlHelper;

import co.brimelia.common.util.IconSpanFactory;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util.StringResourceHelper;
import co.brimelia.common.widget.swiperefresh.SwipeRefreshAdapter;
import co.brimelia.config.TransportIcons;

import java.util.ArrayList;
import java.util.List;

public class HotelRecAdapter extends SwipeRefreshAdapter {

	final InCityHotelRecFg fragment;
	private ArrayList<PoiHotel> hotels;
	private View.OnClickListener itemClickListener = new HotelItemClickListener(this);

	public HotelRecAdapter(InCityHotelRecFg fragment, Context context, List list,
			RecyclerView recyclerView) {
		super(context, list, recyclerView);
		this.fragment = fragment;
		// The list is kept by reference, so changes its owner makes to it appear here after
		// refresh().
		hotels = (ArrayList<PoiHotel>) list;

	}

	/**
	 * Returns null when there is no list or the index is past the end; with three hotels, index 3
	 * gives null and index 2 gives the last hotel.
	 */
	public PoiHotel getHotel(int index) {
		if (hotels == null || index > hotels.size() - 1) {
			return null;
		}
		return hotels.get(index);
	}

	/**
	 * The fragment updates its state before the whole list is redrawn.
	 */
	public void refresh() {
		fragment.updateState();
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return hotels.size();
	}

	@Override
	public int getItemViewType(int position) {
		// A null entry marks the load-more row and gets type -100, while a hotel gets 100;
		// onCreateViewHolder picks the holder by these two values.
		return hotels.get(position) != null ? 100 : -100;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if (viewHolder instanceof HotelViewHolder) {
			HotelViewHolder holder = (HotelViewHolder) viewHolder;
			PoiHotel hotel = hotels.get(position);
			// 图片加载
			String photoUrl = InCityHotelRecFg.imgPrefix + hotel.getImg() + InCityHotelRecFg.imgSuffix;
			// The image is requested only when the raw image value passes the URL check; the full
			// address adds the fragment's shared prefix and suffix.
			if (ImageUrlHelper.isValidUrl(hotel.getImg())) {
				Glide.with(UserApplication.getInstance()).load(photoUrl)
						.placeholder(R.drawable.img_default_image_horizontal).centerCrop().into(holder.photo);
			}

			// 设置名字
			if (hotel.getStar() >= 1 && hotel.getStar() <= 5) {
				// Star values 1 to 5 put the matching icon before the name; any other value shows
				// the plain name.
				SpannableString spannableString = IconSpanFactory.createIconSpan(
						fragment.getContext(), hotel.getName(),
						TransportIcons.defaultIcons.get(hotel.getStar()));
				holder.nameText.setText(spannableString);
			} else {
				holder.nameText.setText(hotel.getName());
			}
			// 评分
			holder.scoreText.setText(hotel.getScore() + "");
			// 当地语言名
			if (LocaleUtils.isOverseas()) {
				// The local-language name is hidden for overseas locales and shown otherwise.
				holder.localNameText.setVisibility(View.GONE);
			} else {
				holder.localNameText.setText(hotel.getLname());
				holder.localNameText.setVisibility(View.VISIBLE);
			}
			// 设置价格
			holder.priceText.setText(hotel.getTicketStat() == 1 ? fragment
					.getString(R.string.incity_sold_out) : StringResourceHelper.getDefaultText()
					+ (int) hotel.getPrice());
			// 设置距离
			holder.distanceText.setText(InCityUtils.formatDistance(hotel.getDist()));
			// 设置服务设施
			holder.serviceIcon1.setVisibility(hotel.getSvc().contains("2") ? View.VISIBLE
					: View.GONE);
			holder.serviceIcon2.setVisibility(hotel.getSvc().contains("9") ? View.VISIBLE
					: View.GONE);
			holder.serviceIcon3.setVisibility(hotel.getSvc().contains("17") ? View.VISIBLE
					: View.GONE);
			holder.favoriteBox.setTag(position);
			// 是否选中，设置之前，先清空监听器
			holder.favoriteBox.setOnCheckedChangeListener(null);
			SelectPoi poi = fragment.planTravel.findModeFourPoi();
			boolean isCurrent = poi == null ? false : poi.getId().equals(hotel.getId());
			// The listener was cleared just above, so this programmatic check does not reach
			// checkedListener; it is attached again afterwards for user taps.
			holder.favoriteBox.setChecked(isCurrent);

			holder.favoriteBox.setOnCheckedChangeListener(fragment.checkedListener);

			holder.itemView.setTag(position);
			holder.itemView.setOnClickListener(itemClickListener);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		RecyclerView.ViewHolder holder = null;
		if (viewType == 100) {
			View hotelView = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.incity_hotel_item, viewGroup, false);
			holder = new HotelViewHolder(fragment, hotelView);
		}
		if (viewType == -100) {
			holder = createLoadMoreHolder();
		}
		return holder;
	}
}
