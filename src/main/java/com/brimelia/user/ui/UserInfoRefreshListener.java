/*
 * On each pull, moves the page counter for the current sex forward by one, copies it into the head
 * query and loads that page.
 */
package com.brimelia.user.ui;

import android.widget.HorizontalScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserInfoRefreshListener implements PullToRefreshBase.OnRefreshListener<HorizontalScrollView> {
	
	final UserInfoFragment fragment;
	
	UserInfoRefreshListener(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<HorizontalScrollView> refreshView) {
		// headIds is read through the class, so it is static and the counters live beyond this
		// fragment. For example, a counter of 1 becomes 2 and page 2 is requested.
		int id = UserInfoFragment.headIds.get(fragment.headQuery.getSex());
		UserInfoFragment.headIds.set(fragment.headQuery.getSex(), id + 1);
		fragment.headQuery.setPage(UserInfoFragment.headIds.get(fragment.headQuery.getSex()));
		new HeadLoadTask(fragment).execute(fragment.headQuery);
	}
}
