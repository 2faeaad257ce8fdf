/*
 * Process-wide holder for the configurable parameters, loaded through ConfigLoadTask by the
 * BusyModel machinery; callers read the result through the getters once loading has finished.
 */
package com.brimelia.config;

import com.brimelia.city.entity.AllCity;
import com.brimelia.city.entity.Configurableparameters;

import common.model.busy.BusyModel;
import common.model.busy.BusyModelStatus;
import common.model.busy.BusyTask;
import common.model.busy.BusyTaskResult;

import java.util.List;
import java.util.Map;

public class ConfigModel extends BusyModel<Configurableparameters> {

    private static ConfigModel instance;
    static Map<String, String> versions = new ApiVersionMap();

    public ConfigModel() {
        init();
    }

    /**
     * Creates the single instance on first use and calls refresh whenever its status is Created or
     * Error, so every call after a failed load retries it.
     */
    public static final ConfigModel getInstance() {
        if (instance == null) {
            instance = new ConfigModel();
        }
        if (instance.getStatus() == BusyModelStatus.Created
                || instance.getStatus() == BusyModelStatus.Error) {
            instance.refresh();
        }
        return instance;
    }

    private void init() {
    }

    @Override
    protected void onResult(BusyTaskResult<Configurableparameters> result) {
        super.onResult(result);
    }

    public Configurableparameters getConfigParameters() {
        return getData();
    }

    public Configurableparameters getParameters() {
        return getData();
    }

    /**
     * Returns null until data has loaded.
     */
    public List<AllCity> getAllCities() {
        return getData() != null ? getData().getAll() : null;
    }

    @Override
    protected BusyTask<Configurableparameters, ? extends BusyModel<Configurableparameters>> createTask() {
        // This model is passed both as the owning ConfigModel and as the BusyModel that receives
        // the result.
        return new ConfigLoadTask(this, this);
    }
}
