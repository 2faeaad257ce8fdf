/*
 * Fills the contact screen's address from a region picker: each pick creates the address if there
 * is none yet, sets province, city and district on it, and shows the combined description.
 */
package co.brimelia.ui.order;

import co.brimelia.api.query.entry.Address;
import co.brimelia.ui.datepicker.AddressCallback;

class AddressPickListener implements AddressCallback {
    final OrderCreateContactAty activity;
    AddressPickListener(OrderCreateContactAty a) {
        activity = a;
    }
    @Override
    public void onAddressPicked(String province, String city, String district) {
        if (activity.address == null) {
            activity.address = new Address();
        }
        activity.address.setProv(province).setCity(city).setDistrict(district);
        activity.regionText.setText(activity.address.getAddressDes());
    }
}
