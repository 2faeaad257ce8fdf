/*
 * Sends the report with the activity's images and description and closes the activity on success.
 * setFinishOnError(false) is set in the constructor, before the task runs.
 */
package common.android.reportbug;

import java.util.List;

class SubmitReportTask extends BaseReportTask {

    final ReportBugAty activity;

    public SubmitReportTask(ReportBugAty activity, List<String> imagePathes, String content) {
        super(activity, imagePathes, content);
        this.activity = activity;
        setFinishOnError(false);
    }

    @Override
    protected void onSuccess(Boolean result) {
        activity.finish();
    }
}
