/*
 * Binds one child row of the traffic confirmation expandable list to a single flight, train or bus
 * ticket source, showing its logo, cabin text, price and a marker when it is the chosen source.
 * setData picks the entry for the row from the group's source list, prepares the price text,
 * decides how the placeholder layer gives way to the info layer, and finally calls bindData to
 * fill the views and wire the select click. The fade from placeholder to info is tracked in maps
 * owned by the caller and keyed by the query's md5, each holding three slots per flag or
 * animation, so a recycled row can resume or skip a fade already begun. AlphaAnimaListener marks a
 * slot finished when the fade-in ends, after which later binds show the info layer directly.
 * Selecting a source writes a new index into the shared data object, refreshes the total price and
 * asks the adapter to rebind every row.
 */
package com.brimelia.confim.traffic.holder;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.confim.adapter.TrafficConfimExpandAdapter;
import com.brimelia.confim.traffic.listener.TrafficClauseOnClickListener;
import com.brimelia.confim.util.ImageloadDisplayUtil;
import com.brimelia.uitls.BrimeliaTextUtils;
import com.brimelia.uitls.SpannedHelper;
import com.brimelia.user.util.PxToDputil;
import com.brimelia.verification.entity.BusVerificationInfo;
import com.brimelia.verification.entity.FlightVerificationInfo;
import com.brimelia.verification.entity.TrafficVerificationData;
import com.brimelia.verification.entity.TrafficVerificationQuery;
import com.brimelia.verification.entity.TrainVerificationInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import telvalix.task.multi.ticket.TicketCheckTask;

public class Child_ShowTicketSourceInfoViewHolder {
	/**
	 * Info layer with logo, cabin and price; it fades in over the placeholder and stays once the
	 * fade has ended.
	 */
	private RelativeLayout rl_show_source_info;
	/**
	 * Placeholder layer shown while no source entry can be bound; it fades out as the info layer
	 * fades in.
	 */
	private RelativeLayout rl_hide_source_info;
	private ImageView iv_srouce;
	private TextView tv_cangwei;
	private TextView tv_source_price;
	private TextView tv_selected;
	private View select_source;
	private View rl_clauseclick;
	private TextView tv_remaining_votes;
	private Context context;
	private View blurView;
	private View space_1dp_view;
	/**
	 * Reassigned on every setData call; for group type 1 it holds a fresh copy of the entries
	 * after the first three rather than the data object's own list.
	 */
	private List<FlightVerificationInfo> flightverificationinfolist = null;
	private List<TrainVerificationInfo> trainverificationinfolist = null;
	private List<BusVerificationInfo> busverificationinfolist = null;

	/**
	 * One builder reused across binds; each branch clears it before appending so no earlier row's
	 * text leaks into the next price.
	 */
	private SpannedHelper spannedHelper = new SpannedHelper();
	/**
	 * Entry picked for the current bind; set to null when the row's position has no entry in the
	 * list.
	 */
	private FlightVerificationInfo flightVerificationInfo;
	private TrainVerificationInfo trainVerificationInfo;
	private BusVerificationInfo busVerificationInfo;

	/**
	 * Looks up the child views once per row view; blurView and context are kept for the clause
	 * click listener created in setData.
	 */
	public Child_ShowTicketSourceInfoViewHolder(View convertView, View blurView, Context context) {
		super();

		this.context = context;
		this.blurView = blurView;
		iv_srouce = (ImageView) convertView.findViewById(R.id.iv_srouce);
		tv_cangwei = (TextView) convertView.findViewById(R.id.tv_cangwei);
		rl_hide_source_info = (RelativeLayout) convertView.findViewById(R.id.rl_hide_source_info);
		rl_show_source_info = (RelativeLayout) convertView.findViewById(R.id.rl_show_source_info);
		tv_source_price = (TextView) convertView.findViewById(R.id.tv_source_price);
		tv_remaining_votes = (TextView) convertView.findViewById(R.id.tv_remaining_votes);
		tv_selected = (TextView) convertView.findViewById(R.id.tv_selected);
		rl_clauseclick = convertView.findViewById(R.id.rl_clauseclick);
		select_source = convertView.findViewById(R.id.select_source);
		space_1dp_view = convertView.findViewById(R.id.space_1dp_view);
	}

