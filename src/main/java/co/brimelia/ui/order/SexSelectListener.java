/*
 * Puts the chosen sex into the form from two arrays indexed alike, with the description as text
 * and the matching value as the tag.
 */
package co.brimelia.ui.order;

import android.content.DialogInterface;

import co.brimelia.api.response.entry.Traveler;

class SexSelectListener implements DialogInterface.OnClickListener {

    final TravelerEditForm parent;

    SexSelectListener(TravelerEditForm parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.setTextAndTag(parent.sexText, Traveler.SEX_DES[which], Traveler.SEX_VALUE[which]);
    }
}
