/*
 * Handles the avatar source dialog: item 0 takes a photo and item 1 picks from the gallery, in the
 * same order UserInfoClickListener lists them. Any other index does nothing.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

class UserAvatarDialogClickListener implements DialogInterface.OnClickListener {
    final UserInfoClickListener owner;

    UserAvatarDialogClickListener(UserInfoClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: {
                owner.fragment.takePhoto();
                break;
            }
            case 1: {
                owner.fragment.pickImageFromGallery();
                break;
            }
        }
    }
}
