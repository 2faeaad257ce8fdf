/*
 * Looks up fragments by tag in an activity's support fragment manager and shows dialogs under a
 * tag.
 */
package com.brimelia.incity.main.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class FragmentHelper {
    public static Fragment findFragment(AppCompatActivity activity, String str) {
        return activity.getSupportFragmentManager().findFragmentByTag(str);
    }

    public static void showDialog(DialogFragment dialogFragment, String str, AppCompatActivity activity) {
        FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
        // Any fragment already under this tag is removed in the same transaction that show() adds
        // to and commits, so a repeat call replaces the old dialog instead of stacking a second
        // one.
        Fragment findFragmentByTag = activity.getSupportFragmentManager().findFragmentByTag(str);
        if (findFragmentByTag != null) {
            beginTransaction.remove(findFragmentByTag);
        }
        dialogFragment.show(beginTransaction, str);
    }
}
