/*
 * Tracks the recommendation request. A loading dialog is shown on start and dismissed on error or
 * success. On success the response is parsed only to check its list: an empty or missing list
 * shows a message, and otherwise the raw JSON string is handed to the fragment's dialog.
 */
package com.brimelia.incity.main.fragment;

import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.base.ActivityHost;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.resbean.ResS108;
import com.brimelia.incity.main.dialog.LoadingDialog;

class IntelQueryCallback extends UtimeSyncCallback {

    final InCityViewRecFg fragment;
    private LoadingDialog loadingDialog;

    IntelQueryCallback(InCityViewRecFg inCityViewRecFg) {
        fragment = inCityViewRecFg;
    }

    @Override
    public void onStart() {
        super.onStart();

        loadingDialog = new LoadingDialog(fragment.getActivity());
        loadingDialog.show();
    }

    @Override
    public void onError(Exception e) {
        loadingDialog.dismiss();
        // Errors go to the shared API error handler, which needs the activity as an ActivityHost.
        new ApiErrorHandler().handle((ActivityHost) fragment.getActivity(), e);
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        loadingDialog.dismiss();

        // A NullPointerException while parsing or checking is only logged, so no dialog opens.
        try {
            ResS108 response = JsonUtil.parseBean(result, ResS108.class);

            if (response.getList() == null || response.getList().isEmpty()) {
                UserApplication.getInstance().showMessage(fragment.getString(R.string.message_intel_no_city));
                return;
            }

            fragment.showIntelDialog(result);

        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }
}
