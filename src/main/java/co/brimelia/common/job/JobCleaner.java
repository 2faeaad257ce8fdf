/*
 * Finish listener that removes a finished job's id from its JobExecutor's map, locking on that map
 * as the executor does so removal cannot interleave with submit or cancel.
 */
package co.brimelia.common.job;

class JobCleaner implements JobFinishListener {
    final JobExecutor owner;

    JobCleaner(JobExecutor owner) {
        this.owner = owner;
    }

    @Override
    public void onJobFinished(String jobId) {
        synchronized (owner.jobs) {
            owner.jobs.remove(jobId);
        }
    }
}
