package common.model.busy;

import com.brimelia.net.json.JsonResult;

/**
 * Bridges the JSON request task to the owning NetBusyTask, which supplies both the URL and the parsing.
 */
class NetTask extends com.brimelia.common.task.BusyTask {

    final NetBusyTask owner;

    NetTask(NetBusyTask owner) {
        this.owner = owner;
    }

    @Override
    protected Object convert(JsonResult json) {
        return owner.parseResult(json);
    }

    @Override
    protected String buildRequestUrl(Object[] params) {
        // The params are not used; the owner supplies the URL.
        return buildUrl();
    }

    protected String buildUrl(Void... params) {
        return owner.getRequestUrl();
    }
}
