/*
 * Background request that sends the current user's token and uid, the image file paths and the
 * description through HttpClient.reportBug. parseResult ignores the JSON content, so subclasses
 * see true for every response that reaches parsing.
 */
package brimelia.reportbug;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.JsonResult;

import java.util.List;

public abstract class ReportBugTask extends BrimeliaAsyncTask<Void, Void, Boolean> {
    private List<String> files;
    private String description;

    public ReportBugTask(Activity activity, List<String> files, String description) {
        super(activity);
        this.files = files;
        this.description = description;
    }

    @Override
    protected String doRequest(Void... params) throws BrimeliaInfoException {
        return HttpClient.getInstance().reportBug(getUser().getToken(), getUser().getUid(), files, description);
    }

    @Override
    protected Boolean parseResult(final JsonResult jsonResult) {
        return true;
    }

}
