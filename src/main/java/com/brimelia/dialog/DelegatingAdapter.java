/*
 * SelectableAdapter whose row holders come from the owning SelectionDialog's createAdapter, so
 * each dialog subclass decides how its rows are built and bound.
 */
package com.brimelia.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.brimelia.common.adapter.BindableHolder;
import com.brimelia.common.adapter.SelectableAdapter;

class DelegatingAdapter extends SelectableAdapter {
  final SelectionDialog delegate;

  public DelegatingAdapter(SelectionDialog delegate, Context context) {
    super(context, 0);
    this.delegate = delegate;
  }

  @Override
  public BindableHolder createHolder(Context context, ViewGroup parent) {
    return delegate.createAdapter(context, parent);
  }
}
