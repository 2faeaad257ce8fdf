/*
 * Shows search results as rows of text built from each ListData entry, with a box icon that is
 * pressed when the entry's getCn value is in the selected-city list. getView recycles rows through
 * a ViewHolder kept in the view's tag and hands it the data, the current search key and the
 * selected list. setKey, setSelectedCity and SetData only store values, so the caller refreshes
 * the list afterwards. A null data list gives zero rows.
 */
package com.brimelia.city.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.city.entity.ListData;

import java.util.List;

public class SearchCityAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ListData> data;
	private String curKey = "";
	private Context context;
	private List<String> cities;

	public SearchCityAdapter(Context context, List<ListData> data) {
		super();
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);

	}
	public void setSelectedCity(List<String> cities){
		this.cities=cities;
	}
	public void SetData(List<ListData> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data == null ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_search_city_result, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.setData(data, position, curKey,cities);
		return convertView;
	}

	public void setKey(String curKey) {
		this.curKey = curKey;
	}

	private static class ViewHolder {

		TextView cityTv;
		ImageView clickImage;
		public ViewHolder(View view) {
			cityTv = (TextView) view.findViewById(R.id.tv_city);
			clickImage = (ImageView) view.findViewById(R.id.image_click);
		}

		public void setData(List<ListData> data, int position, String curKey,List<String> cities) {
			// Rows read as cn|en|country. For example, entries A, B and C give "A|B|C".
			String cityTvString = data.get(position).getCn() + "|" + data.get(position).getEn() + "|" + data.get(position).getCountry();
			// Rows with source 2 also append getMatch_cn when the key occurs in either match
			// string, turning "A|B|C" into "A|B|C|D". Both match strings must be non-null for such
			// rows.
			if (2 == data.get(position).getSource()) {
				String view_cn = data.get(position).getMatch_cn();
				String view = data.get(position).getMatch();
				if (view.contains(curKey) || view_cn.contains(curKey)) {
					cityTvString += "|" + data.get(position).getMatch_cn();
				}

			}
			cityTv.setText(cityTvString);
			// Until setSelectedCity is called, the icon is left as the layout or a recycled row
			// had it.
			if(cities!=null){
				if (cities.contains(data.get(position).getCn())) {
					clickImage.setImageResource(R.drawable.zuche_box_press);
				} else {
					clickImage.setImageResource(R.drawable.zuche_box);
				}
			}
		}

	}

}
