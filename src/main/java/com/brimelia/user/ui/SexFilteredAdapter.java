/*
 * Lists the avatar URLs in the group chosen by the head query's current sex. It inflates a fresh
 * cell for each row and loads each image with the fragment's thumbnail options.
 */
package com.brimelia.user.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brimelia.R;
import com.nostra13.universalimageloader.core.ImageLoader;

class SexFilteredAdapter extends BaseAdapter {

    final UserInfoFragment fragment;

    public SexFilteredAdapter(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // avatarGroups is indexed by sex, so headQuery's sex must be a valid index; the sex
        // listener sets 0 or 1. Every call reads it again, so changing sex switches the whole list
        // at once.
        return fragment.avatarGroups.get(fragment.headQuery.getSex()).size();
    }

    public String getItemText(int position) {
        return fragment.avatarGroups.get(fragment.headQuery.getSex()).get(position);
    }

    @Override
    public Object getItem(int position) {
        return fragment.avatarGroups.get(fragment.headQuery.getSex()).get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they refer to different URLs after the sex group changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup       parent) {
        ImageViewHolder holder = new ImageViewHolder(this);
        convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.view_image, parent, false);
        holder.imageView = (ImageView) convertView.findViewById(R.id.image_resource);
        ImageLoader.getInstance().displayImage(fragment.avatarGroups.get(fragment.headQuery.getSex()).get(position), holder.imageView, fragment.thumbOptions);
        return convertView;
    }
}
