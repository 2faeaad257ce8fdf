/*
 * Sends a POI action to the travel screen when a child row of the expandable POI list is tapped.
 * It uses the group and child indices that getChildView stored in tags -1 and -2.
 */
package com.brimelia.incity.main;

import android.os.Message;
import android.view.View;

import com.brimelia.incity.bean.reqbean.InCityAction;

class ChildClickListener implements View.OnClickListener {
    final PoiExpandableAdapter adapter;

    ChildClickListener(PoiExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int groupIndex = (int) view.getTag(-1);
        int childIndex = (int) view.getTag(-2);
        ThreeStringHolder content = adapter.getChildItem(groupIndex, childIndex);
        // The result is null when childIndex is past the group's end, and then nothing is sent.
        if (content != null) {
            InCityAction action = new InCityAction();
            action.setPoi(content.third);
            action.setAct(1);
            Message message = new Message();
            message.what = 53;
            message.obj = action;
            adapter.travel.getHandler().sendMessage(message);
        }
    }
}
