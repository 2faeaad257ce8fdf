/*
 * Binds one model to one pagination. start hands the task to the model's executor, and run calls
 * the subclass's loadPage and passes its return value straight to the model's onPageTaskResult.
 * start is package-private, so within this package only PageModel launches tasks.
 */
package common.model.pagemodel;

import telvalix.model.pagemodel.Pagination;

/**
 * Loads one page for a model on the model's executor and hands the result back to it.
 */
public abstract class PageTask<D, P extends Pagination, M extends PageModel<D, P>> implements Runnable {

    private final M model;
    private final P pagination;

    public PageTask(M model, P pagination) {
        this.model = model;
        this.pagination = pagination;
    }

    public M getModel() {
        return model;
    }

    public P getPagination() {
        return pagination;
    }

    protected abstract PageTaskResult<D, P> loadPage(M model, P pagination);

    /** Runs on the executor thread; the result is handed back even when it holds an error. */
    @Override
    public void run() {
        model.onPageTaskResult(loadPage(model, pagination));
    }

    /**
     * Each call submits this same instance again; nothing here stops it from running twice.
     */
    void start() {
        model.getExecutor().execute(this);
    }
}
