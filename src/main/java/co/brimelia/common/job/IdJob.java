/*
 * Wraps a CancellableJob with a random UUID id that JobExecutor uses as its map key. run executes
 * the wrapped job, swallows its exceptions and, in a finally block, reports the id to the finish
 * listener, so the entry is dropped whether the job succeeded or failed. cancel forwards to the
 * wrapped job and only logs its failures.
 */
package co.brimelia.common.job;

import android.util.Log;

import java.util.UUID;

class IdJob implements CancellableJob {
    private CancellableJob job;
    private JobFinishListener finishListener;

    private String id;

    public IdJob(CancellableJob job, JobFinishListener finishListener) {
        this.job = job;
        this.finishListener = finishListener;

        this.id = UUID.randomUUID().toString();
        Log.e("IdJob", "create id["+id+"]");

    }

    @Override
    public void cancel() {
        Log.e("IdJob", "cancel id["+id+"]");
        try{
            job.cancel();
        }catch(Exception e){
            e.printStackTrace();
            Log.e("cancelError", e.toString());
        }

    }

    public String getId() {
        return id;
    }

    @Override
    public void run() {
        Log.e("IdJob", "run id["+id+"]");
        try {
            job.run();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            finishListener.onJobFinished(id);
        }
        Log.e("IdJob", "complet id["+id+"]");

    }


}