	/**
	 * Fills the row for one child position: picks the source entry, sets the selected marker,
	 * builds the price text, chooses the placeholder, fade or info state, then calls bindData. The
	 * animation maps are shared across rows and binds, so state written here outlives this holder.
	 */
	public void setData(int groupPosition, int childPosition,
			final TrafficVerificationData trafficVerificationData,
			int trafficVerificationCount, int mindex, String type,
			int realChildType, int groupType,
			final TrafficConfimExpandAdapter trafficConfimExpandAdapter,
			TrafficConfimExpandAdapter.TotalPriceListener totalPriceListener,
			Map<String, List<Boolean>> saveIsAnimStartMap,
			Map<String, List<Boolean>> saveIsAnimEndMap,
			Map<String, List<Boolean>> saveIsShowAnimPlayMap,
			Map<String, List<Animation>> saveIsHideAnimMap,
			Map<String, List<Animation>> saveIsShowAnimMap,
			TrafficVerificationQuery childTickQuery, Boolean queryEnd) {
		String cabin_cn = "";
		String source = "";
		CharSequence price = "";
		/** flight train bus  is get data  end **/
		boolean isGetSourceData =  false;
		// Group type 5 reserves child 0 for the currently chosen source, so every other row sits
		// one behind its list index; for example childPosition 3 becomes 2 here.
		int mChildPosition;
		if (groupType == 5) {
			mChildPosition = childPosition - 1;
		} else {
			mChildPosition = childPosition;
		}


		// The 2-pixel divider runs full width only on the first real row of groups other than type
		// 1; every other row gets a 17 dp left inset, converted to pixels for the layout params.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 2);
		if(mChildPosition == 0 && 1 != groupType){
			layoutParams.setMargins(0,0,0,0);
		}else{
			int space_margin_left = PxToDputil.dip2px(context, 17);
			layoutParams.setMargins(space_margin_left,0,0,0);
		}
		space_1dp_view.setLayoutParams(layoutParams);
		// No data yet: any fade left on a recycled view is detached and cleared so its end
		// callback cannot flip the layers, then only the placeholder is shown.
		if (trafficVerificationData == null) {
			Animation holderHideAnimation = this.rl_hide_source_info
							.getAnimation();
			Animation holderShowAnimation = this.rl_show_source_info
					.getAnimation();
			if (holderShowAnimation != null) {
				holderShowAnimation.setAnimationListener(null);
				rl_show_source_info.clearAnimation();
			}
			if (holderHideAnimation != null) {
				holderHideAnimation.setAnimationListener(null);
				rl_hide_source_info.clearAnimation();
			}
			rl_hide_source_info.setVisibility(View.VISIBLE);
			rl_show_source_info.setVisibility(View.GONE);
		} else {

			// An unknown type matches no case, so isGetSourceData stays false and the row falls
			// through to the placeholder below.
			switch (type) {
				/** flight **/
				case "flight" :
					int price_nt;
					int rest_num;

					flightverificationinfolist = trafficVerificationData
							.getFlightverificationinfolist();
					// group 1 lists the sources after the first three
					if (1 == groupType) {
						// The copy starts at index 3, so the list must hold at least three entries
						// here or subList throws; the copy lets indices below start at zero for
						// this group.
						if (trafficVerificationCount > 0) {
							List<FlightVerificationInfo> tmpList = flightverificationinfolist
									.subList(3, flightverificationinfolist.size());
							flightverificationinfolist = new ArrayList<>();
							flightverificationinfolist.addAll(tmpList);
							// mindex counts positions in the full list, so row childPosition of
							// this group lines up with full index childPosition + 3; the marker
							// shows only once the query has ended.
							if (mindex == childPosition + 3) {
								if (queryEnd) {
									tv_selected.setVisibility(View.VISIBLE);
								} else {
									tv_selected.setVisibility(View.INVISIBLE);
								}

							} else {
								tv_selected.setVisibility(View.INVISIBLE);
							}
						}

					} else if (5 == groupType) {
						// Child 0 of group type 5 leaves the marker as it is; later rows compare
						// mindex with their shifted position.
						if (childPosition - 1 >= 0) {
							if (mindex == childPosition - 1) {
								if (queryEnd) {
									tv_selected.setVisibility(View.VISIBLE);
								} else {
									tv_selected.setVisibility(View.INVISIBLE);
								}

							} else {
								tv_selected.setVisibility(View.INVISIBLE);
							}

						}

					} else {
						if (mindex == childPosition) {
							if (queryEnd) {
								tv_selected.setVisibility(View.VISIBLE);
							} else {
								tv_selected.setVisibility(View.INVISIBLE);
							}
						} else {
							tv_selected.setVisibility(View.INVISIBLE);
						}
					}
					// Group type 5 shows the chosen entry at child 0 and list entry childPosition
					// - 1 below it; with 4 entries, children 1 to 4 read indices 0 to 3 and child
					// 5 gets none. Other groups read entry childPosition while it is below the
					// list size.
					if (5 == groupType) {
						if (childPosition == 0) {
							flightVerificationInfo = flightverificationinfolist
									.get(mindex);
							isGetSourceData = true;
						} else {
							if (childPosition <= flightverificationinfolist.size()) {
								flightVerificationInfo = flightverificationinfolist
										.get(childPosition - 1);
								isGetSourceData = true;
							}else{
								flightVerificationInfo = null;
								isGetSourceData = false;
							}
						}
					} else {
						if (childPosition <= flightverificationinfolist.size() - 1) {
							flightVerificationInfo = flightverificationinfolist
									.get(childPosition);
							isGetSourceData = true;
						}else{
							flightVerificationInfo = null;
							isGetSourceData = false;
						}
					}
					if (isGetSourceData) {
						cabin_cn = flightVerificationInfo.getCabin_cn();

						price_nt = flightVerificationInfo.getPrice();
						rest_num = flightVerificationInfo.getRestTicket();
						source = flightVerificationInfo.getShowSource();
						// A remaining count from 1 to 5 adds a second, smaller line saying few
						// tickets are left under the price; 0 or more than 5 gives only the
						// currency sign and the number.
						if (rest_num > 0 && rest_num <= 5) {
							spannedHelper.cleanSpannedBuild();
							spannedHelper.append("￥", 0xFFF34C4C, 0.66f);
							spannedHelper.append(String.valueOf(price_nt)+"\n",
									0xFFF34C4C);
							spannedHelper.append("数量少", 0xFFB3B3B3, 0.66f);

						} else {
							spannedHelper.cleanSpannedBuild();
							spannedHelper.append("￥", 0xFFF34C4C, 0.66f);
							spannedHelper.append(
									String.valueOf(price_nt), 0xFFF34C4C);
						}
						price = spannedHelper.get();
						// The clause listener gets the data object's full list, not the sliced
						// copy, together with the raw child position, group type and count.
						this.rl_clauseclick
								.setOnClickListener(new TrafficClauseOnClickListener(
										this.context,
										blurView,
										trafficVerificationData
												.getFlightverificationinfolist(),
										"flight", childPosition, groupType,
										trafficVerificationCount));
					}
					break;
				// Same selection and index rules as the flight case, applied to the train list.
				case "train" :
					trainverificationinfolist = trafficVerificationData
							.getTrainverificationinfolist();

					if (1 == groupType) {
						if (trafficVerificationCount > 0) {
							List<TrainVerificationInfo> tmpList = trainverificationinfolist
									.subList(3, trainverificationinfolist.size());
							trainverificationinfolist = new ArrayList<>();
							trainverificationinfolist.addAll(tmpList);
							if (mindex == childPosition + 3) {
								if (queryEnd) {
									tv_selected.setVisibility(View.VISIBLE);
								} else {
									tv_selected.setVisibility(View.INVISIBLE);
								}

							} else {
								tv_selected.setVisibility(View.INVISIBLE);
							}
						}

					} else if (5 == groupType) {
						if (childPosition - 1 >= 0) {
							if (mindex == childPosition - 1) {
								if (queryEnd) {
									tv_selected.setVisibility(View.VISIBLE);
								} else {
									tv_selected.setVisibility(View.INVISIBLE);
								}

							} else {
								tv_selected.setVisibility(View.INVISIBLE);
							}

						}

					} else {
						if (mindex == childPosition) {
							if (queryEnd) {
								tv_selected.setVisibility(View.VISIBLE);
							} else {
								tv_selected.setVisibility(View.INVISIBLE);
							}
						} else {
							tv_selected.setVisibility(View.INVISIBLE);
						}
					}
					if (5 == groupType) {
						if (childPosition == 0) {
							trainVerificationInfo = trainverificationinfolist
									.get(mindex);
							isGetSourceData = true;
						} else {
							if (childPosition <= trainverificationinfolist.size()) {
								trainVerificationInfo = trainverificationinfolist
										.get(childPosition - 1);
								isGetSourceData = true;
							}else{
								trainVerificationInfo = null;
								isGetSourceData = false;
							}
						}
					} else {
						if (childPosition <= trainverificationinfolist.size() - 1) {
							trainVerificationInfo = trainverificationinfolist
									.get(childPosition);
							isGetSourceData = true;
						}else{
							trainVerificationInfo = null;
							isGetSourceData = false;
						}
					}
					if (isGetSourceData) {
						cabin_cn = trainVerificationInfo.getCabin_cn();
						price_nt = trainVerificationInfo.getPrice();
						source = trainVerificationInfo.getShowSource();
						// Train and bus rows hide the remaining-ticket view and never add the
						// few-left line to the price.
						tv_remaining_votes.setVisibility(View.GONE);
						// setData price_tv
						spannedHelper.cleanSpannedBuild();
						spannedHelper.append("￥", 0xFFF34C4C, 0.66f);
						spannedHelper.append(
								String.valueOf(price_nt), 0xFFF34C4C);
						price = spannedHelper.get();
						this.rl_clauseclick
								.setOnClickListener(new TrafficClauseOnClickListener(
										this.context,
										blurView,
										trafficVerificationData
												.getTrainverificationinfolist(),
										"train", childPosition, groupType,
										trafficVerificationCount));
					}
					break;
				// Same selection and index rules as the flight case, applied to the bus list.
				case "bus" :
					busverificationinfolist = trafficVerificationData
							.getBusverificationlist();
					if (1 == groupType) {
						if (trafficVerificationCount > 0) {
							List<BusVerificationInfo> tmpList = busverificationinfolist
									.subList(3, busverificationinfolist.size());
							busverificationinfolist = new ArrayList<>();
							busverificationinfolist.addAll(tmpList);
							if (mindex == childPosition + 3) {
								if (queryEnd) {
									tv_selected.setVisibility(View.VISIBLE);
								} else {
									tv_selected.setVisibility(View.INVISIBLE);
								}

							} else {
								tv_selected.setVisibility(View.INVISIBLE);
							}
						}

					} else if (5 == groupType) {
						if (childPosition - 1 >= 0) {
							if (mindex == childPosition - 1) {
								if (queryEnd) {
									tv_selected.setVisibility(View.VISIBLE);
								} else {
									tv_selected.setVisibility(View.INVISIBLE);
								}

							} else {
								tv_selected.setVisibility(View.INVISIBLE);
							}

						}

					} else {
						if (mindex == childPosition) {
							if (queryEnd) {
								tv_selected.setVisibility(View.VISIBLE);
							} else {
								tv_selected.setVisibility(View.INVISIBLE);
							}
						} else {
							tv_selected.setVisibility(View.INVISIBLE);
						}
					}
					if (5 == groupType) {
						if (childPosition == 0) {
							busVerificationInfo = busverificationinfolist
									.get(mindex);
							isGetSourceData = true;
						} else {
							if (childPosition <= busverificationinfolist.size()) {
								busVerificationInfo = busverificationinfolist
										.get(childPosition - 1);
								isGetSourceData = true;
							}else{
								busVerificationInfo = null;
								isGetSourceData = false;
							}
						}
					} else {
						if (childPosition <= busverificationinfolist.size() - 1) {
							busVerificationInfo = busverificationinfolist
									.get(childPosition);
							isGetSourceData = true;
						}else{
							busVerificationInfo = null;
							isGetSourceData = false;
						}
					}
					if (isGetSourceData) {
						cabin_cn = busVerificationInfo.getCabin_cn();
						price_nt = busVerificationInfo.getPrice();
						spannedHelper.cleanSpannedBuild();
						spannedHelper.append("￥", 0xFFF34C4C, 0.66f);
						spannedHelper.append(
								String.valueOf(price_nt), 0xFFF34C4C);

						price = spannedHelper.get();
						source = busVerificationInfo.getShowSource();
						tv_remaining_votes.setVisibility(View.GONE);
						this.rl_clauseclick
								.setOnClickListener(new TrafficClauseOnClickListener(
										this.context,
										blurView,
										trafficVerificationData
												.getBusverificationlist(),
										"bus", childPosition, groupType,
										trafficVerificationCount));
					}
					break;
				default :
					break;
			}

			// From here on the row has an entry, so childTickQuery must be non-null for its md5
			// key to be read.
			if (isGetSourceData) {
				// The md5 keys every animation map, so rows of one query share three slots per map
				// while another query starts clean.
				String md5 = childTickQuery.getMd5();
				Boolean isAnimEnd = false;
				Boolean isAnimPlay = false;
				List<Boolean> saveAnimEndList = saveIsAnimEndMap.get(md5);
				List<Animation> saveHideAnimList = saveIsHideAnimMap.get(md5);
				List<Animation> saveShowAnimList = saveIsShowAnimMap.get(md5);

				List<Boolean> saveAnimStartList = saveIsAnimStartMap.get(md5);
				List<Boolean> saveShowAnimPalyList = saveIsShowAnimPlayMap.get(md5);

				// groups 5 and 0 fade from the placeholder to the source info
				boolean isOpenAnim =
						false ;
				isOpenAnim |= groupType == 5;
				isOpenAnim |= groupType == 0;
				// Child 0 of group type 5 has mChildPosition -1, so the chosen-source row never
				// fades and goes straight to the info layer.
				isOpenAnim &= mChildPosition >= 0;
				if(isOpenAnim){
					// Missing flag lists are created as three false slots and stored under the md5
					// so that later binds and the end listener see the same list.
					if (saveAnimStartList == null) {
						saveAnimStartList = new ArrayList<Boolean>();
						for (int i = 0; i < 3; i++) {
							saveAnimStartList.add(false);
							saveIsAnimStartMap.put(md5, saveAnimStartList);
						}
					}
					if(saveShowAnimPalyList == null){
						saveShowAnimPalyList = new ArrayList<Boolean>();
						for (int i = 0; i < 3; i++) {
							saveShowAnimPalyList.add(false);
							saveIsShowAnimPlayMap.put(md5,saveShowAnimPalyList);
						}
					}
					if (saveAnimEndList == null) {
						saveAnimEndList = new ArrayList<Boolean>();
						for (int i = 0; i < 3; i++) {
							saveAnimEndList.add(false);
							saveIsAnimEndMap.put(md5, saveAnimEndList);
						}
					}
					// Positions of 3 and above read no saved flags, so both stay false.
					if(mChildPosition < 3){
						isAnimPlay = saveAnimStartList.get(mChildPosition);
						isAnimEnd = saveAnimEndList.get(mChildPosition);
					}
					// Not yet finished: reuse the cached fade pair for this slot, creating it when
					// absent, so a recycled row keeps the same Animation objects mid-fade.
					if (!isAnimEnd) {
						if (saveHideAnimList == null) {
							saveHideAnimList = initSaveAnimMap(
									saveIsHideAnimMap, md5);
						}
						Animation hideAnimation = saveHideAnimList
								.get(mChildPosition);
						if (hideAnimation == null) {
							hideAnimation = initHideAnim(saveIsHideAnimMap,
									mChildPosition, md5, saveHideAnimList);
						}
						if (saveShowAnimList == null) {
							saveShowAnimList = new ArrayList<Animation>();
							for (int i = 0; i < 3; i++) {
								saveShowAnimList.add(null);
							}
							saveIsShowAnimMap.put(md5, saveShowAnimList);
						}
						Animation showAnimation = saveShowAnimList
								.get(mChildPosition);
						if (showAnimation == null) {
							showAnimation = initShowAnim(saveIsShowAnimMap,
									mChildPosition, md5, saveShowAnimList);
						}
						// The listener records completion for this slot; it is attached below to
						// the fade-in only.
						AlphaAnimaListener showAnimationListener = new AlphaAnimaListener(
								hideAnimation, showAnimation, saveIsAnimEndMap,
								saveAnimEndList, saveIsShowAnimMap,
								saveIsHideAnimMap, saveShowAnimList,
								saveHideAnimList, mChildPosition, md5);
						// First bind for this slot: any animation left on the recycled views is
						// detached and cleared, both layers are made visible so they can
						// cross-fade, and both fades start.
						if (!isAnimPlay) {
							Animation holderHideAnimation = this.rl_hide_source_info
									.getAnimation();
							Animation holderShowAnimation = this.rl_show_source_info
									.getAnimation();
							if (holderShowAnimation != null) {
								holderShowAnimation.setAnimationListener(null);
								rl_show_source_info.clearAnimation();
							}
							if (holderHideAnimation != null) {
								holderHideAnimation.setAnimationListener(null);
								rl_hide_source_info.clearAnimation();
							}
							rl_hide_source_info.setVisibility(View.VISIBLE);
							rl_show_source_info.setVisibility(View.VISIBLE);
							// Marking the slot started before starting means a rebind during the
							// fade takes the else branch and does not restart it.
							saveAnimStartList.set(mChildPosition, true);
							saveIsAnimStartMap.put(md5, saveAnimStartList);
							rl_hide_source_info.startAnimation(hideAnimation);
							rl_show_source_info.startAnimation(showAnimation);
						}else{
							// Already running: setAnimation reattaches the cached fades to this
							// row's views without restarting them.
							rl_show_source_info.setAnimation(showAnimation);
							rl_hide_source_info.setAnimation(hideAnimation);
						}
						// The fade-in starts 200 ms in and lasts 200 ms, so it ends at 400 ms,
						// after the 200 ms fade-out; its end callback therefore sees both fades
						// done.
						showAnimation.setAnimationListener(showAnimationListener);
					} else {
						// Slot already finished: clear leftovers and show only the info layer,
						// with no fade.
						Animation holderHideAnimation = this.rl_hide_source_info
								.getAnimation();
						Animation holderShowAnimation = this.rl_show_source_info
								.getAnimation();
						if (holderShowAnimation != null) {
							holderShowAnimation.setAnimationListener(null);
							rl_show_source_info.clearAnimation();
						}
						if (holderHideAnimation != null) {
							holderHideAnimation.setAnimationListener(null);
							rl_hide_source_info.clearAnimation();
						}
						rl_hide_source_info.setVisibility(View.GONE);
						rl_show_source_info.setVisibility(View.VISIBLE);
					}
				}else{
					// Groups other than 0 and 5, and the chosen row of group 5, never fade and
					// show the info layer at once.
					Animation holderHideAnimation = this.rl_hide_source_info
							.getAnimation();
					Animation holderShowAnimation = this.rl_show_source_info
							.getAnimation();
					if (holderShowAnimation != null) {
						holderShowAnimation.setAnimationListener(null);
						rl_show_source_info.clearAnimation();
					}
					if (holderHideAnimation != null) {
						holderHideAnimation.setAnimationListener(null);
						rl_hide_source_info.clearAnimation();
					}
					rl_hide_source_info.setVisibility(View.GONE);
					rl_show_source_info.setVisibility(View.VISIBLE);
				}
				// Text, logo and the select click are bound on every path that has an entry,
				// whatever state the fade is in.
				bindData(groupPosition, childPosition, trafficVerificationData,
						groupType, trafficConfimExpandAdapter, totalPriceListener,
						cabin_cn, price, source,queryEnd);
			} else {
				// No entry for this position: clear animations and show only the placeholder.
				Animation holderHideAnimation = this.rl_hide_source_info
						.getAnimation();
				Animation holderShowAnimation = this.rl_show_source_info
						.getAnimation();
				if (holderShowAnimation != null) {
					holderShowAnimation.setAnimationListener(null);
					rl_show_source_info.clearAnimation();
				}
				if (holderHideAnimation != null) {
					holderHideAnimation.setAnimationListener(null);
					rl_hide_source_info.clearAnimation();
				}
				rl_hide_source_info.setVisibility(View.VISIBLE);
				rl_show_source_info.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Builds the 200 ms fade-in, delayed 200 ms so it begins as the fade-out ends, and caches it
	 * in the slot list and map for this md5. fillAfter keeps the final full opacity after it ends.
	 */
	private AlphaAnimation initShowAnim(
			Map<String, List<Animation>> saveIsShowAnimMap, int mChildPosition,
			String md5, List<Animation> saveShowAnimList) {
		AlphaAnimation showAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		showAlphaAnimation.setFillAfter(true);
		showAlphaAnimation.setFillBefore(false);
		showAlphaAnimation.setDuration(200);
		showAlphaAnimation.setStartOffset(200);
		saveShowAnimList.set(mChildPosition, showAlphaAnimation);
		saveIsShowAnimMap.put(md5, saveShowAnimList);
		return showAlphaAnimation;
	}

	/**
	 * Builds the 200 ms fade-out that starts at once, caches it in this slot and stores the list
	 * under the md5; fillAfter keeps the layer transparent after it ends.
	 */
	private AlphaAnimation initHideAnim(
			Map<String, List<Animation>> saveIsAnimMap, int mChildPosition,
			String md5, List<Animation> saveAnimList) {
		AlphaAnimation hideAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		hideAlphaAnimation.setFillAfter(true);
		hideAlphaAnimation.setFillBefore(false);
		hideAlphaAnimation.setDuration(200);
		saveAnimList.set(mChildPosition, hideAlphaAnimation);
		saveIsAnimMap.put(md5, saveAnimList);
		return hideAlphaAnimation;
	}

	/**
	 * Creates a three-slot list of empty animation entries under the md5 so the get and set calls
	 * by position have slots to use.
	 */
	private List<Animation> initSaveAnimMap(
			Map<String, List<Animation>> saveIsAnimMap, String md5) {
		List<Animation> saveAnimList = new ArrayList<Animation>();
		for (int i = 0; i < 3; i++) {
			saveAnimList.add(null);
		}
		saveIsAnimMap.put(md5, saveAnimList);
		return saveAnimList;
	}


	/**
	 * Inner class so its end callback can reach this holder's two layers; it holds the slot lists
	 * and maps needed to record that this slot's fade has finished.
	 */
	public class AlphaAnimaListener implements Animation.AnimationListener {

		private Animation hideAnimation;
		private Animation showAnimation;
		private List<Boolean> saveAnimEndList;
		private Map<String, List<Boolean>> saveIsAnimEndMap;
		private Map<String, List<Animation>> saveIsShowAnimMap;
		private List<Animation> saveShowAnimList;
		private Map<String, List<Animation>> saveIsHideAnimMap;
		private List<Animation> saveHideAnimList;
		private int index;
		private String value;

		public AlphaAnimaListener(Animation showAnimation,
				Animation hideAnimation,
				Map<String, List<Boolean>> saveIsAnimEndMap,
				List<Boolean> saveAnimEndList,
				Map<String, List<Animation>> saveIsShowAnimMap,
				Map<String, List<Animation>> saveIsHideAnimMap,
				List<Animation> saveShowAnimList,
				List<Animation> saveHideAnimList, int index, String value) {
			super();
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



		@Override
		public void onAnimationStart(Animation animation) {
		}

		/**
		 * Runs when the fade-in ends: detaches both listeners, leaves only the info layer visible
		 * and clears the animations so fillAfter state does not linger on the view.
		 */
		@Override
		public void onAnimationEnd(Animation animation) {
			hideAnimation.setAnimationListener(null);
			showAnimation.setAnimationListener(null);
			rl_hide_source_info.setVisibility(View.GONE);
			rl_show_source_info.setVisibility(View.VISIBLE);
			rl_hide_source_info.clearAnimation();
			rl_show_source_info.clearAnimation();
			// Cached fades for this slot are dropped and its end flag set, so every later bind of
			// this slot takes the no-fade info path in setData.
			saveShowAnimList.set(index, null);
			saveIsShowAnimMap.put(value, saveShowAnimList);
			saveHideAnimList.set(index, null);
			saveIsHideAnimMap.put(value, saveHideAnimList);
			saveAnimEndList.set(index, true);
			saveIsAnimEndMap.put(value, saveAnimEndList);
		}



		@Override
		public void onAnimationRepeat(Animation animation) {
		}

	}

	/**
	 * Puts the cabin text, price and logo on the views, then enables the select click only once
	 * verification has ended.
	 */
	private void bindData(final int groupPosition, final int childPosition, final TrafficVerificationData trafficVerificationData,final int groupType,
						  final TrafficConfimExpandAdapter trafficConfimExpandAdapter,final TrafficConfimExpandAdapter.TotalPriceListener totalPriceListener,
						  String cabin_cn,CharSequence price ,String source,boolean isVerificationEnd){
		String format_cabin_cn ;
		// Null cabin text, or text that formats to empty, hides the cabin view; otherwise the
		// formatted text is shown.
		if (cabin_cn != null) {
			format_cabin_cn = BrimeliaTextUtils.combineStringsWithDividers(new String[]{"_"}, "/", true, true, cabin_cn);
			if (!BrimeliaTextUtils.isEmpty(format_cabin_cn)) {
				this.tv_cangwei.setVisibility(View.VISIBLE);
				this.tv_cangwei.setText(BrimeliaTextUtils.combineStringsWithDividers(new String[]{"_"}, "/", true, true, cabin_cn));
			} else {
				this.tv_cangwei.setVisibility(View.GONE);
			}
		} else {
			this.tv_cangwei.setVisibility(View.GONE);
		}
		this.tv_source_price.setText(price);
		// The logo URL is derived from the source string and loaded into the logo view.
		ImageloadDisplayUtil.DisplayImage(iv_srouce, ImageloadDisplayUtil.getImageloadURL(source));

		// Before verification ends the row cannot be selected: the click listener is removed in
		// the else branch.
		if(isVerificationEnd) {
			// Tag carries group position, child position and group type as an int array.
			final int[] groupPosAndChildPosAndGroupType = {groupPosition, childPosition, groupType};
			select_source.setTag(groupPosAndChildPosAndGroupType);
			select_source.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(context, "order_create_traffic_source_change");
					// The index written depends on whether the group position counts as a small
					// ticket, and on group type 1. In every case setIndex runs before RefreshPrice
					// so the total uses the new choice, and notifyDataSetChanged rebinds all rows
					// so the marker moves.
					boolean smallTicket = TicketCheckTask.isSmallTicket(groupPosition);
					if (smallTicket) {
						// Group type 1 rows sit three behind the full list, so child 2 selects
						// index 5.
						if (1 == groupType) {
							trafficVerificationData.setIndex(childPosition + 3);
							totalPriceListener.RefreshPrice();
							trafficConfimExpandAdapter.notifyDataSetChanged();
						} else {
							// Small-ticket rows sit one behind the list; child 0 writes no index
							// but still refreshes the price and rebinds.
							if (childPosition - 1 >= 0) {
								trafficVerificationData.setIndex(childPosition - 1);
							}
							totalPriceListener.RefreshPrice();
							trafficConfimExpandAdapter.notifyDataSetChanged();
						}
					} else {
						if (1 == groupType) {
							trafficVerificationData.setIndex(childPosition + 3);
							totalPriceListener.RefreshPrice();
							trafficConfimExpandAdapter.notifyDataSetChanged();
						} else {
							// Otherwise the child position is the list index itself.
							trafficVerificationData.setIndex(childPosition);
							totalPriceListener.RefreshPrice();
							trafficConfimExpandAdapter.notifyDataSetChanged();
						}
					}
				}
			});
		}else{
			select_source.setOnClickListener(null);
		}
	}
}
