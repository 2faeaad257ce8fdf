/*
 * Binds one recommended-room row under a hotel group. It picks the room from the verification
 * result, marks the row when it holds the chosen room, fills the type, image, tag, scarcity label
 * and price, and wires the clause and selection clicks. Rows of group type 0 fade from a
 * placeholder layout to the content layout once per check-in key. Caller-owned maps keep each
 * row's played flag, ended flag and animations, so recycled views neither replay a fade nor lose
 * one that is running. AlphaAnimaListener finishes that cycle when the show fade ends.
 */
package com.brimelia.confim.hotel.holder;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.confim.adapter.HotelConfimExpandAdapter;
import com.brimelia.confim.traffic.listener.HotelClauseOnClickLIstener;
import com.brimelia.confim.util.ImageloadDisplayUtil;
import com.brimelia.uitls.BrimeliaTextUtils;
import com.brimelia.user.util.PxToDputil;
import com.brimelia.verification.entity.HotelVerificationData;
import com.brimelia.verification.entity.RecommdRoom;
import com.brimelia.verification.entity.RouteHotelVerification;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 酒店 选择路线 Holdre
 */
public class Child_HotelTicketSourceInfoViewholder {
	private ImageView iv_srouce;
	private TextView tv_room;
	/**
	 * Marker shown only on the row whose position matches the stored selected index, and only
	 * after verification has ended.
	 */
	private TextView tv_selected;
	private TextView tv_payment;
	/**
	 * Layout with the room details; it is shown once a room is bound, and for group type 0 it
	 * fades in.
	 */
	private RelativeLayout rl_show_source_info;
	/**
	 * Placeholder layout shown while this row has no room; it fades out on first display.
	 */
	private RelativeLayout rl_hide_source_info;
	private LinearLayout ll;
	private TextView tv_source_price;
	private LinearLayout ll_clauseclick;
	private TextView tv_remaining_votes;
	/**
	 * Two-pixel divider whose left margin setData adjusts for each row.
	 */
	private View view2;
	/**
	 * Only passed on to the clause click listener.
	 */
	private View blurView;

	// 酒店类
	private RecommdRoom recommdRoom;

	/**
	 * Looks up the child views once, so setData can rebind a recycled row without more lookups.
	 */
	public Child_HotelTicketSourceInfoViewholder(View convertView,
			View blurView) {
		this.blurView = blurView;
		iv_srouce = (ImageView) convertView.findViewById(R.id.iv_srouce);
		tv_room = (TextView) convertView.findViewById(R.id.tv_room);
		rl_show_source_info = (RelativeLayout) convertView
				.findViewById(R.id.rl_show_source_info);
		rl_hide_source_info = (RelativeLayout) convertView
				.findViewById(R.id.rl_hide_source_info);
		tv_source_price = (TextView) convertView
				.findViewById(R.id.tv_source_price);
		tv_selected = (TextView) convertView.findViewById(R.id.tv_selected);
		tv_payment = (TextView) convertView.findViewById(R.id.tv_payment);
		ll = (LinearLayout) convertView.findViewById(R.id.ll);
		ll_clauseclick = (LinearLayout) convertView
				.findViewById(R.id.ll_clauseclick);
		tv_remaining_votes = (TextView) convertView.findViewById(R.id.tv_remaining_votes);
		view2 = convertView.findViewById(R.id.view2);
	}

