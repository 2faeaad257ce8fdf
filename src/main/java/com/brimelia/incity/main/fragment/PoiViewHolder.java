/*
 * Holds the child views of one cityview_local_item row, looked up once when the holder is created.
 * InCityViewRecAdapter can then bind a poi without searching the view tree again. The adapter
 * fills the public fields directly; brimeliaTag is the view with id txt_from.
 */
package com.brimelia.incity.main.fragment;

import com.brimelia.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.brimelia.common.widget.SpringCheckBox;

public class PoiViewHolder extends RecyclerView.ViewHolder {

	final InCityViewRecFg fragment;
	
	public ImageView image;
	public TextView name;
	public SpringCheckBox checkBox;
	public TextView score, recNum, tag, badge, brimeliaTag;

	public PoiViewHolder(InCityViewRecFg fragment, View itemView) {
		super(itemView);
		this.fragment = fragment;
		image = (ImageView) itemView.findViewById(R.id.img);
		name = (TextView) itemView.findViewById(R.id.txt_name);
		checkBox = (SpringCheckBox) itemView.findViewById(R.id.checkbox);
		score = (TextView) itemView.findViewById(R.id.txt_score);
		recNum = (TextView) itemView.findViewById(R.id.txt_num);
		tag = (TextView) itemView.findViewById(R.id.txt_tag);
		badge = (TextView) itemView.findViewById(R.id.txt_badge);
		brimeliaTag = (TextView) itemView.findViewById(R.id.txt_from);
	}
}
