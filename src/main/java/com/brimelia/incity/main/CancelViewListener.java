/*
 * Undoes the checked mark on a view row whose delete was declined. It unchecks the child at the
 * stored group and child index in the editor's day list and redraws the adapter; nothing is posted
 * to the server.
 */
package com.brimelia.incity.main;

import android.content.DialogInterface;

class CancelViewListener implements DialogInterface.OnClickListener
{
    final EditItemActionListener owner;
    final int groupIndex;
    final int childIndex;

    CancelViewListener(EditItemActionListener fragment, int groupIndex, int childIndex)
    {
        this.owner = fragment;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;

    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.editor.dayList.getChild(groupIndex,
                childIndex).setChecked(false);
        owner.editor.adapter.notifyDataSetChanged();
    }
}
