/*
 * Model that loads its data by running a task on an executor, tracking progress as a
 * BusyModelStatus value. refresh starts a task from createTask unless the status is already Busy.
 * The task's run calls onResult, which stores the result and then either sets the data and status
 * Nor or sets status Error. Until the first status is set, the status reads as getInitialStatus
 * (Created by default), and each change posts the parent class's events.
 */
package common.model.busy;

import common.model.ConfigurableModel;
import common.model.error.TaskError;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class BusyModel<D> extends ConfigurableModel {

    /**
     * One cached pool shared by all models, creating threads on demand and reusing idle ones.
     */
    public static final Executor DEFAULT_EXECUTOR = Executors.newCachedThreadPool();

    private BusyTaskResult<D> result;
    private Executor executor = DEFAULT_EXECUTOR;

    protected void onResult(BusyTaskResult<D> result) {
        // Runs on the executor thread, so its events are posted from there; the stored result is
        // replaced on success and failure alike.
        this.result = result;
        if (!result.isError()) {
            // Data is set before the status, so a listener that sees Nor can already read the new
            // data.
            setData(result.getData());
            setValue(BusyModelStatus.Nor);
        } else {
            setValue(BusyModelStatus.Error);
        }
    }

    /**
     * The same object as the parent's lock, so these overrides and the parent's methods share one
     * monitor; Java locks are re-entrant, so nesting is allowed.
     */
    private final Object lock2 = lock;

    @Override
    protected void setData (Object data) {
        synchronized (lock2) {
            super.setData(data);
        }
    }

    protected abstract BusyTask<D, ? extends BusyModel<D>> createTask();

    public void refresh() {
        startBusy();
    }

    public TaskError getError() {
        // Null before any result and after a successful one.
        return result == null ? null : result.getError();
    }

    protected BusyModelStatus getInitialStatus() {
        return BusyModelStatus.Created;
    }

    @Override
    public D getData() {
        synchronized (lock2) {
            return (D) super.getData();
        }
    }

    @Override
    public Object getValue() {
        // getStatus calls super.getValue, not this override, so there is no recursion.
        return getStatus();
    }

    @Override
    protected Object createDefault() {
        return getInitialStatus();
    }

    public BusyModelStatus getStatus() {
        return (BusyModelStatus) super.getValue();
    }

    protected void startBusy() {
        // A refresh while Busy does nothing. Busy is set before the task starts, so a task that
        // finishes at once cannot have its status overwritten back to Busy.
        if (getStatus() != BusyModelStatus.Busy) {
            setValue(BusyModelStatus.Busy);
            createTask().startTask();
        }
    }

    protected Executor getExecutor() {
        return executor;
    }
}
