/*
 * Holds a guarantee fee row's name and fee text views and fills them from one item.
 */
package co.brimelia.ui.order;

import com.brimelia.R;

import android.view.View;
import android.widget.TextView;

import co.brimelia.business.order.GuaranteeFeeItem;
import co.brimelia.common.util.StringResourceHelper;

class GuaranteeFeeViewHolder {
    TextView nameText;
    TextView feeText;
    GuaranteeFeeViewHolder(View convertView) {
        nameText = (TextView) convertView.findViewById(R.id.gufi_name);
        feeText = (TextView) convertView.findViewById(R.id.gufi_fee);
    }
    public void bind(GuaranteeFeeItem item) {
        nameText.setText(item.name);
        String hint = StringResourceHelper.getDefaultText();
        // The cast drops the fraction, so a fee of 99.9 shows as the default text followed by 99.
        feeText.setText(hint + (int) item.fee);
    }
}
