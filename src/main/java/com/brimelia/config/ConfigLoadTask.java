/*
 * Loads the configurable parameters for the current API endpoint, preferring a fresh server copy
 * and falling back to a locally cached body. getRequestUrl returns response JSON rather than a
 * URL: it seeds the cache from a bundled asset if needed, posts the cached version, and keeps or
 * replaces the cached body based on the server's update flag. parseResult hands the result to
 * parseConfig, which also overlays nation and address data from a second bundled asset.
 */
package com.brimelia.config;

import co.brimelia.api.cache.db.ApiCache;
import co.brimelia.api.cache.db.DaoMaster;
import co.brimelia.api.query.TidParam;
import co.brimelia.api.response.G009Res;
import co.brimelia.common.util.LocaleUtils;

import com.brimelia.city.entity.Configurableparameters;
import com.brimelia.common.application.UserApplication;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.uitls.FileReadHelper;

import common.model.busy.BusyModel;
import common.model.busy.NetBusyTask;

class ConfigLoadTask extends NetBusyTask<Configurableparameters> {

    final ConfigModel model;

    ConfigLoadTask(ConfigModel model, BusyModel<Configurableparameters> busyModel) {
        super(busyModel);
        this.model = model;
    }

    protected Configurableparameters parseConfig(JsonResult result) {
        Configurableparameters configurableparameters =
                JsonUtils.parseObject(result.getData(), Configurableparameters.class);

        // Asset read or parse failures are swallowed, leaving nation and addr as parsed from the
        // main data.
        try {
            String ncaString = FileReadHelper.readAssets(UserApplication.getInstance(), "config/g009_"
                    + LocaleUtils.getApiEndpoint().key);
            JsonResult jr = JsonUtils.parseObject(ncaString, JsonResult.class);
            G009Res res = JsonUtils.parseObject(jr.getData(), G009Res.class);
            configurableparameters.setNation(res.nation);
            configurableparameters.setAddr(res.addr);
        } catch (Exception e) {
        }
        return configurableparameters;
    }

    @Override
    protected String getRequestUrl() {
        String ep = LocaleUtils.getApiEndpoint().key;
        String key = "g001_" + ep;
        ApiCache ac = DaoMaster.find(key);
        // First run for this endpoint: cache the bundled "config/g001_<endpoint>" body with the
        // version from ApiVersionMap, so later offline runs still have a body to return.
        if (ac == null) {
            ac = new ApiCache();
            ac.setKey(key);
            ac.setValue(FileReadHelper.readAssets(UserApplication.getInstance(), "config/" + key));
            ac.setVer(ConfigModel.versions.get(ep));
            DaoMaster.getDao().insertOrReplace(ac);
        }

        String result = ac.getValue();

        try {
            result = NetworkClient.getInstance().postSearchQuery(new TidParam().withTid(ac.getVer()));
            Configurableparameters cparam =
                    parseConfig(JsonUtils.parseObject(result, JsonResult.class));

            // An update flag of 1 means the server sent newer data; its body replaces the cache
            // and its md5 becomes the version posted next time, stamped with the current time in
            // seconds.
            if (cparam.getUpdate() == 1) {
                ac.setValue(result);
                ac.setVer(cparam.getMd5());
                ac.setTime((int) (System.currentTimeMillis() / 1000));
                DaoMaster.getDao().insertOrReplace(ac);
            } else {
                result = ac.getValue();
            }
        } catch (Exception e) {
            result = ac.getValue();
        }
        return result;
    }

    @Override
    protected Configurableparameters parseResult(JsonResult jsonResult) {
        return parseConfig(jsonResult);
    }
}
