/*
 * Handles a pick from the place list dialog: the item at the picked index is cast to a place, and
 * only if it has both a name and an id are they written to the country input as text and tag. The
 * dialog closes either way.
 */
package co.brimelia.ui.order;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.brimelia.city.entity.Configurableparameters;

import java.util.List;

class PlaceSelectListener implements DialogInterface.OnClickListener {
    final OrderCreateContactAty activity;
    final List places;
    PlaceSelectListener(OrderCreateContactAty a, List p) {
        activity = a;
        places = p;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Configurableparameters.Place place = (Configurableparameters.Place) places.get(which);
        if (!TextUtils.isEmpty(place.name) && !TextUtils.isEmpty(place.id)) {
            activity.countryInput.setText(place.name);
            activity.countryInput.setTag(place.id);
        }
        dialog.dismiss();
    }
}
