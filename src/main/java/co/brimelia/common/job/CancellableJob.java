/*
 * A Runnable that can also be told to stop through cancel, which JobExecutor calls on jobs it has
 * already started.
 */
package co.brimelia.common.job;

public interface CancellableJob extends Runnable {
    void cancel();
}
