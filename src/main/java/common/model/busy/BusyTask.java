/*
 * Background job bound to one BusyModel: startTask submits it to the model's executor, and run
 * computes a result with doInBackground and hands it straight to the model's onResult. Both calls
 * run on the executor thread, not the caller's.
 */
package common.model.busy;

import java.util.concurrent.Executor;

public abstract class BusyTask<D, M extends BusyModel<D>> implements Runnable {

    private M model;

    public BusyTask(M model) {
        this.model = model;
    }

    protected abstract BusyTaskResult<D> doInBackground(M model);

    protected void execute(Executor executor) {
        executor.execute(this);
    }

    protected void startTask() {
        execute(model.getExecutor());
    }

    @Override
    public void run() {
        BusyTaskResult<D> result = doInBackground(model);
        model.onResult(result);
    }
}
