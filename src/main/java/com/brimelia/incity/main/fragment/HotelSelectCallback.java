/*
 * Callback for a hotel selection request. While it runs it shows planTravel's loading dialog and
 * detaches the check box listener; each exit path dismisses the dialog and reattaches
 * fragment.checkedListener. On a parsed ResS003 reply after a check, it updates planTravel's
 * selected hotel, selected pois, adapter, badge and summary; otherwise it clears the selected
 * hotel. The hotel shown as selected comes from fragment.adapter when the current mode-four poi is
 * in the fragment's list, and from the reply otherwise.
 */
package com.brimelia.incity.main.fragment;

import android.widget.CompoundButton;

import co.brimelia.api.exception.ApiErrorHandler;

import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.resbean.ResS003;
import com.brimelia.incity.bean.resbean.poi.PoiHotel;
import com.brimelia.incity.bean.resbean.poi.SelectPoi;

import java.util.ArrayList;

class HotelSelectCallback extends UtimeSyncCallback {

    final InCityHotelRecFg fragment;
    /**
     * The box whose change started the request; it may be null, and every use checks for that.
     */
    final CompoundButton checkBox;
    /**
     * The state the box was switched to; true takes the update path in onSuccess.
     */
    final boolean checked;
    /**
     * Raw list handed to planTravel.setSelectedPois before the reply's own list.
     */
    final ArrayList selectedPois;

    HotelSelectCallback(InCityHotelRecFg fragment, CompoundButton checkBox, boolean checked,
                        ArrayList selectedPois) {
        this.fragment = fragment;
        this.checkBox = checkBox;
        this.checked = checked;
        this.selectedPois = selectedPois;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (fragment.planTravel != null) {
            fragment.planTravel.getLoadingDialog().showLoading();
        }
        if (checkBox != null) {
            // Detaching keeps changes made to the box while the request runs from reaching the
            // checked listener.
            checkBox.setOnCheckedChangeListener(null);
        }
    }

    @Override
    public void onError(Exception e) {
        if (fragment.planTravel != null) {
            fragment.planTravel.getLoadingDialog().dismiss();
            fragment.planTravel.getLoadingDialog().dismiss();
            new ApiErrorHandler().handle(fragment.planTravel, e);
        }
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener(fragment.checkedListener);
        }
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        try {
            ResS003 response = JsonUtil.parseBean(s, ResS003.class);
            if (response == null) {
                // An unparsable reply returns early, so the dialog and listener are handled here.
                if (fragment.planTravel != null) {
                    fragment.planTravel.getLoadingDialog().dismiss();
                }
                if (checkBox != null) {
                    checkBox.setOnCheckedChangeListener(fragment.checkedListener);
                }
                return;
            }
            SelectPoi selHotel = response.getHotelPoi();
            if (selHotel != null) {
                if (checked) {
                    if (fragment.planTravel.findModeFourPoi() != null) {
                        // The index is looked up in the fragment's list; -1 means the poi isn't
                        // there, and the reply's hotel is used instead.
                        int pos = fragment.indexOfHotel(fragment.planTravel.findModeFourPoi().getId());
                        if (pos != -1) {
                            PoiHotel poi = fragment.adapter.getHotel(pos);
                            if (poi != null) {
                                // A mode-4 SelectPoi is built from the listed hotel, so its image,
                                // name and rooms come from the list data.
                                SelectPoi selPoi = new SelectPoi();
                                selPoi.setMode(4);
                                selPoi.setId(poi.getId());
                                selPoi.setImg(poi.getImg());
                                selPoi.setName(poi.getName());
                                fragment.planTravel.setSelectedPoi(selPoi);
                                fragment.planTravel.setHotelRooms(poi.getRoom());
                            }
                        } else {
                            fragment.planTravel.setSelectedPoi(selHotel);
                        }
                    }
                    // The second call replaces the first, so the selected list ends as the reply's
                    // selectPois.
                    fragment.planTravel.setSelectedPois(selectedPois);
                    fragment.planTravel.setSelectedPois(response.getSelectPois());
                    fragment.planTravel.getAdapter().setPois(response.getSelectPois());
                    fragment.planTravel.updateBadge();
                    fragment.planTravel.refreshRecFragment();
                    fragment.planTravel.setSummary(response.getSummary());
                } else if (fragment.planTravel != null) {
                    fragment.planTravel.setSelectedPoi((SelectPoi) null);
                }
            } else if (fragment.planTravel != null) {
                fragment.planTravel.setSelectedPoi((SelectPoi) null);
            }
            fragment.planTravel.showSummary(response.getSummary());
            if (fragment.planTravel != null) {
                fragment.planTravel.getLoadingDialog().dismiss();
            }
            if (fragment.planTravel != null) {
                fragment.planTravel.getLoadingDialog().dismiss();
            }
        } catch (NullPointerException e) {
            if (fragment.planTravel != null) {
                fragment.planTravel.getLoadingDialog().dismiss();
                fragment.planTravel.getLoadingDialog().dismiss();
            }
        }
        // Runs after both the normal and the caught path, so the box gets its listener back in
        // either case.
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener(fragment.checkedListener);
        }
    }
}
