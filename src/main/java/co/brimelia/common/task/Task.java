/*
 * Base for work that reports progress to at most one TaskListener. setListener returns the task
 * for chaining, and each notify method does nothing while no listener is set.
 */
package co.brimelia.common.task;

/**
 * 可通过 {@link Task#setListener(TaskListener)} 监听开始、出错和结束
 */
public abstract class Task {
    private TaskListener listener;

    public abstract Task create();

    public Task setListener(TaskListener listener) {
        this.listener = listener;
        return this;
    }

    public void notifyError(Exception ex) {
        if (listener != null) {
            listener.onError(ex);
        }
    }

    public void notifyStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public void notifyFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }
}
