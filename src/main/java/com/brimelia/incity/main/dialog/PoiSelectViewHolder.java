/*
 * Row holder for the ViewIntelCompleteDlg grid; the constructor looks up the image, title and
 * spring checkbox once so binding can reuse them, and keeps the owning dialog.
 */
package com.brimelia.incity.main.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.brimelia.common.widget.SpringCheckBox;

import com.brimelia.R;

class PoiSelectViewHolder extends RecyclerView.ViewHolder {
  final ViewIntelCompleteDlg dialog;
  ImageView  icon;
  TextView   titleView;
  SpringCheckBox checkBox;
  public PoiSelectViewHolder(ViewIntelCompleteDlg dialog,View itemView) {
    super(itemView);
    this.dialog = dialog;
    icon = (ImageView) itemView.findViewById(R.id.iv_poi_view_intel_poi_image);
    titleView = (TextView) itemView.findViewById(R.id.tv_poi_view_intel_poi_title);
    checkBox = (SpringCheckBox) itemView.findViewById(R.id.cb_poi_view_intel_poi_checkbox);
  }
}
