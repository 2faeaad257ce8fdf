/*
 * Builds a bug-report request from the token and uid of getUser(), the stored image paths and the
 * description, then turns the JSON reply into a Boolean. buildRequestUrl delegates to
 * submitReport, so a subclass can override either one. The reply goes through convertResult to
 * checkResult, which accepts any reply as success.
 */
package common.android.reportbug;

import android.app.Activity;

import com.brimelia.common.task.NewJsonAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;

import java.util.List;

public abstract class BaseReportTask extends NewJsonAsyncTask<Void, Void, Boolean> {

	private List<String> imagePathes;
        private String description;

        public BaseReportTask(Activity activity, List<String> imagePathes, String desc) {
          super(activity);
          this.imagePathes = imagePathes;
          this.description = desc;
        }

        /**
         * Returns true for any reply, null included; override to inspect the JSON.
         */
        protected Boolean checkResult(JsonResult json){
          return true;
        };

        @Override
	protected String buildRequestUrl(Void... params) throws com.brimelia.BrimeliaInfoException {
		return submitReport(params);
	}

	protected String submitReport(Void... params) throws com.brimelia.BrimeliaInfoException {

        return NetworkClient.getInstance().reportBug(getUser().getToken(), getUser().getUid(), imagePathes, description);
	};

	@Override
	protected Boolean convertResult(JsonResult json) {
		return checkResult(json);
	}
}
