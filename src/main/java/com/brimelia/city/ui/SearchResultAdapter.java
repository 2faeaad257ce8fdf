/*
 * Backs the search-results list, rendering each ListData row through a SearchResultHolder together
 * with the keyword and selected cities. A null items list counts as empty; setItems, setKeyword
 * and setSelectedDests only replace state, so callers follow them with notifyDataSetChanged.
 */
package com.brimelia.city.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brimelia.R;
import com.brimelia.city.entity.ListData;
import com.brimelia.travel.entity.Dest;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<ListData> items;
	/**
	 * Initialised so bind does not receive a null keyword before setKeyword is first called.
	 */
	private String keyword = "";
	private List<Dest> selectedDests;
	
	public SearchResultAdapter(Context context, List<ListData> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Empties the current list in place, so a list shared with the caller is emptied too, then
	 * redraws; with no list it does nothing.
	 */
	public void clear() {
		if (items != null) {
			items.clear();
			notifyDataSetChanged();
		}
	}
	
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
	public void setSelectedDests(List<Dest> selectedDests) {
		this.selectedDests = selectedDests;
	}
	
	public void setItems(List<ListData> items) {
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		return items == null ? null : items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		SearchResultHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_select_search_result, null);
			holder = new SearchResultHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SearchResultHolder) convertView.getTag();
		}
		
		holder.bind(items, i, keyword, selectedDests);
		
		return convertView;
	}

}
