/*
 * Runs CancellableJobs on a cached thread pool, keyed by IdJob ids in a map guarded by locking on
 * the map itself. A zero or negative delay runs the job at once; a positive delay posts a what 1
 * message carrying the id to a static JobHandler, which later calls runJob on the getInstance
 * singleton. When a job finishes, JobCleaner drops its id, and cancel either removes a
 * still-queued message or calls cancel on the job.
 */
package co.brimelia.common.job;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.UiThread;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class JobExecutor implements JobScheduler {
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first loads this
     * class.
     */
    private static Handler handler = new JobHandler();

    private Executor executor = Executors.newCachedThreadPool();
    final Map<String, CancellableJob> jobs = new HashMap<String, CancellableJob>();

    private JobFinishListener cleaner = new JobCleaner(this);


    ///////////////////////////////////////////////////////////////////////////
    // 单例相关
    ///////////////////////////////////////////////////////////////////////////

    public static JobScheduler instance;

    /**
     * 提供一个 {@link JobScheduler} 的单例
     */
    @UiThread
    public static JobScheduler getInstance() {
        // Not synchronized; the @UiThread contract keeps callers on one thread so only one
        // instance is built.
        if (instance == null) {
            instance = new JobExecutor();
        }
        return instance;
    }


    final void runJob(String id) {
        synchronized (jobs) {
            CancellableJob job = jobs.get(id);
            executor.execute(job);
        }
    }

    @Override
    public String submit(CancellableJob job) {
        return submitDelayed(job, 0);
    }

    @Override
    public String submitDelayed(CancellableJob job, int delayed) {
        IdJob idJob;
        // An IdJob passed in keeps its own id and listener instead of being wrapped again.
        if (job instanceof IdJob) {
            idJob = (IdJob) job;
        } else {
            idJob = new IdJob(job, cleaner);
        }

        synchronized (jobs) {
            // Registered before scheduling so runJob and cancel can find it by id.
            jobs.put(idJob.getId(), idJob);
        }
        if (delayed > 0) {
            Message msg = handler.obtainMessage(1);
            msg.obj = idJob.getId();

            handler.sendMessageDelayed(msg, delayed);
        } else {
            runJob(idJob.getId());
        }

        return idJob.getId();
    }

    @Override
    public void cancel(String jobId) {
        synchronized (jobs) {
            // Handler matches the message object by reference, so jobId must be the same String
            // instance submit returned; a delayed job found here is dropped before it ever runs.
            if (handler.hasMessages(1, jobId)) {
                handler.removeMessages(1, jobId);
                jobs.remove(jobId);
                Log.e("JobExecutor", "cancel delay id[" + jobId + "]");
            } else {
                // For a started job this removes the entry and asks it to stop; an id no longer in
                // the map does nothing.
                CancellableJob job = jobs.remove(jobId);
                Log.e("JobExecutor", "cancel jobId" + jobId);
                if (job != null) {
                    Log.e("JobExecutor", "cancel jobId (job not null)" + jobId);
                    job.cancel();
                }
            }
        }
    }

    @Override
    public boolean isDelayed(String jobId) {
        return handler.hasMessages(1, jobId);
    }


}
