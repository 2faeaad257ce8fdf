/*
 * Caches the views of one traveler row and fills them from a Traveler and its checked state.
 */
package co.brimelia.ui.order;

import android.view.View;
import android.widget.TextView;

import co.brimelia.api.response.entry.CertifiCate;
import co.brimelia.api.response.entry.Traveler;
import co.brimelia.common.widget.SpringCheckBox;
import com.brimelia.R;

class TravelerViewHolder {

    final SelectableTravelerAdapter owner;
    TextView indexText;
    TextView typeText;
    private TextView nameText;
    private TextView docNoText;
    SpringCheckBox checkBox;

    public TravelerViewHolder(SelectableTravelerAdapter adapter, View parent) {
        this.owner = adapter;
        indexText = (TextView) parent.findViewById(R.id.orderTravIndex);
        typeText = (TextView) parent.findViewById(R.id.orderTravType);
        nameText = (TextView) parent.findViewById(R.id.orderTravName);
        docNoText = (TextView) parent.findViewById(R.id.orderTravNo);
        checkBox = (SpringCheckBox) parent.findViewById(R.id.orderTravCheck);
    }

    /**
     * Sets only the check state, name and document; indexText and typeText are left unchanged
     * here.
     */
    public void bind(Traveler traveler, boolean checked) {

        checkBox.setChecked(checked);
        nameText.setText(traveler.getFullName());
        if (traveler.getCertifiCates() != null && !traveler.getCertifiCates().isEmpty()) {
            // Only the first certificate's type and number appear.
            docNoText.setText(traveler.getCertifiCates().get(0).getTypeNoDes());
        } else {
            // Set to empty so that a reused row does not keep an earlier traveler's document.
            docNoText.setText("");
        }
    }

}
