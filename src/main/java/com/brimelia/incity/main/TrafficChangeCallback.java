/*
 * Callback for a traffic change request. On success it logs and closes the owner InCityRouteDetail
 * screen, and this class overrides nothing else.
 */
package com.brimelia.incity.main;

import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.util.Logger;

class TrafficChangeCallback extends UtimeSyncCallback {

    final InCityRouteDetail owner;

    TrafficChangeCallback(InCityRouteDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String data) {
        super.onSuccess(data);
        Logger.log("更改交通成功!");
        owner.finish();
    }

}
