/*
 * Contract for submitting CancellableJobs now or after a delay in milliseconds, returning an id
 * that cancel and isDelayed take.
 */
package co.brimelia.common.job;

public interface JobScheduler {
    String submit(CancellableJob job);

    /**
     * 会将job封装成 {@link co.brimelia.common.job.IdJob}, 这样能够监听job执行完成
     */
    String submitDelayed(CancellableJob job, int delayed);

    void cancel(String jobId);

    boolean isDelayed(String jobId);
}