	/**
	 * Binds the room at mChildPosition from the group's verification data. The four maps belong to
	 * the caller and are keyed by the route's check-in value. Each list in them holds three slots,
	 * one per child row, so animation progress survives recycling and list refreshes.
	 * totalPriceListener and the adapter are used only by the selection click.
	 */
	public void setData(final Activity context, final int groupPosition,
			final int mChildPosition,
			final HotelVerificationData hotelVerificationData,
			final int groupType, int hotleVerificationCount,
			final HotelConfimExpandAdapter.TotalPriceListener totalPriceListener,
			final HotelConfimExpandAdapter hotelConfimExpandAdapter,
			Map<String, List<Boolean>> saveIsAnimPlayMap,
			Map<String, List<Boolean>> saveIsAnimEndMap,
			Map<String, List<Animation>> saveHideAnimMap,
			Map<String, List<Animation>> saveShowAnimMap,
			RouteHotelVerification routeHotelVerification) {

		boolean isGetSourceData = false;

		// The divider is full width under the first child of groups other than type 1 and indented
		// 17dp everywhere else; for example, the second child of a type 0 group starts 17dp in.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 2);
		if (mChildPosition == 0 && 1 != groupType) {
			layoutParams.setMargins(0, 0, 0, 0);
		}else {
			int space_margin_left = PxToDputil.dip2px(context, 17);
			layoutParams.setMargins(space_margin_left, 0, 0, 0);
		}
		view2.setLayoutParams(layoutParams);

		// Without verification data only the placeholder is shown. Animations are cleared first,
		// so a pending end callback can't switch the layouts back.
		if(hotelVerificationData == null){
			LayoutClearAnimation();
			rl_hide_source_info.clearAnimation();
			rl_show_source_info.clearAnimation();
			rl_hide_source_info.setVisibility(View.VISIBLE);
			rl_show_source_info.setVisibility(View.GONE);
		}else {
			List<RecommdRoom> recommd_roomList = hotelVerificationData
					.getRecommd_roomList();
			boolean isVerificationEnd = hotelVerificationData
					.isVerificationEnd();

			// Group type 1 lists the rooms after the first three. With a positive count the list
			// is rebuilt from index 3 on, so child 0 shows room 3 and the stored index is compared
			// with 3 + mChildPosition; for example, index 5 marks child 2.
			if (1 == groupType) {
				if (hotleVerificationCount > 0) {
					int mindex = hotelVerificationData.getIndex();
					List<RecommdRoom> subList = recommd_roomList.subList(3,
							recommd_roomList.size());
					recommd_roomList = new ArrayList<RecommdRoom>();
					recommd_roomList.addAll(subList);

					if (mindex == 3 + mChildPosition) {
						if (isVerificationEnd) {
							tv_selected.setVisibility(View.VISIBLE);
						} else {
							tv_selected.setVisibility(View.INVISIBLE);
						}
					} else {
						tv_selected.setVisibility(View.INVISIBLE);
					}
				}
			} else {
				// Other group types use child positions directly as room indexes.
				int mindex = hotelVerificationData.getIndex();
				if (mindex == mChildPosition) {
					if (isVerificationEnd) {
						tv_selected.setVisibility(View.VISIBLE);
					} else {
						tv_selected.setVisibility(View.INVISIBLE);
					}
				} else {
					tv_selected.setVisibility(View.INVISIBLE);
				}
			}

			// A child position past the end of the list has no room, so the row falls back to the
			// placeholder at the end of this method.
			if (mChildPosition <= recommd_roomList.size() - 1) {
				recommdRoom = recommd_roomList.get(mChildPosition);
				isGetSourceData = true;
			} else {
				recommdRoom = null;
			}

			if (isGetSourceData) {
				// Only group type 0 animates; other types show the content layout at once.
				if (groupType == 0) {

					// 动画要实现 1.缓存 记录是否已播放过动画，未播放过显示一个空白 ，添加动画播放完毕的监听，一旦播放完毕，显示之前的内容
					// 2. 刷新列表，或切换其他列显示内容时，内容不要重复播放

					Boolean isAnimEnd = false;
					Boolean isAnimPlay = false;
					String checkIn = routeHotelVerification.getCheckIn();
					List<Boolean> saveIsAnimPlayList = saveIsAnimPlayMap
							.get(checkIn);
					List<Boolean> saveIsAnimEndList = saveIsAnimEndMap
							.get(checkIn);
					// The first visit to a check-in key seeds three false flags, one per child
					// row, and stores them so later binds share the same lists.
					if (saveIsAnimEndList == null) {
						saveIsAnimEndList = new ArrayList<Boolean>();
						for (int i = 0; i < 3; i++) {
							saveIsAnimEndList.add(false);
						}
						saveIsAnimEndMap.put(checkIn, saveIsAnimEndList);
					}
					if (saveIsAnimPlayList == null) {
						saveIsAnimPlayList = new ArrayList<Boolean>();
						for (int i = 0; i < 3; i++) {
							saveIsAnimPlayList.add(false);
						}
						saveIsAnimPlayMap.put(checkIn, saveIsAnimPlayList);
					}

					// These lookups by mChildPosition rely on this path binding only child rows 0
					// to 2.
					isAnimEnd = saveIsAnimEndList.get(mChildPosition);
					isAnimPlay = saveIsAnimPlayList.get(mChildPosition);

					// A fade that has not finished needs its animations. They are created lazily,
					// and initHideAnim and initShowAnim store them back into the map slots.
					if (!isAnimEnd) {

						List<Animation> saveHideAnimList = saveHideAnimMap
								.get(checkIn);
						List<Animation> saveShowAnimList = saveShowAnimMap
								.get(checkIn);

						if (saveHideAnimList == null) {
							saveHideAnimList = new ArrayList<Animation>();
							for (int i = 0; i < 3; i++) {
								saveHideAnimList.add(null);
							}
							saveHideAnimMap.put(checkIn, saveHideAnimList);
						}
						if (saveShowAnimList == null) {
							saveShowAnimList = new ArrayList<Animation>();
							for (int i = 0; i < 3; i++) {
								saveShowAnimList.add(null);
							}
							saveShowAnimMap.put(checkIn, saveShowAnimList);
						}

						Animation showAnimation = saveShowAnimList
								.get(mChildPosition);
						Animation hideAnimation = saveHideAnimList
								.get(mChildPosition);

						if (hideAnimation == null) {
							hideAnimation = initHideAnim(saveHideAnimMap,
									mChildPosition, checkIn, saveHideAnimList);
						}

						if (showAnimation == null) {
							showAnimation = initShowAnim(saveShowAnimMap,
									mChildPosition, checkIn, saveShowAnimList);
						}

						// A new listener is built on every bind. Because it is an inner class, it
						// updates the layouts of this holder, the one that bound the row last.
						AlphaAnimaListener alphaAnimaListener = new AlphaAnimaListener(
								showAnimation, hideAnimation,
								saveIsAnimEndMap, saveIsAnimEndList,
								saveShowAnimMap, saveHideAnimMap,
								saveShowAnimList, saveHideAnimList,
								mChildPosition, checkIn);

						// First display: both layouts are made visible so the placeholder can fade
						// out while the content fades in. The played flag is set before the fades
						// start, so a rebind during the fade takes the other branch.
						if (!isAnimPlay) {
							LayoutClearAnimation();
							rl_hide_source_info.setVisibility(View.VISIBLE);
							rl_show_source_info.setVisibility(View.VISIBLE);
							saveIsAnimPlayList.set(mChildPosition, true);
							saveIsAnimPlayMap.put(checkIn, saveIsAnimPlayList);
							rl_show_source_info.startAnimation(showAnimation);
							rl_hide_source_info.startAnimation(hideAnimation);
						} else {
							rl_hide_source_info.setAnimation(hideAnimation);
							rl_show_source_info.setAnimation(showAnimation);
						}
						// Only the show animation gets the listener because it ends last. It waits
						// 200ms and then runs for 200ms, while the hide fade runs its 200ms first.
						showAnimation.setAnimationListener(alphaAnimaListener);
					} else {
						// The fade has already finished for this row, so the content is shown
						// directly and never replayed.
						LayoutClearAnimation();
						rl_hide_source_info.setVisibility(View.GONE);
						rl_show_source_info.setVisibility(View.VISIBLE);
					}
				} else {
					LayoutClearAnimation();
					rl_hide_source_info.setVisibility(View.GONE);
					rl_show_source_info.setVisibility(View.VISIBLE);
				}

				// Room type, image, tag text, scarcity label and price are bound on every path
				// that found a room, animated or not.
				if (!BrimeliaTextUtils.isEmpty(recommdRoom.getRoomtype())) {
					tv_room.setVisibility(View.VISIBLE);
					tv_room.setText(recommdRoom.getRoomtype());

				} else {
					tv_room.setVisibility(View.GONE);
				}

				ImageloadDisplayUtil.DisplayImage(iv_srouce,
						ImageloadDisplayUtil.getImageloadURL(recommdRoom
								.getShowSource()));

				String tagInfo = recommdRoom.getTagInfo();
				if (BrimeliaTextUtils.isEmpty(tagInfo)) {
					tv_payment.setVisibility(View.GONE);
				} else {
					tv_payment.setVisibility(View.VISIBLE);
					tv_payment.setText(tagInfo);
				}

				tv_remaining_votes.setVisibility(View.VISIBLE);
				int rest_count = recommdRoom.getRest_count();
				// The scarcity label appears only when 1 to 3 rooms remain; for example, 3 shows
				// it, while 0 or 4 hides it.
				if(rest_count > 0 && rest_count <= 3){
					tv_remaining_votes.setText("数量少");
				}else {
					tv_remaining_votes.setVisibility(View.GONE);
				}

				final int price = recommdRoom.getPrice();
				tv_source_price.setText(String.valueOf(price));

				// The clause listener gets the same list this row indexed into, so for type 1
				// groups mChildPosition refers to the shortened list.
				ll_clauseclick.setOnClickListener(new HotelClauseOnClickLIstener(
						context, blurView, recommd_roomList, mChildPosition,
						hotleVerificationCount, String.valueOf(price)));

				// Rooms can be chosen only after verification has ended; otherwise any listener
				// left from a recycled row is removed.
				if (isVerificationEnd) {
					ll.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							MobclickAgent.onEvent(context, "order_create_hotel_source_change");

							// The stored index is written before RefreshPrice, so the total
							// reflects the new room. notifyDataSetChanged then rebinds the rows,
							// which moves the selected marker. Type 1 adds 3 to undo the list
							// offset.
							if (1 == groupType) {
								hotelVerificationData
										.setIndex(3 + mChildPosition);
								totalPriceListener.RefreshPrice();
								hotelConfimExpandAdapter
										.notifyDataSetChanged();
							} else {
								hotelVerificationData
										.setIndex(mChildPosition);
								totalPriceListener.RefreshPrice();
								hotelConfimExpandAdapter
										.notifyDataSetChanged();
							}
						}
					});
				} else {
					ll.setOnClickListener(null);
				}
			} else {
				// No room at this position: the placeholder stays visible and the content is
				// hidden.
				LayoutClearAnimation();
				rl_hide_source_info.setVisibility(View.VISIBLE);
				rl_show_source_info.setVisibility(View.GONE);
			}
		}


	}

	/**
	 * Builds the fade-in for the content layout, caches it in this row's slot of saveShowAnimList,
	 * and puts the list back under checkIn.
	 */
	private AlphaAnimation initShowAnim(
			Map<String, List<Animation>> saveIsShowAnimMap,
			int mChildPosition, String checkIn,
			List<Animation> saveShowAnimList) {
		AlphaAnimation showAlphaAnimation = new AlphaAnimation(0, 1);
		showAlphaAnimation.setFillAfter(true);
		showAlphaAnimation.setFillBefore(false);
		showAlphaAnimation.setDuration(200);
		// The start offset makes the fade-in begin after the 200ms hide fade, so the placeholder
		// is gone before content appears. Fill-after keeps the final alpha until the listener
		// clears the animation.
		showAlphaAnimation.setStartOffset(200);
		saveShowAnimList.set(mChildPosition, showAlphaAnimation);
		saveIsShowAnimMap.put(checkIn, saveShowAnimList);
		return showAlphaAnimation;
	}

	/**
	 * Builds the 200ms fade-out for the placeholder and caches it the same way initShowAnim does.
	 */
	private AlphaAnimation initHideAnim(
			Map<String, List<Animation>> saveIsAnimMap, int mChildPosition,
			String checkIn, List<Animation> saveAnimList) {
		AlphaAnimation hideAlphaAnimation = new AlphaAnimation(1, 0);
		hideAlphaAnimation.setFillAfter(true);
		hideAlphaAnimation.setFillBefore(false);
		hideAlphaAnimation.setDuration(200);
		saveAnimList.set(mChildPosition, hideAlphaAnimation);
		saveIsAnimMap.put(checkIn, saveAnimList);
		return hideAlphaAnimation;
	}

	/**
	 * Listeners are removed before clearing, so clearing a running fade can't reach
	 * AlphaAnimaListener, mark the row ended or flip its layouts.
	 */
	private void LayoutClearAnimation() {
		Animation holderHideSourceInfo = rl_hide_source_info.getAnimation();
		Animation holderShowSourceInfo = rl_show_source_info.getAnimation();
		if (holderHideSourceInfo != null) {
			holderHideSourceInfo.setAnimationListener(null);
			rl_hide_source_info.clearAnimation();
		}
		if (holderShowSourceInfo != null) {
			holderShowSourceInfo.setAnimationListener(null);
			rl_show_source_info.clearAnimation();
		}
	}

	/**
	 * Completes a row's fade when the show animation ends; value is the check-in key and index is
	 * the child row.
	 */
	public class AlphaAnimaListener implements Animation.AnimationListener {

		private Animation showAnimation;
		private Animation hideAnimation;
		private int index;
		private Map<String, List<Boolean>> saveIsAnimEndMap;
		private List<Boolean> saveAnimEndList;
		private Map<String, List<Animation>> saveIsShowAnimMap;
		private List<Animation> saveShowAnimList;
		private Map<String, List<Animation>> saveIsHideAnimMap;
		private List<Animation> saveHideAnimList;
		private String value;

		public AlphaAnimaListener(Animation showAnimation,
				Animation hideAnimation,
				Map<String, List<Boolean>> saveIsAnimEndMap,
				List<Boolean> saveAnimEndList,
				Map<String, List<Animation>> saveIsShowAnimMap,
				Map<String, List<Animation>> saveIsHideAnimMap,
				List<Animation> saveShowAnimList,
				List<Animation> saveHideAnimList, int index, String value) {
			this.hideAnimation = hideAnimation;
			this.showAnimation = showAnimation;
			this.saveAnimEndList = saveAnimEndList;
			this.saveIsAnimEndMap = saveIsAnimEndMap;
			this.saveIsShowAnimMap = saveIsShowAnimMap;
			this.saveShowAnimList = saveShowAnimList;
			this.saveIsHideAnimMap = saveIsHideAnimMap;
			this.saveHideAnimList = saveHideAnimList;
			this.index = index;
			this.value = value;
			this.saveAnimEndList = saveAnimEndList;
		}

		public void onAnimationStart(Animation animation) {

		}

		/**
		 * Leaves the row in the same end state as the finished-animation branch of setData. It
		 * drops the cached animations so a spent fade is not reused, and it sets the ended flag so
		 * later binds skip the animation.
		 */
		public void onAnimationEnd(Animation animation) {
			hideAnimation.setAnimationListener(null);
			showAnimation.setAnimationListener(null);
			rl_hide_source_info.setVisibility(View.GONE);
			rl_show_source_info.setVisibility(View.VISIBLE);
			rl_hide_source_info.clearAnimation();
			rl_show_source_info.clearAnimation();
			saveShowAnimList.set(index, null);
			saveIsShowAnimMap.put(value, saveShowAnimList);
			saveHideAnimList.set(index, null);
			saveIsHideAnimMap.put(value, saveHideAnimList);
			saveAnimEndList.set(index, true);
			saveIsAnimEndMap.put(value, saveAnimEndList);
		}

		public void onAnimationRepeat(Animation animation) {

		}

	}


}
