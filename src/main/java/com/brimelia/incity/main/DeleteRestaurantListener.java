/*
 * Confirms a restaurant delete by rebuilding the whole day as a request instead of editing the
 * local list. The day at groupIndex is converted, the entry at poiIndex is rewritten, and the day
 * is posted through the editor. The local day list is not touched here.
 */
package com.brimelia.incity.main;

import android.content.DialogInterface;

import com.brimelia.incity.util.RequestFactory;
import com.brimelia.incity.bean.reqbean.ReqS102;
import com.brimelia.incity.bean.resbean.poi.PoiDay;
import com.brimelia.incity.bean.resbean.poi.PoiDayId;
import com.brimelia.incity.util.Logger;

class DeleteRestaurantListener implements DialogInterface.OnClickListener
{
    final EditItemActionListener owner;
    final int groupIndex;
    final int childIndex;
    final int poiIndex;
    final int extraValue;

    DeleteRestaurantListener(EditItemActionListener fragment, int groupIndex,
                             int childIndex, int poiIndex, int extraValue)
    {
        this.owner = fragment;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.poiIndex = poiIndex;
        this.extraValue = extraValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Logger.log("onDeleteRestaurant:" + groupIndex + "  " + childIndex);
        PoiDay pd = RequestFactory.toPoiDay(owner.editor.dayList.getDay(groupIndex));
        // poiIndex picks the entry within the converted day's poi list, not the adapter child;
        // childIndex is only logged.
        PoiDayId poiDayId = pd.getPois().get(poiIndex);
        // The entry stays in place and is rewritten with id "attach", duration -1 and the extra
        // value taken from the tapped view's tag.
        poiDayId.setId("attach");
        poiDayId.setDur(-1);
        poiDayId.setExtra(extraValue);
        ReqS102 req = RequestFactory.buildDayRequest(owner.editor.routeIndex, pd);
        owner.editor.postS102(req);
    }
}
