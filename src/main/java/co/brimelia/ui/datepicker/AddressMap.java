/*
 * Maps a province name to its cities and "province,city" to its districts. get never returns null:
 * a missing key yields a new empty list that is not stored.
 */
package co.brimelia.ui.datepicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class AddressMap extends HashMap<String, List<String>> {

    final AddressPickerDialog picker;

    AddressMap(AddressPickerDialog picker) {
        this.picker = picker;
    }

    public List<String> listOf(Object key) {
        List<String> l = super.get(key);
        if (l == null) l = new ArrayList<>();
        return l;
    }

    @Override
    public List<String> get(Object key) {
        return listOf(key);
    }
}
