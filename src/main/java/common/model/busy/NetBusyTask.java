/*
 * Busy task that fetches over the network: doInBackground runs a NetTask that takes the URL from
 * getRequestUrl and parses the JSON reply with parseResult, returning whatever NetTask.execute
 * gives.
 */
package common.model.busy;

import com.brimelia.net.json.JsonResult;

public abstract class NetBusyTask<D> extends BusyTask<D, BusyModel<D>>{

    public NetBusyTask(BusyModel<D> model) {
        super(model);
    }

    @Override
    protected BusyTaskResult<D> doInBackground(BusyModel<D> model) {
        return new NetTask(this).execute();
    }

    protected abstract String getRequestUrl();
    protected abstract D parseResult(JsonResult json);
}
