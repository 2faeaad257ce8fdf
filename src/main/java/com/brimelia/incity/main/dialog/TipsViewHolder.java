/*
 * Holds the title, detail and divider views of one tips row, plus the adapter that created it.
 */
package com.brimelia.incity.main.dialog;

import android.widget.TextView;

import com.brimelia.incity.main.ui.DashedLine;

public final class TipsViewHolder
{
  public TextView title;
  public TextView detail;
  public DashedLine divider;
  final TipsListAdapter owner;
  public TipsViewHolder(TipsListAdapter owner)
  {
    this.owner = owner;
  }
}
