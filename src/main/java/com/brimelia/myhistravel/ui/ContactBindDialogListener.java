/*
 * Click handler for the confirm button of the dialog shown when the current user cannot create a
 * trip. It opens one of two binding screens, chosen by the user's email status, and then dismisses
 * the dialog.
 */
package com.brimelia.myhistravel.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.brimelia.common.application.UserApplication;
import com.brimelia.user.ui.PersonalCenterBindEmailActivity;
import com.brimelia.user.ui.PersonalCenterBindPhoneActivity;

class ContactBindDialogListener implements DialogInterface.OnClickListener {
    final TravelListFragment fragment;

    ContactBindDialogListener(TravelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        Intent bindIntent = new Intent();
        // Any email status other than 2 leads to phone binding. Status 2 opens email binding,
        // passing the current email under "contact_info" and the action "changeContact".
        if (UserApplication.getInstance()
                .getCurrentUser().getEmailStat() != 2) {
            bindIntent.setClass(fragment.getActivity(),
                    PersonalCenterBindPhoneActivity.class);
        } else {

            bindIntent.setClass(fragment.getActivity(),
                    PersonalCenterBindEmailActivity.class);
            bindIntent.putExtra(
                    "contact_info", UserApplication
                            .getInstance().getCurrentUser()
                            .getEmail());
            bindIntent.putExtra("action", "changeContact");

        }
        // The activity starts before the dialog is dismissed. The fragment must still be attached,
        // so that getActivity() returns its host.
        fragment.getActivity().startActivity(bindIntent);
        dialog.dismiss();
    }
}
