/*
 * Tags a bus event with the fragment it came from; the item listeners set the type before they
 * post it.
 */
package com.brimelia.route.traffic.ui.newapi.fragment.ui.event;

/**
 * 事件 -- 携带 fragment 类型
 */
public class FragmentTypeEvent {

	private FragmentType fragmentType;

	private boolean enabled=true;

	public FragmentType getFragmentType() {
		return fragmentType;
	}

	public void setFragmentType(FragmentType fragmentType) {
		this.fragmentType = fragmentType;
	}
}
