/*
 * Callback an IdJob uses to report, by id, that its run has ended.
 */
package co.brimelia.common.job;

interface JobFinishListener {
    void onJobFinished(String jobId);
}
