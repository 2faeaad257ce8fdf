/*
 * Mirrors the fragment's headAdapter item for item but draws only a check-mark overlay in each
 * cell. The mark shows on the one cell whose position and sex match the last pick, and only while
 * the fragment's selected sex equals that sex.
 */
package com.brimelia.user.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brimelia.R;

class SelectedItemAdapter extends BaseAdapter {

    final UserInfoFragment fragment;

    /**
     * Holds the last picked cell and the sex list it came from. Position starts at -1, so no cell
     * is checked before the first pick.
     */
    private int sex, position = -1;

    public SelectedItemAdapter(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getCount() {
        return fragment.headAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return fragment.headAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return fragment.headAdapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckViewHolder holder = new CheckViewHolder(this);
        convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.view_image_check, parent, false);
        holder.imageView = (ImageView)convertView.findViewById(R.id.image_resource_checked);
        // Both values must match. For example, pick position 2 under sex 0 and then switch to sex
        // 1: selectedSex becomes 1, so position 2 in the new list shows no mark.
        if (sex == fragment.selectedSex && position == this.position) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
