/*
 * Receives start, error and finish callbacks from a Task's notify methods.
 */
package co.brimelia.common.task;

public interface TaskListener {
    void onStart();
    void onError(Exception ex);
    void onFinish();
}
