/*
 * Lists the names of all travelers on one line in the person layout that ContactHolder also uses.
 * Unlike ContactHolder, it leaves the icon and label as the layout defines them.
 */
package co.brimelia.ui.ordercharglist.b;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.R;

import co.brimelia.api.response.entry.Traveler;
import co.brimelia.common.widget.BaseViewHolder;
import co.brimelia.ui.ordercharglist.a.TravelerItem;

public class TravelerHolder extends BaseViewHolder {
    private ImageView avatar;
    private TextView label;
    private TextView travelerNames;

    public TravelerHolder(ViewGroup parent) {
        super(parent, R.layout.charge_item_person);
    }


    @Override
    protected void initViews() {
        avatar = (ImageView) findView(R.id.image_icon);
        label = (TextView) findView(R.id.textview_label);
        travelerNames = (TextView) findView(R.id.textview_info);
    }

    public void showTravelers(TravelerItem item) {
        // A null or empty list skips the loop and sets empty text.
        StringBuffer buffer = new StringBuffer();
        if (item.travelers != null && !item.travelers.isEmpty()) {
            for (Traveler traveler : item.travelers) {
                // Each name is followed by two spaces, so the text also ends with two spaces.
                buffer.append(traveler.getFullName()).append("  ");
            }
        }
        travelerNames.setText(buffer.toString());

    }

    @Override
    public void bind(Object data) {
        showTravelers((TravelerItem) data);
    }
}
