/*
 * Drives a RecyclerView of hotels. Row 0 is a header showing the current and total counts. Each
 * later row shows hotels.get(position - 1), and a null entry becomes the load-more row created by
 * the SwipeRefreshAdapter base. getItemViewType picks the row kind, and onCreateViewHolder builds
 * the matching holder. onBindViewHolder fills hotel rows with name, price, score, distance,
 * service tags, selection state and image.
 */
package com.brimelia.route.hotel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.brimelia.common.util.IconSpanFactory;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util.StringResourceHelper;
import co.brimelia.common.widget.swiperefresh.SwipeRefreshAdapter;
import co.brimelia.config.TransportIcons;
import com.bumptech.glide.Glide;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.route.hotel.entity.newapi.Hotel;
import com.brimelia.route.hotel.entity.newapi.HotelServicePriority;
import com.brimelia.uitls.TextHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

public class HotelListAdapter extends SwipeRefreshAdapter {
    /**
     * Same list object given to the constructor; a null entry stands for the load-more row.
     */
    public List<Hotel> hotels;
    /**
     * Despite its name, this type marks the count header at position 0. Hotel rows use 100 and
     * load-more rows use -100.
     */
    private final int hotelViewType = 1;
    /**
     * Both counts are set only at construction and are used only in the header text.
     */
    private int currentCount;
    private int totalCount;
	private OnItemClickListener clickListener;
	/**
	 * Image URLs are prefix + hotel image id + suffix. If either part is null or empty, the
	 * default drawable is shown instead.
	 */
	private String imagePrefix;
	private String imageSuffix;
	private DisplayImageOptions imageOptions;

