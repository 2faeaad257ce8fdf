/*
 * Turns the three option adapters' selections into the popup's HotelFilter when confirm is tapped,
 * then closes the popup with that filter as the result. Adapter 0 fills the recommendation list
 * with row indexes, adapter 1 fills the brand list with the same kind of indexes as strings, and
 * adapter 2 fills the service list with service codes as strings.
 */
package com.brimelia.incity.main.hotelfilter;

import android.util.SparseBooleanArray;
import android.view.View;

import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.util.Logger;

import java.util.ArrayList;

class ConfirmClickListener implements View.OnClickListener {
    final HotelFilterPopup owner;

    ConfirmClickListener(HotelFilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        for (int i = 0; i < 3; i++) {
            SparseBooleanArray key = owner.adapters[i].getSelected();
            // Removes the no-limit key 0 from the adapter's own array, not a copy, so a selection
            // of only {0:true} yields an empty list, while brand keys {2,5} give ["2","5"].
            key.delete(0);
            int size = key.size();
            if (i == 0) {
                ArrayList<Integer> reclist = new ArrayList<>(size);
                for (int i1 = 0; i1 < size; i1++) {
                    int intkey = key.keyAt(i1);
                    reclist.add(intkey);
                }
                owner.filter.setBrimeliaRec(reclist);
            } else if (i == 1) {
                ArrayList<String> reclist = new ArrayList<>(size);
                for (int i1 = 0; i1 < size; i1++) {
                    int intkey = key.keyAt(i1);
                    reclist.add(intkey + "");
                }
                owner.filter.setBrand(reclist);
            } else if (i == 2) {
                ArrayList<String> reclist = new ArrayList<>(size);
                for (int i1 = 0; i1 < size; i1++) {
                    int intkey = key.keyAt(i1);
                    // Service entries hold every code with true or false, so only the true ones
                    // are kept.
                    boolean value = key.get(intkey);
                    if (value) reclist.add(intkey + "");
                }
                owner.filter.setSvc(reclist);
            }


        }
        Logger.log("HF:" + JsonUtil.toJson(owner.filter));
        owner.dismissWithResult(owner.filter);
    }
}
