/*
 * Recycler adapter for InCityViewRecFg's poi list. It binds each PoiWrapper to a PoiViewHolder and
 * shows null entries as the base adapter's load-more footer. The list is the fragment's own list
 * object, and check state is read from fragment.selectedPois by position. One ItemCheckedListener
 * and one ItemDetailClickListener serve every row, finding the row through the position kept in
 * view tags.
 */
package com.brimelia.incity.main.fragment;

import com.brimelia.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import co.brimelia.common.widget.swiperefresh.SwipeRefreshAdapter;

import com.bumptech.glide.Glide;
import com.brimelia.common.application.UserApplication;
import com.brimelia.incity.util.ImageUrlHelper;
import com.brimelia.incity.bean.resbean.poi.PoiView;
import com.brimelia.incity.bean.resbean.poi.PoiWrapper;
import com.brimelia.incity.main.viewutil.InCityUtils;

import java.util.ArrayList;
import java.util.List;

public class InCityViewRecAdapter extends SwipeRefreshAdapter {

	final InCityViewRecFg fragment;
	private ArrayList<PoiWrapper> pois;
	
	public InCityViewRecAdapter(InCityViewRecFg fragment, Context context, List<?> poiList, RecyclerView recyclerView) {
		super(context, poiList, recyclerView);
		this.fragment = fragment;
		// A cast, not a copy: changes the caller makes to the list show here, and a list that
		// isn't an ArrayList fails with ClassCastException.
		pois = (ArrayList<PoiWrapper>) poiList;
	}

	/**
	 * Lets the fragment update its own state before the rows are redrawn.
	 */
	public void refreshData() {
		fragment.updateState();
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return pois.size();
	}
	
	@Override
	public int getItemViewType(int position) {
		// 100 marks a poi row and -100 a null entry, which onCreateViewHolder turns into the
		// footer.
		return pois.get(position) != null ? 100 : -100;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int viewType) {
		PoiViewHolder holder = null;
		if (viewType == 100) {
			holder = new PoiViewHolder(fragment, LayoutInflater.from(view.getContext()).inflate(R.layout.cityview_local_item,
					view, false));
		}
		// null items are shown with the base adapter's footer holder
		if (viewType == -100) {
			return createLoadMoreHolder();
		}
		return holder;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
		if (holder instanceof PoiViewHolder) {
			PoiViewHolder viewHolder = (PoiViewHolder) holder;
			final PoiView poi = pois.get(pos).getPoi();
			viewHolder.name.setText(poi.getName());
			if (ImageUrlHelper.isValidUrl(poi.getImg())) {
				// The image is requested only for a valid URL, with the static
				// InCityViewRecFg.imgSuffix appended.
				Glide.with(UserApplication.getInstance()).load(poi.getImg() + InCityViewRecFg.imgSuffix).placeholder(R.drawable.city_view_default)
                        .centerCrop().into(viewHolder.image);
			}
			
			viewHolder.tag.setText(poi.getTag());
			viewHolder.score.setText(InCityUtils.formatScore(poi.getScore()));
			// A negative recommend count is shown as 0.
			viewHolder.recNum.setText(String.format(fragment.getString(R.string.trans_recommend_num),
					poi.getRecNum() < 0 ? 0 : poi.getRecNum()));
			// The tag view is shown only for a non-null, non-empty value.
			if( poi.getBrimeliaTag() != null && !poi.getBrimeliaTag().equals("")){
				viewHolder.brimeliaTag.setVisibility(View.VISIBLE);
				viewHolder.brimeliaTag.setText(poi.getBrimeliaTag()+"");
			}else{
				viewHolder.brimeliaTag.setVisibility(View.GONE);
			}
			viewHolder.badge.setVisibility(View.GONE);
			// The listener is attached before setChecked, so binding can fire ItemCheckedListener;
			// it returns early because the new state matches selectedPois.
			viewHolder.checkBox.setTag(pos);
			viewHolder.checkBox.setOnCheckedChangeListener(checkListener);
			viewHolder.checkBox.setChecked(fragment.selectedPois.get(pos, false));

			viewHolder.itemView.setTag(pos);
			viewHolder.itemView.setOnClickListener(itemClickListener);
		}
	}

	/**
	 * These read adapter.fragment only when an event arrives, so running before the constructor
	 * assigns fragment does not matter.
	 */
	private View.OnClickListener itemClickListener = new ItemDetailClickListener(this);
    private CompoundButton.OnCheckedChangeListener checkListener = new ItemCheckedListener(this);
}
