/*
 * Click handler for the country list dialog on the billing address screen; the clicked position
 * indexes the place list the listener was built with.
 */
package co.brimelia.ui.pay_merge;

import android.content.DialogInterface;

import com.brimelia.city.entity.Configurableparameters.Place;

import java.util.List;

/**
 * Puts the picked country's name in the billing address's country field and keeps its id as the
 * field's tag, which the address sends.
 */
class CountryPickListener implements DialogInterface.OnClickListener {
    final BillingAddressAty activity;
    final List<Place> places;

    CountryPickListener(BillingAddressAty a, List<Place> places) {
        activity = a;
        this.places = places;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the dialog item's position, so places must be in the same order as the items;
        // an index outside the list throws.
        Place place = places.get(which);
        activity.countryEdit.setText(place.name);
        activity.countryEdit.setTag(place.id);
        dialog.dismiss();
    }
}
