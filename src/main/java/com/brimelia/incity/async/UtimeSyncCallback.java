/*
 * Keeps the trip session's utime current from API replies. On success it copies the reply's utime
 * field into local storage and into TripHolder.session, and it always caches the raw reply under
 * LocalStorage.keyOf(result). When a call fails with an ApiException whose isCodeError(6) holds
 * while a session exists, it enqueues a U021 request for the session's tid with itself as
 * callback. The updating flag marks that refetch, so its own failure is only logged and never
 * retried again.
 */
package com.brimelia.incity.async;

import co.brimelia.api.ApiManager;
import co.brimelia.api.ApiProgressCallback;
import co.brimelia.api.exception.ApiException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brimelia.incity.bean.reqbean.ReqU021;
import com.brimelia.incity.common.LocalStorage;
import com.brimelia.incity.util.Logger;
import com.brimelia.incity.common.TripHolder;

public class UtimeSyncCallback implements ApiProgressCallback<String> {
    // 正在通过U021重新获取utime
    boolean updating = false;

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onError(Exception e) {
        if (updating) { // 重新获取utime失败
            updating = false;
            Logger.log("更新Utime失败");

        } else {
            if (e instanceof ApiException) {
                // Only error code 6 with a live session starts a refetch; any other error is
                // dropped without logging.
                if (((ApiException) e).isCodeError(6) && TripHolder.session != null) {
                    updating = true;
                    ReqU021 reqU021 = new ReqU021();
                    // TripHolder.session is checked for null above, as in onSuccess.
                    reqU021.setTid(TripHolder.session.getTid());
                    // Passing this instance as the callback sends the U021 reply back into
                    // onSuccess or onError with updating set, which limits the refetch to one
                    // attempt.
                    ApiManager.getClient().newRequest(reqU021).enqueue(String.class, this);
                }

            }
        }

    }

    @Override
    public void onSuccess(String result) {
        if (updating) {
            updating = false;
            Logger.log("更新Utime成功");
        }

        // The refetch reply takes the same path as any other reply once the flag is cleared, so
        // its utime is stored here too.
        JSONObject jsonObject = JSON.parseObject(result);
        String utime = jsonObject == null ? null : jsonObject.getString("utime");
        // A reply with no body or no utime field leaves the stored utime and the session unchanged.
        if (utime != null && TripHolder.session != null) {
            LocalStorage.save("utime", utime);
            Logger.log("update utime :" + utime);
            TripHolder.session.setUtime(utime);
        }
        // The raw reply is cached even when it carried no utime.
        LocalStorage.save(LocalStorage.keyOf(result), result);


    }

}
