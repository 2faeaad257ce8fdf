package common.model.busy;

import com.brimelia.common.task.SyncJsonTask;
import com.brimelia.net.json.JsonResult;

/**
 * Bridges SyncJsonTask to the owning NetBusyTask, which supplies both the URL and the parsing.
 */
class NetTask extends SyncJsonTask {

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
        return buildUrl((Void[]) params);
    }

    protected String buildUrl(Void... params) {
        return owner.getRequestUrl();
    }
}
