/*
 * Holds the app's configurable parameters, including the city list, as a busy model that starts
 * from a local cache and is refreshed from the server. The constructor loads the last stored JSON
 * before any request runs. get() starts a refresh whenever the model is new or its last load
 * failed. Each successful result is written back to the cache as JSON, so the next construction
 * starts from it.
 */
package com.brimelia.config;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.city.entity.AllCity;
import com.brimelia.city.entity.Configurableparameters;
import com.brimelia.common.application.UserApplication;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.uitls.LittleObjectConfig;

import java.util.List;

import brimelia.cache.KeyBuffer;

import telvalix.model.busy.BusyModel;
import telvalix.model.busy.BusyModelStatus;
import telvalix.model.busy.BusyTask;
import telvalix.model.busy.BusyTaskResult;
import telvalix.model.busy.BrimeliaBusyTask;

public class BrimeliaConfigModel extends BusyModel<Configurableparameters> {

    private static BrimeliaConfigModel MODEL;
    /**
     * Lazily creates the single shared instance; calling get() again after an error retries the
     * load, while a model in any other status is returned without a new request.
     */
    public static final BrimeliaConfigModel get(){
        if(MODEL == null){
            MODEL = new BrimeliaConfigModel();
        }

        if(MODEL.getStatus() == BusyModelStatus.Created
                || MODEL.getStatus() == BusyModelStatus.Error){
            MODEL.refresh();
        }
        return MODEL;
    }

    @Override
    protected void onBusyTaskResult(BusyTaskResult<Configurableparameters> result) {
        super.onBusyTaskResult(result);
        // Only successful, non-null results reach the cache; an error leaves the previously stored
        // JSON in place.
        if (result != null){
            if (!result.isError()){
                store(result.getData());
            }
        }
    }

    public BrimeliaConfigModel(){
        super();
        loadCache();
    }

    private void store(Configurableparameters data){
        LittleObjectConfig.saveObject(UserApplication.getInstance(), configCacheKey(),
                Json2Object.createJsonString(data));
    }

    private void loadCache(){
        final String json = (String) LittleObjectConfig.getObject(
                UserApplication.getInstance(), configCacheKey());
        Configurableparameters config = Json2Object.createJavaBean(json, Configurableparameters
                .class);
        setData(config);
    }

    /**
     * Key built from this class plus a fixed suffix; store and loadCache must use the same key to
     * see each other's data.
     */
    private String configCacheKey(){
        return new KeyBuffer().append(BrimeliaConfigModel.class)
                .append("mioijiconfiglist")
                .get();
    }

    public List<AllCity> getAllCity(){
        // Null until cached or fetched data exists.
        return getData() != null ? getData().getAll() : null;
    }

    @Override
    protected BusyTask<Configurableparameters, ? extends BusyModel<Configurableparameters>> createBusyTask() {
        return new BrimeliaBusyTask<Configurableparameters>(this) {
            @Override
            protected String doRequest() throws BrimeliaInfoException {
                return HttpClient.getInstance().loadConfig();
            }

            @Override
            protected Configurableparameters parseResult(JsonResult jsonResult) {
                return Json2Object.createJavaBean(jsonResult.getData(), Configurableparameters.class);
            }
        };
    }
}
