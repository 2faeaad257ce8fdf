/*
 * Declares three callbacks: one takes a loaded ResS108, one takes confirmed actions with a set of
 * unselected strings, and one takes changed actions.
 */
package com.brimelia.incity.main.dialog;

import com.brimelia.incity.bean.reqbean.InCityAction;
import com.brimelia.incity.bean.resbean.ResS108;

import java.util.ArrayList;
import java.util.Set;

public interface IntelCompleteCallback {
    void onDataLoaded(ResS108 resS108);

    void onConfirm(ArrayList<InCityAction> actions, Set<String> unSelected);

    void onActionsChanged(ArrayList<InCityAction> actions);
}
