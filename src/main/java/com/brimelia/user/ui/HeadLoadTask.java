/*
 * Loads one page of avatar choices for the fragment's head query, with no dialog shown. It hands
 * the result to the fragment's onHeadLoaded on success, and hands it null on error, so the
 * fragment hears back in both cases.
 */
package com.brimelia.user.ui;

import com.brimelia.user.HeadAvatarTask;
import com.brimelia.user.entity.HeadQuery;
import com.brimelia.user.entity.HeadResult;

import common.model.error.TaskError;

// 头像加载Task
class HeadLoadTask extends HeadAvatarTask {

    final UserInfoFragment fragment;

    public HeadLoadTask(UserInfoFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
        setFinishOnError(false);
        setShowDialog(false);
    }

    /**
     * Passes the queries unchanged to the inherited request builder.
     */
    @Override
    protected String buildRequest(HeadQuery... headQuerys) throws com.brimelia.BrimeliaInfoException {
        return super.buildRequest(headQuerys);
    }

    @Override
    protected void onSuccess(HeadResult list) {
        fragment.onHeadLoaded(list);
    }

    @Override
    protected boolean handleCustomError(TaskError error) {
        // A failed load is handed back as no result, so the pull ends; the error is still shown.
        fragment.onHeadLoaded(null);
        return super.handleCustomError(error);
    }

    /**
     * Only calls the inherited setup.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
