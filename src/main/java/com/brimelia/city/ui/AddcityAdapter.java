/*
 * Backs a list of city names with rows that show the name and an icon chosen by comparing that
 * name with the select list and, when it is set, with newCity. getView reuses rows through a
 * ViewHolder stored in the view's tag, so each branch sets the icon explicitly; otherwise a
 * recycled row would keep the previous row's image. SetData and setNewcity only replace fields, so
 * the caller must call notifyDataSetChanged before the list redraws.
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

import java.util.List;

public class AddcityAdapter extends BaseAdapter
{

	private Context context;
	private LayoutInflater inflater;
	private List<String> data, select;
	private String newCity;

	public AddcityAdapter(Context context, List<String> data,List<String> select,String newCity)
	{
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.data = data;
		this.select = select;
		this.newCity=newCity;
	}
	public void SetData(List<String> data){
		this.data = data;
	}
	@Override
	public int getCount()
	{
		return data.size();
	}

	@Override
	public Object getItem(int position)
	{

		return data.get(position);
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_country_city, null);
			holder = new ViewHolder();
			holder.countryName = (TextView) convertView.findViewById(R.id.tv_country_city);
			holder.selectImage = (ImageView) convertView.findViewById(R.id.image_select);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.countryName.setText(data.get(position));
		// When newCity is null, a name found in select shows un_delete_city and any other name
		// shows unselected_box. The else-if repeats the contains test, so exactly one of the two
		// branches runs.
		if(newCity==null){
			if (!select.contains(data.get(position)))
			{
				holder.selectImage.setImageResource(R.drawable.unselected_box);
			}else if(select.contains(data.get(position))){
				holder.selectImage.setImageResource(R.drawable.un_delete_city);
			}

		}else {
			// With newCity set, rows that are neither selected nor newCity show unselected_box.
			if(select.contains(data.get(position))){
				// A name in select takes priority over newCity. If newCity is already selected,
				// its row shows un_delete_city rather than zuche_box_press.
				holder.selectImage.setImageResource(R.drawable.un_delete_city);
			}else if(data.get(position).equals(newCity)){
				holder.selectImage.setImageResource(R.drawable.zuche_box_press);
			}else {
				holder.selectImage.setImageResource(R.drawable.unselected_box);
			}
		}

		return convertView;
	}

	class ViewHolder
	{
		TextView countryName;
		ImageView selectImage;
	}
	public void setNewcity(String newCity) {
		this.newCity = newCity;
	}
}
