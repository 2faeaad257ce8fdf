/*
 * Puts the chosen certificate type into the form, with the name as the shown text and the list
 * index as the view's tag.
 */
package co.brimelia.ui.order;

import android.content.DialogInterface;

class CertTypeSelectListener implements DialogInterface.OnClickListener {

    final String[] types;
    final TravelerEditForm parent;

    CertTypeSelectListener(TravelerEditForm parent, String[] types) {
        this.parent = parent;
        this.types = types;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index is autoboxed to Integer, which is what buildCertificate casts the tag back to.
        parent.setTextAndTag(parent.certTypeText, types[which], which);
    }
}
