/*
 * Switches the avatar lists to the newly checked sex, unless the fragment is still in its first
 * load. An empty group is fetched with HeadLoadTask, and isFirstLoad is set so later checks are
 * ignored until it clears. A filled group just refreshes both adapters and resizes the lists. Both
 * lists then scroll back to the top.
 */
package com.brimelia.user.ui;

import android.widget.RadioGroup;

import com.brimelia.R;

class UserSexChangeListener implements RadioGroup.OnCheckedChangeListener {

    final UserInfoFragment fragment;

    UserSexChangeListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (fragment.isFirstLoad)
            return;
        switch(checkedId) {
            case R.id.userinfo_sex_male_button:
                // Any id other than the male button, including -1 when the group is cleared, maps
                // to sex 1.
                fragment.headQuery.setSex(0);
                break;
            default:
                fragment.headQuery.setSex(1);
        }
        fragment.selectedSex = fragment.headQuery.getSex();

        if (fragment.avatarGroups.get(fragment.headQuery.getSex()).size() == 0) {
            new HeadLoadTask(fragment).execute(fragment.headQuery);
            fragment.isFirstLoad = true;
        } else {
            fragment.headAdapter.notifyDataSetChanged();
            fragment.avatarAdapter.notifyDataSetChanged();
            fragment.resizeListViews();
        }
        fragment.headList.setSelection(0);
        fragment.avatarList.setSelection(0);
    }
}
