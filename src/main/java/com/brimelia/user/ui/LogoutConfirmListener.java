/*
 * Logout dialog handler for the personal settings screen; any button dismisses the dialog, but
 * only the positive button logs out.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

import cn.sharesdk.framework.ShareSDK;

import com.brimelia.common.application.UserApplication;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
  final PersonalSettingFragment fragment;

  LogoutConfirmListener(PersonalSettingFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialoginterface, int i) {
    dialoginterface.dismiss();
    // Starts login from the host activity, clears ShareSDK's authorization cookies, ends the
    // session, then finishes the host.
    if(i == DialogInterface.BUTTON_POSITIVE){
      LoginActivity.startLogin(fragment.getActivity());
      ShareSDK.removeCookieOnAuthorize(true);
      UserApplication.getInstance().logout();
      fragment.getActivity().finish();
    }
  }
}
