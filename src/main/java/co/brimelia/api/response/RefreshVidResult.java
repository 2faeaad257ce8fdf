/*
 * Holds the vid value as a raw fastjson JSONObject, so its keys are not bound to typed fields.
 */
package co.brimelia.api.response;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class RefreshVidResult implements Serializable {
    private JSONObject vid;

    public JSONObject getVid() {
        return this.vid;
    }

    public void setVid(JSONObject vid) {
        this.vid = vid;
    }
}
