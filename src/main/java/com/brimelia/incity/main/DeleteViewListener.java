/*
 * Confirms a view delete. The child is removed from the local day list first and the removal is
 * animated. The day, now without that child, is then converted and posted as a one-day request.
 */
package com.brimelia.incity.main;

import android.content.DialogInterface;

import com.brimelia.incity.util.RequestFactory;
import com.brimelia.incity.bean.reqbean.ReqS102;
import com.brimelia.incity.bean.resbean.poi.PoiDay;
import com.brimelia.incity.util.Logger;

class DeleteViewListener implements DialogInterface.OnClickListener
{
    final EditItemActionListener owner;
    final int groupIndex;
    final int childIndex;

    DeleteViewListener(EditItemActionListener fragment, int groupIndex, int childIndex)
    {
        this.owner = fragment;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;

    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Logger.log("onDeleteView:" + groupIndex + "  " + childIndex);
        owner.editor.dayList.removeChild(groupIndex, childIndex);
        // The removal must come before toPoiDay, so the posted day no longer holds the child; only
        // the single removed row is reported to the manager.
        owner.editor.expandableItemManager.notifyChildItemRemoved(groupIndex, childIndex);
        PoiDay pd = RequestFactory.toPoiDay(owner.editor.dayList.getDay(groupIndex));
        ReqS102 req = RequestFactory.buildDayRequest(owner.editor.routeIndex, pd);
        owner.editor.postS102(req);
    }
}