	public HotelListAdapter(Context context, List data, RecyclerView recyclerView, int currentCount, int totalCount) {
        super(context, data, recyclerView);
        hotels = data;
		this.currentCount = currentCount;
		this.totalCount = totalCount;
		
		// Built here, but hotel images are loaded with Glide in onBindViewHolder.
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.hotel_list_img_default)
		.showImageForEmptyUri(R.drawable.hotel_list_img_default)
		.showImageOnFail(R.drawable.hotel_list_img_default)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.build();
	}
	
	public void setClickListener(OnItemClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	public void setImageUrlParts(String imagePrefix, String imageSuffix) {
		this.imagePrefix = imagePrefix;
		this.imageSuffix = imageSuffix;
	}

	/**
	 * 
	 * 获取选择的酒店
	 * 
	 * @return
	 */
	public Hotel getSelectedHotel() {
		// Returns the first non-null hotel whose select flag is set, scanning in list order. It
		// returns null when none is selected or the list is null.
		if (hotels != null) {
			for (Hotel s : hotels) {
				if (s != null && s.isSelect()) {
					return s;
				}
			}
		}
		return null;
	}

	/**
	 * 
	 * 获取酒店总数
	 * 
	 * @return
	 */
	public int getHotelCount() {
		// Counts every entry, including null load-more entries, but not the header row.
		return hotels == null ? 0 : hotels.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		if (viewType == 100) {
			View view = LayoutInflater.from(context).inflate(R.layout.hotel_list_item, parent, false);
			holder = new HotelViewHolder(this, view, clickListener);
		} else if (viewType == hotelViewType) {
			// The header is inflated without a parent, so layout params from its root are not
			// applied.
			View view = LayoutInflater.from(context).inflate(R.layout.item_current_page_count, null);
			holder = new CountViewHolder(this, view);
		} else if (viewType == -100) {
			// The load-more holder comes from the base class.
			holder = createLoadMoreHolder();
		}
		return holder;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof HotelViewHolder) {
			HotelViewHolder hotelViewHolder = (HotelViewHolder) holder;
			// Hotel rows start at position 1, which is why the index below is position - 1.
			if (position == 0) {
				return;
			}

			Hotel hotel = hotels.get(position - 1);
			
			// Each of the three fixed icons is shown only when the hotel's service list contains
			// that exact code string.
			if (hotel.getSvc().contains("2")) {
				hotelViewHolder.serviceIcon1.setVisibility(View.VISIBLE);
			} else {
				hotelViewHolder.serviceIcon1.setVisibility(View.GONE);
			}
			
			if (hotel.getSvc().contains("9")) {
				hotelViewHolder.serviceIcon2.setVisibility(View.VISIBLE);
			} else {
				hotelViewHolder.serviceIcon2.setVisibility(View.GONE);
			}
			
			if (hotel.getSvc().contains("17")) {
				hotelViewHolder.serviceIcon3.setVisibility(View.VISIBLE);
			} else {
				hotelViewHolder.serviceIcon3.setVisibility(View.GONE);
			}
			
			// A star value from 1 to 5 puts the matching icon from TransportIcons in front of the
			// name. Any other value, such as 0, shows the name alone.
			if (hotel.getStar() >= 1 && hotel.getStar() <= 5) {
				SpannableString spannableString = IconSpanFactory.createIconSpan(context, hotel.getName(),
						TransportIcons.defaultIcons.get(hotel.getStar()));
				hotelViewHolder.nameText.setText(spannableString);
			} else {
				hotelViewHolder.nameText.setText(hotel.getName());
			}

            // The local-name line is hidden when LocaleUtils reports overseas.
            if (LocaleUtils.isOverseas()){
                hotelViewHolder.localNameText.setVisibility(View.GONE);
            }else{
                hotelViewHolder.localNameText.setVisibility(View.VISIBLE);
                hotelViewHolder.localNameText.setText(hotel.getLname());
            }

			// A ticket status of 0 shows the default text followed by the price cut to an int, so
			// 328.9 shows as 328. Any other status shows the no-ticket text and hides the ticket
			// label.
			if (hotel.getTicketStat() == 0) {
				hotelViewHolder.priceText.setText(StringResourceHelper.getDefaultText() + (int)hotel.getPrice());
				hotelViewHolder.ticketLabel.setVisibility(View.VISIBLE);
			} else {
				hotelViewHolder.priceText.setText(context.getString(R.string.no_ticket));
				hotelViewHolder.ticketLabel.setVisibility(View.GONE);
			}

			hotelViewHolder.scoreText.setText(String.valueOf(hotel.getScore()));
            // The distance is divided by 1000 and shown with one decimal. For example, 1234
            // becomes "1.2" and 800 becomes "0.8".
            DecimalFormat df=new DecimalFormat("#0.0");
			hotelViewHolder.distanceText.setText(context.getString(R.string.hotel_distance,
					df.format(hotel.getDist() / 1000.0)));
			
			// Cleared first because a recycled row would otherwise keep the previous hotel's tags.
			hotelViewHolder.serviceLayout.removeAllViews();
			List<String> svcs = hotel.getSvc();
            String strPriorities = context.getString(R.string.hotel_service_priority);
            // The priority table is read from a string resource as JSON and parsed on every bind,
            // then sorted highest priority first.
            List<HotelServicePriority> priorities = JsonUtils.parseArray(strPriorities, HotelServicePriority.class);
            Collections.sort(priorities, new PriorityComparator(this));
			int labelCount = 0;
			// Adds a tag for each priority whose lname is in the hotel's services, in priority
			// order, and stops after three. With five matches, only the three highest appear.
			for(HotelServicePriority priority : priorities) {
				if (svcs.contains(priority.getLname())) {
					// add view
					TextView textView = new TextView(context);
					textView.setPadding(0, 0, 10, 0);
					textView.setText(priority.getName());
					hotelViewHolder.serviceLayout.addView(textView);
					labelCount++;
				}
				if (labelCount == 3) {
					break;
				}
			}
			// INVISIBLE keeps the icon's space, so the row layout does not shift when the
			// selection changes.
			if (hotel.isSelect()) {
				hotelViewHolder.selectedIcon.setVisibility(View.VISIBLE);
			} else {
				hotelViewHolder.selectedIcon.setVisibility(View.INVISIBLE);
			}
			
			if (TextHelper.isEmptyOrNull(imagePrefix) || TextHelper.isEmptyOrNull(imageSuffix)) {
            hotelViewHolder.hotelImage.setImageResource(R.drawable.hotel_list_img_default);
			} else {
				String url = imagePrefix + hotel.getImg() + imageSuffix;
                Glide.with(UserApplication.getInstance()).
						     load(url).
						     placeholder(R.drawable.hotel_list_img_default).
							 into(hotelViewHolder.hotelImage);
			}
        }

        // The header text fills the resource pattern with the current and total counts.
        if (holder instanceof  CountViewHolder) {
            ((CountViewHolder)holder).countText.setText(String.format(context.getString(R.string.text_hotel_current_page_count), currentCount, totalCount));
        }
    }

	@Override
	public int getItemCount() {
        // The extra slot is the header at position 0.
        return hotels.size() + 1;
    }

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
            return hotelViewType;
        }

        // A non-null entry is a hotel row; a null entry maps to the load-more type.
        Object object = hotels.get(position - 1);

        if (object != null) {
            return 100;
        }

        return -100;
    }
}
