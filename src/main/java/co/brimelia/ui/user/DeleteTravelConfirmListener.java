/*
 * Turns a press on the delete-confirmation dialog into a deletion. The dialog is always dismissed
 * first. Only the positive button starts a DeleteTravelTask, which receives the list position and
 * sends the travel's id.
 */
package co.brimelia.ui.user;

import android.content.DialogInterface;

import co.brimelia.api.response.UserAllTravel;

class DeleteTravelConfirmListener implements DialogInterface.OnClickListener {
    final UserTravelListFg fragment;
    /**
     * Adapter index handed to the task so that its callbacks know which row to remove.
     */
    final int position;
    final UserAllTravel.UserTravel travel;

    DeleteTravelConfirmListener(UserTravelListFg fg, int position, UserAllTravel.UserTravel travel) {
        this.fragment = fg;
        this.position = position;
        this.travel = travel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (DialogInterface.BUTTON_POSITIVE == which) {
            DeleteTravelTask task = new DeleteTravelTask(fragment);
            task.setIndex(position);
            task.execute(travel.id);
        }
    }
}
