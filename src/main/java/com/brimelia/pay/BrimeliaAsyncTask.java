/*
 * Runs an HTTP call off the UI thread and sorts its outcome into a status code that onPostExecute
 * uses to pick a reaction. Subclasses supply HttpRequest for the call and processResult for a
 * successful payload. doInBackground parses the reply into a JsonResult and records code and
 * errorMsg, which are then read in onPostExecute; only code 0 reaches processResult.
 */
package com.brimelia.pay;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.common.os.AsyncTaskWithLoadDialog;
import com.brimelia.dialog.DialogMsg;
import com.brimelia.dialog.BrimeliaAlertDialog;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;

import testmioji.DebugLog;

@Deprecated
public abstract class BrimeliaAsyncTask extends AsyncTaskWithLoadDialog<String, String, String> {
    /**
     * Starts at 100, which onPostExecute treats as a network failure.
     */
    private int code = 100;

    public int getCode() {
        return code;
    }

    /**
     * error message
     */
    private String errorMsg = "";

    public BrimeliaAsyncTask(Activity context) {
        super(context);
    }

    /**
     * @param params params[0]:type params[1]:token params[2]:query
     */
    @Override
    protected String doInBackground(String... params) {

        // params needs at least three entries; fewer throw here, before the try block can catch
        // anything.
        String type = params[0];
        String token = params[1];
        String query = params[2];
        String data = null;
        try {
            String result = HttpRequest(type, token, query);
            DebugLog.e(result);

            JsonResult jsonResult = Json2Object.createJavaBean(result, JsonResult.class);

            // An unparsable reply gives code 4 with a fixed message and null data.
            if (jsonResult == null) {
                code = 4;
                errorMsg = "数据错误";
            } else {
                code = jsonResult.getCode();
                // Server code 3 is kept as is with null data; any other nonzero code is replaced
                // by 5 together with the server's error message.
                if (jsonResult.getCode() == 0) {
                    data = jsonResult.getData();
                } else if (jsonResult.getCode() == 3) {
                    // token失效

                } else {
                    // 其他错误
                    code = 5;
                    errorMsg = jsonResult.getErrorMsg();
                }
            }
        } catch (BrimeliaInfoException e1) {
            DebugLog.e(e1.getMessage() + " ");
            // A BrimeliaInfoException without a message counts as a network failure (100); one
            // with a message becomes code 4 carrying that message.
            if (e1.getMessage() == null) {
                code = 100;
                errorMsg = UserApplication.getInstance().getString(R.string.Ept_msg_Net_Exception);
            } else {
                code = 4;
                errorMsg = e1.getMessage();
            }
        } catch (Exception e) {
            // Any other exception gives -1, which falls to the default branch in onPostExecute.
            code = -1;
            errorMsg = UserApplication.getInstance().getString(R.string.Ept_msg_Net_Exception);
            e.printStackTrace();
        }

        return data;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Codes 4 and 5 show nothing here; their text stays available through getErrorMsg. For
        // example, a server reply with code 7 ends as 5 and shows no dialog, while -1 reaches the
        // OtherException toast.
        switch (getCode()) {
            case 3:// token 失效
                BrimeliaAlertDialog.getInstance().showCertificateErrorDialog(getContext());
                break;
            case 0:
                processResult(result);
                break;
            case 4:
            case 5:
                break;
            case 100:
                BrimeliaAlertDialog.getInstance().showNetExceptionDialogConfirmToFinish(getContext(),
                        DialogMsg.createByResId(R.string.Ept_msg_Net_Exception, getContext()));
                break;
            default:
                OtherException();
                break;
        }
    }

    /**
     * Subclasses may override this to react to code -1 and any other unlisted code; by default it
     * shows a short toast.
     */
    protected void OtherException() {
    	UserApplication.getInstance().showToast(
                getContext(), "- -!");
    }

    /**
     * Gives the error message that before set.
     *
     * @return the string error message.
     * @see {@link #errorMsg}
     */
    protected String getErrorMsg() {
        return errorMsg;
    }

    /**
     * For Http request
     *
     * @param type
     * @param token
     * @param query
     * @return
     * @throws BrimeliaInfoException
     */
    public abstract String HttpRequest(String type, String token, String query)
            throws BrimeliaInfoException;

    /**
     * For result when {@link #onPostExecute(String)} code == 0
     *
     * @param result
     */
    public abstract void processResult(String result);
}
