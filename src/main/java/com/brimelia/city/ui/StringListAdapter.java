/*
 * Shows a list of plain strings, one per row, using a recycled layout whose single text view is
 * cached in a StringViewHolder stored in the row's tag.
 */
package com.brimelia.city.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brimelia.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<String> names;
	
	public StringListAdapter(Context context, List<String> names) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.names = names;
	}
	
	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StringViewHolder holder = null;
		// First use of a row inflates it and caches its label; reuse only reads the tag, which
		// must therefore hold a StringViewHolder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_country_item, null);
			holder = new StringViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.txtCountry);
			convertView.setTag(holder);
		} else {
			holder = (StringViewHolder) convertView.getTag();
		}
		
		holder.label.setText(names.get(position));
		
		return convertView;
	}

}
