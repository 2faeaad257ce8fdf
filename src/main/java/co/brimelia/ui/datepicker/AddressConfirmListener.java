package co.brimelia.ui.datepicker;

import android.view.View;

class AddressConfirmListener implements View.OnClickListener {

    final AddressPickerDialog picker;

    AddressConfirmListener(AddressPickerDialog picker) {
        this.picker = picker;
    }

    /**
     * Reads all three current selections; a province or city column with no items makes getItemAt
     * throw.
     */
    @Override
    public void onClick(View v) {
        picker.dialog.dismiss();
        String province = picker.provinceAdapter.getItemAt(picker.provinceWheel.getSelectedItemPosition());
        String city = picker.cityAdapter.getItemAt(picker.cityWheel.getSelectedItemPosition());
        // A city without districts gives an empty district.
        String district = picker.districtAdapter.getCount() == 0 ? ""
                : picker.districtAdapter.getItemAt(picker.districtWheel.getSelectedItemPosition());
        // The dialog closes even when no callback is attached.
        if (picker.callback != null) {
            picker.callback.onAddressPicked(province, city, district);
        }
    }
}
