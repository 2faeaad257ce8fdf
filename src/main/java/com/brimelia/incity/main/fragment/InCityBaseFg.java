/*
 * Gives the in-city list fragments a shared base. Each subclass names its layout, which
 * onCreateView inflates without attaching it to the container, and implements updateState and
 * reloadList. findViewInRoot looks views up in that inflated root. Popup dismissal does nothing
 * unless a subclass overrides it, and both log methods pass event ids, with or without string
 * parameters, to MobclickAgent using the fragment's context.
 */
package com.brimelia.incity.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public abstract class InCityBaseFg extends Fragment implements Dismissible {
    public abstract int getLayoutId();

    protected View findViewInRoot(int id) {
        View view = getView();
        if (view == null) {
            // Throws rather than returning null when called before onCreateView has produced a
            // view or after the view is gone.
            throw new NullPointerException("findviewbyId root view is null!");
        }
        return view.findViewById(id);
    }

    public abstract void updateState();

    public abstract void reloadList();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void dismissPopups() {

    }

    public void logEvent(String id) {
        com.umeng.analytics.MobclickAgent.onEvent(getContext(), id);
    }

    public void logEventWithParams(String id, Map<String, String> params) {
        com.umeng.analytics.MobclickAgent.onEvent(getContext(), id, params);
    }
}
