/*
 * Keeps a paged list and drives its loading. refresh or loadNextPage picks a pagination; load sets
 * the status and starts a task from newPageTask on getExecutor; the task hands its result back to
 * onPageTaskResult, which replaces or extends the items and sets the final status. lastResult
 * carries state from one round to the next: it supplies getError and the pagination the next page
 * is requested with. A refresh has to come first, since loadNextPage does nothing until a result
 * exists.
 */
package common.model.pagemodel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import common.model.ConfigurableModel;
import common.model.busy.BusyModel;
import common.model.error.TaskError;
import telvalix.model.pagemodel.PageModelStatus;
import telvalix.model.pagemodel.Pagination;

/**
 * A list built up page by page. Its value is the PageModelStatus: Refresh while the first page
 * loads, LoadMore while a later one does, then Nor or Error. A refresh replaces the items, a
 * later page is appended to them.
 */
public abstract class PageModel<D, P extends Pagination> extends ConfigurableModel<List<D>, PageModelStatus> {

    /**
     * Holds the last result handed back, whether it is an error or not. It is null until the first
     * task ends.
     */
    private PageTaskResult<D, P> lastResult;

    protected abstract PageTask<D, P, ? extends PageModel<D, P>> newPageTask(P pagination);

    protected abstract P createFirstPagination();

    public PageModelStatus getStatus() {
        return getValue();
    }

    @Override
    protected PageModelStatus createDefault() {
        return PageModelStatus.Created;
    }

    public List<D> getItems() {
        return getData();
    }

    /**
     * Reads the last result only, so any later load that finishes replaces the result this comes
     * from.
     */
    public TaskError getError() {
        return lastResult == null ? null : lastResult.getError();
    }

    public void refresh() {
        load(createFirstPagination());
    }

    /** Does nothing before the first page or when the last pagination has no next page. */
    public void loadNextPage() {
        // Reuses the pagination returned with the last page, so a task must put the next request's
        // pagination into its result.
        if (hasNextPage()) load(lastResult.getPagination());
    }

    public boolean hasNextPage() {
        return lastResult != null && lastResult.getPagination() != null && lastResult.getPagination().hasNext();
    }

    /** A load that comes while one is running is dropped. */
    private void load(P pagination) {
        PageModelStatus status = getStatus();
        // Example: a refresh that arrives while a next page is loading (LoadMore) is ignored, not
        // queued. After Error or Nor, a new load goes through.
        if (status == PageModelStatus.Refresh || status == PageModelStatus.LoadMore) return;
        // The status chosen here later decides whether onPageTaskResult appends the page or
        // replaces the items.
        setValue(pagination.isFirstPage() ? PageModelStatus.Refresh : PageModelStatus.LoadMore);
        newPageTask(pagination).start();
    }

    /** Runs on the executor thread. The items are set before the status, so listeners of Nor see them. */
    protected void onPageTaskResult(PageTaskResult<D, P> result) {
        // Read before any setValue in this method, so it still holds the status that load set.
        boolean more = getStatus() == PageModelStatus.LoadMore;
        if (result.isError()) {
            // On error the items are left as they were, so a failed next page keeps the pages
            // already loaded. The error result's pagination becomes the one hasNextPage looks at.
            lastResult = result;
            setValue(PageModelStatus.Error);
            return;
        }
        lastResult = result;
        // Example: with 20 items shown and LoadMore, a page of 10 gives a new list of 30; with
        // Refresh, it gives 10. A fresh list is built each time rather than the old one being
        // changed.
        List<D> items = new ArrayList<D>();
        if (more && getData() != null) items.addAll(getData());
        // A page with null data adds nothing, so a refresh that returns null leaves an empty list.
        if (result.getData() != null) items.addAll(result.getData());
        setData(items);
        setValue(PageModelStatus.Nor);
    }

    protected Executor getExecutor() {
        return BusyModel.DEFAULT_EXECUTOR;
    }
}
