/*
 * Applies a tapped preset avatar. It shows the avatar in the large view, records the cell and sex
 * for the check mark, and stores the URL as the avatar to save. It also clears the cropped flag so
 * the URL is sent as is.
 */
package com.brimelia.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;

class UserInfoItemClickListener implements AdapterView.OnItemClickListener {
    final UserInfoFragment fragment;

    UserInfoItemClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Runs for a new position, or for the same position picked earlier under a different sex.
        // Tapping the cell that is already checked does nothing.
        if (fragment.avatarAdapter.getPosition() != position || (fragment.avatarAdapter.getSex() != fragment.selectedSex && fragment.avatarAdapter.getPosition() == position)) {
            String avatarUrl = (String) fragment.headAdapter.getItem(position);
            fragment.cropped = false;

            ImageLoader.getInstance().displayImage(avatarUrl, fragment.avatarView, fragment.avatarOptions);
            fragment.avatarAdapter.setPosition(position);
            fragment.avatarAdapter.setSex(fragment.headQuery.getSex());
            fragment.avatarAdapter.notifyDataSetChanged();
            fragment.avatarUrl = fragment.headAdapter.getItemText(position);
        }
    }
}
