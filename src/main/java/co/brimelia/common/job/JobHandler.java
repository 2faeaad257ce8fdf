/*
 * Receives delayed-job messages with what 1 and the job id as obj, and starts that job through the
 * singleton JobExecutor.
 */
package co.brimelia.common.job;

import android.os.Handler;
import android.os.Message;

class JobHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            ((JobExecutor)JobExecutor.getInstance()).runJob((String)msg.obj);
        }
    }
}
