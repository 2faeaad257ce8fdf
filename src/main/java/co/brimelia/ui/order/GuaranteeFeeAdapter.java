/*
 * List adapter that shows guarantee fee items in rows inflated from item_gufi. Each row keeps its
 * view holder in the view tag, and the holder does the binding, so the adapter only inflates rows
 * and picks the item for each position.
 */
package co.brimelia.ui.order;

import com.brimelia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.brimelia.business.order.GuaranteeFeeItem;

import com.brimelia.BaseListAdapter;

class GuaranteeFeeAdapter extends BaseListAdapter<GuaranteeFeeItem> {
    final OrderGuanteeDetailsAty activity;
    public GuaranteeFeeAdapter(OrderGuanteeDetailsAty a, Context context) {
        super(context);
        activity = a;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuaranteeFeeViewHolder holder;
        // A recycled row already carries its holder in the tag, so only new rows are inflated and
        // have their views looked up.
        if (null == convertView) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_gufi, parent, false);
            holder = new GuaranteeFeeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GuaranteeFeeViewHolder) convertView.getTag();
        }
        // 绑定数据
        GuaranteeFeeItem item = getItem(position);
        holder.bind(item);
        return convertView;
    }
}
