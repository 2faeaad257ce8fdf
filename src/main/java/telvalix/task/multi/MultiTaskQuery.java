/*
 * Holds one parameter and the state MultiTask reads while a worker runs it. run clears cancel,
 * sets state 1, calls query, and keeps the returned value unless cancel set state 2 in the
 * meantime. setResult lets query publish partial results, which reach the listener only while
 * state is 3. result, state and cancel are volatile because the worker writes them while other
 * threads read them.
 */
package telvalix.task.multi;

/**
 * One query of a {@link MultiTask}: it runs {@link #query} on its parameter on a worker thread and
 * keeps the result. States: 0 not running or ended, 1 running, 2 cancelled, 3 running with an
 * updated result.
 */
public abstract class MultiTaskQuery<Param, Result> {

    private final Param param;
    private volatile Result result;
    private volatile int state;
    private volatile boolean cancel;
    /**
     * Set by attach when MultiTask builds or replaces the query. A query that was never attached
     * notifies no one.
     */
    private MultiTask<Param, Result> task;
    private int index;

    public MultiTaskQuery(Param param) {
        this.param = param;
    }

    /**
     * Does the work; runs on a worker thread and returns the result to keep.
     */
    protected abstract Result query(Param param);

    /**
     * Turns a failure into a result of the same type; none by default.
     */
    protected Result parseResult(telvalix.model.error.TaskError taskError) {
        return null;
    }

    public Param getParam() {
        return param;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
        // Only state 3 notifies. Under state 1, which is what run sets, the value is stored
        // silently.
        if (task != null && state == 3) task.notifyUpdate(index);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void cancel() {
        cancel = true;
        state = 2;
    }

    /**
     * Marks the query as ended; the worker stops after the current pass.
     */
    public void endRun() {
        cancel = true;
    }

    final void attach(MultiTask<Param, Result> task, int index) {
        this.task = task;
        this.index = index;
    }

    final void run() {
        // Clearing cancel here means a cancel or endRun made before run started leaves no trace in
        // the flag.
        cancel = false;
        state = 1;
        Result r = query(param);
        // Example: cancel during query sets state 2, so r is dropped and the state stays 2.
        // Otherwise result becomes r and state becomes 0, overwriting any value published through
        // setResult.
        if (state != 2) {
            result = r;
            state = 0;
        }
    }
}
