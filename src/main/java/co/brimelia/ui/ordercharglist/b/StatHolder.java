/*
 * Shows the status text from a StatItem and picks one of three backgrounds from its status code.
 */
package co.brimelia.ui.ordercharglist.b;

import android.view.ViewGroup;
import android.widget.TextView;

import com.brimelia.R;

import co.brimelia.common.widget.BaseViewHolder;
import co.brimelia.ui.ordercharglist.a.StatItem;

public class StatHolder extends BaseViewHolder {


    private TextView statText;

    public StatHolder(ViewGroup parent) {
        super(parent, R.layout.charge_item_stat);
    }

    @Override
    protected void initViews() {
        statText = (TextView) findView(R.id.textview_label);
    }

    public void showStat(StatItem stat) {
        statText.setText(stat.getDescription());
        // Codes 0 and 1 use the first background, codes 2, 4 and 5 the second, and every other
        // code, such as 3, the third.
        if (stat.getStat() == 0 || stat.getStat() == 1) {
            statText.setBackgroundResource(2130837593);
        } else {
            if (stat.getStat() == 2 || stat.getStat() == 5 || stat.getStat() == 4) {
                statText.setBackgroundResource(2130837591);
            } else {
                statText.setBackgroundResource(2130837612);
            }

        }
    }

    @Override
    public void bind(Object data) {
        showStat((StatItem) data);
    }
}
