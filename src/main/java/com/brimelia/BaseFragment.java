/*
 * Abstract support-library fragment base that reports its page to MobclickAgent analytics on
 * resume and pause, and reads the current user and token from the UserApplication singleton.
 */
package com.brimelia;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.DialogMsg;
import com.brimelia.user.entity.BrimeliaUser;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {

	@Override
	public void onResume() {
		// Analytics are recorded before the superclass call here, whereas the activity bases call
		// super first.
		MobclickAgent.onResume(this.getActivity());
		MobclickAgent.onPageStart(getPageTitleFonUMeng());
		super.onResume();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(this.getActivity());
		MobclickAgent.onPageEnd(getPageTitleFonUMeng());
		super.onPause();
	}

    protected BrimeliaUser getUser() {
        return UserApplication.instance.getCurrentUser();
    }

    protected String getToken() {
        // Empty string instead of null when nobody is signed in.
        BrimeliaUser user = getUser();
        return  user==null?"":user.getToken();
    }

    public void logEvent(String id) {
        MobclickAgent.onEvent(getActivity(), id);
    }
    protected void showNetErrorDialog(boolean closeAty,DialogMsg msg){
        FragmentActivity aty=getActivity();
        // Forwards only when the host is a BaseFragmentActivity; when detached or hosted
        // elsewhere, the request is dropped and no dialog appears.
        if(aty!=null &&aty instanceof BaseFragmentActivity){
            ((BaseFragmentActivity)aty).showNetErrorDialog(closeAty,msg);
        }
    }
	public abstract String getPageTitleFonUMeng();
}
