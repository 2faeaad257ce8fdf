/*
 * Shows the order contact as a row in the shared person layout, the same layout TravelerHolder
 * uses. The icon and label are fixed, so they are set once in initViews. Each bind then only
 * rewrites the info text.
 */
package co.brimelia.ui.ordercharglist.b;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.R;

import co.brimelia.api.query.entry.OrderContact;
import co.brimelia.common.widget.BaseViewHolder;

public class ContactHolder extends BaseViewHolder {

    public ContactHolder(ViewGroup itemView) {
        super(itemView, R.layout.charge_item_person);
    }

    private ImageView icon;
    private TextView label;
    private TextView info;

    @Override
    protected void initViews() {
        icon = (ImageView) findView(R.id.image_icon);
        // The fixed icon and label are set here, not in showContact, because they are the same for
        // every contact.
        icon.setImageResource(2130838335);
        label = (TextView) findView(R.id.textview_label);
        label.setText(R.string.pay_detail_contact);
        info = (TextView) findView(R.id.textview_info);
    }


    public void showContact(OrderContact contact) {
        // Writes the name and phone number joined by a full-width comma.
        info.setText(contact.getName() + "，" + contact.getTel());
    }

    @Override
    public void bind(Object data) {
        showContact((OrderContact) data);
    }
}
