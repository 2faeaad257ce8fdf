/*
 * Fans a list of parameters out to queries built by createQuery, one per index, and runs them on a
 * shared cached thread pool. Each start posts onStart to the main thread, runs the query on a
 * worker, then posts onStop; a query reports intermediate results through notifyUpdate, which
 * posts onUpdate. The querys list is shared state: the worker's stop callback looks the query up
 * by index, so replaceQuery can swap an entry and silence the old query's stop. Listener calls
 * always go through the main-thread Handler, never directly from a worker.
 */
package telvalix.task.multi;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import telvalix.model.error.TaskError;

/**
 * Runs one {@link MultiTaskQuery} per parameter side by side on worker threads and tells its
 * listener, on the main thread, when each query starts, updates and stops.
 */
public abstract class MultiTask<Param, Result> {

    /**
     * Told of each query's progress by its index.
     */
    public interface OnMutiTaskQueryListener {

        void onStart(int index);

        void onStop(int index);

        void onError(TaskError error);

        void onUpdate(int index);
    }

    /**
     * One pool serves every MultiTask instance. Because it is cached, each running query gets its
     * own thread and nothing waits in a queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Built on the main looper whatever thread constructs the task, so all listener callbacks land
     * on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Param> params;
    private final List<MultiTaskQuery<Param, Result>> querys = new ArrayList<MultiTaskQuery<Param, Result>>();
    private OnMutiTaskQueryListener listener;

    public MultiTask(List<Param> params) {
        this.params = params;
        // Query i is attached with index i, the same position it holds in querys and params. For
        // example, params [a, b] give queries at 0 and 1 that report those indexes.
        for (int i = 0; i < params.size(); i++) {
            MultiTaskQuery<Param, Result> query = createQuery(params.get(i));
            query.attach(this, i);
            querys.add(query);
        }
    }

    protected abstract MultiTaskQuery<Param, Result> createQuery(Param param);

    public List<MultiTaskQuery<Param, Result>> getQuerys() {
        return querys;
    }

    /**
     * The parameters the task was created with.
     */
    public List<Param> getParams() {
        return params;
    }

    /**
     * The parameters of the queries as they stand now, replacements included.
     */
    public List<Param> getCurrentParams() {
        // Differs from getParams only after replaceQuery. For example, params [a, b] followed by
        // replaceQuery(1, c) give [a, c] here but still [a, b] from getParams.
        List<Param> list = new ArrayList<Param>();
        for (MultiTaskQuery<Param, Result> query : querys) {
            list.add(query.getParam());
        }
        return list;
    }

    public void setOnMutiTaskQueryListener(OnMutiTaskQueryListener listener) {
        this.listener = listener;
    }

    public int getQueryCount() {
        return querys.size();
    }

    /** Starts every query; with wait the call returns once all of them have run. */
    public void start(boolean wait) {
        if (!wait) {
            start();
            return;
        }
        // One count per query. With zero queries the latch starts at zero, so await returns at
        // once.
        final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(querys.size());
        for (int i = 0; i < querys.size(); i++) {
            final int index = i;
            final MultiTaskQuery<Param, Result> query = querys.get(i);
            query.setState(1);
            // The state is set and onStart posted before the worker is submitted, so the
            // listener's onStart is queued ahead of its onStop.
            post(index, true);
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    query.run();
                    // Posted directly from the worker, without the replacement check that
                    // startQuery makes.
                    post(index, false);
                    done.countDown();
                }
            });
        }
        try {
            // Blocks the caller until every query has run. If this is called on the main thread,
            // the posted onStart and onStop run only after it returns, since they wait on the same
            // looper.
            done.await();
        } catch (InterruptedException e) {
            // An interrupt ends the wait early while queries may still be running; the interrupt
            // flag is restored for the caller.
            Thread.currentThread().interrupt();
        }
    }

    public void start() {
        for (int i = 0; i < querys.size(); i++) {
            startQuery(i);
        }
    }

    /**
     * Cancels the query at the index and runs a new one for the given parameter in its place.
     */
    public void replaceQuery(int index, Param param) {
        // The old query's worker is not stopped. cancel sets its state to 2, so its run keeps no
        // result.
        querys.get(index).cancel();
        MultiTaskQuery<Param, Result> query = createQuery(param);
        query.attach(this, index);
        querys.set(index, query);
        // Posts onStart for the same index again, with no onStop for the cancelled query.
        startQuery(index);
    }

    public void cancel() {
        for (MultiTaskQuery<Param, Result> query : querys) {
            query.cancel();
        }
    }

    private void startQuery(final int index) {
        final MultiTaskQuery<Param, Result> query = querys.get(index);
        query.setState(1);
        post(index, true);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                query.run();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread. If the slot has been replaced in the meantime,
                        // the old query's stop is dropped, so the listener hears onStop only from
                        // the query currently at that index.
                        if (querys.get(index) == query) post(index, false);
                    }
                });
            }
        });
    }

    /**
     * Called from setResult, normally on a worker thread; the update is handed to the main thread.
     */
    final void notifyUpdate(final int index) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onUpdate(index);
            }
        });
    }

    /**
     * Start and stop both go through the handler, so they reach the listener in posting order on
     * the main thread. The listener is read only when the callback runs, so one set after the post
     * still hears it.
     */
    private void post(final int index, final boolean start) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (start) listener.onStart(index);
                else listener.onStop(index);
            }
        });
    }
}
