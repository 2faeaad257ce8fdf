/*
 * Loads the cover picture of the detail screen from the url of the first list entry in the parsed
 * response.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import com.bumptech.glide.Glide;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.resbean.ResG008;

import com.brimelia.incity.async.UtimeSyncCallback;

class DetailImageCallback extends UtimeSyncCallback {

    final InCityDetail detail;

    DetailImageCallback(InCityDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSuccess(String str) {
        // A null body leaves the cover unchanged.
        if (str == null)
            return;
        try {
            ResG008 resG008 = JsonUtil.parseBean(str, ResG008.class);
            String url = resG008.getList().get(0).getUrl();
            Glide.with(this.detail).load(url).placeholder(R.drawable.go_brimelia_ic_marker).centerCrop().into(detail.coverImage);
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
