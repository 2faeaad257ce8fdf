/*
 * Stores a nation picked from the list dialog, with the place name as text and its id as tag.
 * buildTraveler later reads that tag as the country.
 */
package co.brimelia.ui.order;

import android.content.DialogInterface;

import com.brimelia.city.entity.Configurableparameters.Place;

import java.util.List;

class NationSelectListener implements DialogInterface.OnClickListener {

    final List<Place> places;
    final TravelerEditForm parent;

    NationSelectListener(TravelerEditForm parent, List<Place> places) {
        this.parent = parent;
        this.places = places;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes places directly, so the dialog's items must be built in the same order, as
        // showNationDialog does.
        Place place = places.get(which);
        parent.setTextAndTag(parent.nationText, place.name, place.id);
        dialog.dismiss();
    }

};
