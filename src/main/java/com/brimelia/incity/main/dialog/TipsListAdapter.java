/*
 * ListView adapter over the error dialog's tips list, reusing rows through a TipsViewHolder stored
 * in each row's tag.
 */
package com.brimelia.incity.main.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.incity.bean.resbean.Tips;
import com.brimelia.incity.main.ui.DashedLine;

class TipsListAdapter extends BaseAdapter {
  final RouteTrafficErrorDlg dialog;

  TipsListAdapter(RouteTrafficErrorDlg dialog) {
    this.dialog = dialog;
  }

  @Override
  public int getCount() {
    // Reads the dialog's list on each call, so the list must be non-null before the adapter is
    // attached.
    return dialog.tips.size();
  }

  @Override
  public Object getItem(int position) {
    return dialog.tips.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    TipsViewHolder holder;
    // A new row is inflated and its views cached only when no recycled row is given.
    if (convertView == null) {
      convertView = LayoutInflater.from(dialog.getContext()).inflate(R.layout.incity_warning_item, null);
      holder = new TipsViewHolder(this);
      holder.title = (TextView) convertView.findViewById(R.id.tv_warning_item_title);
      holder.detail = (TextView) convertView.findViewById(R.id.tv_warning_item_details);
      holder.divider = ((DashedLine) convertView.findViewById(R.id.dl_divider));
      convertView.setTag(holder);
    } else {
      holder = (TipsViewHolder) convertView.getTag();
    }
    Tips tips = dialog.tips.get(position);
    // didx is zero-based: didx 0 with warning W gives Day1: W; getDidx must not be null.
    holder.title.setText(
        "Day" + (1 + tips.getDidx().intValue()) + ": " + tips.getWarning()
    );
    String details = tips.getDetail();
    // Details show only when present and non-empty; otherwise they are hidden, which also clears
    // state left by a recycled row.
    if ((details != null) && (!details.equals("")))
    {
      holder.detail.setVisibility(View.VISIBLE);
      holder.detail.setText(dialog.tips.get(position).getDetail());
    }
    else {
      holder.detail.setVisibility(View.GONE);
    }
    // The first row has no divider above it.
    holder.divider.setVisibility(position == 0? View.GONE : View.VISIBLE);
    return convertView;
  }
}
