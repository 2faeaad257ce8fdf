/*
 * A model holding a list built page by page. refresh loads the first page and replaces the list,
 * and loadNextPage loads the following page and appends it. Each load gets a PageTask from the
 * subclass and runs it on the model's executor. The task reports back through onTaskResult, whose
 * stored result also supplies the pagination for the next page. Status is Refresh or LoadMore
 * while a load runs, then Nor or Error.
 */
package telvalix.model.pagemodel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import telvalix.model.ModelWithStaus;
import telvalix.model.busy.BusyModel;
import telvalix.model.error.TaskError;

public abstract class PageModel<D,P extends Pagination> extends ModelWithStaus<List<D>,PageModelStatus>{

	private PageTaskResult<D,P> lastTaskResult;
	private Executor executor = BusyModel.DEFAULT_EXECUTOR;
	private final Object busyLock = statusLock;

	@Override
	protected PageModelStatus defaultStatus() {
		return PageModelStatus.Created;
	}

	@Override
	public List<D> getData() {
		synchronized (busyLock) {
			return super.getData();
		}
	}

	public void refresh() {
		callLoadTask(getRefreshPagination());
	}

	protected abstract P getRefreshPagination();

	public void loadNextPage() {
		P nextPagination = getNextPagination();
		// Nothing loads before a first result exists, since the next pagination comes from the
		// last result and is null until then.
		if (nextPagination != null && nextPagination.hasNext()) {
			callLoadTask(nextPagination);
		}
	}

	public TaskError getError() {
		return lastTaskResult == null ? null : lastTaskResult.getError();
	}

	public boolean hasNextPage() {
		P pagination = getNextPagination();
		return pagination == null ? false : pagination.hasNext();
	}

	protected void onTaskResult(PageTaskResult<D,P> result) {
		lastTaskResult = result;
		if (result.isError()) {
			setStauts(PageModelStatus.Error);
		}else if(getStatus()==PageModelStatus.Refresh){
			setStauts(PageModelStatus.Nor);
			setData(result.getData());
		}else if(getStatus()==PageModelStatus.LoadMore){
			setStauts(PageModelStatus.Nor);
			// Appends into a copy of the list already stored, then stores the copy with setData.
			List<D> temp = getData();
			if(temp!= null){
				// Copying leaves any list handed out earlier by getData unchanged for callers
				// still holding it.
				temp = new ArrayList<D>(temp);
				temp.addAll(result.getData());
			}else{
				// With no list stored yet, the loaded page becomes the whole list.
				temp = result.getData();
			}
			setData(temp);
		}
	}

	@Override
	public PageModelStatus getStatus() {
		return super.getStatus();
	}

	protected abstract PageTask<D,P,? extends PageModel<D,P>> createPageTask(P pagination);

	private void callLoadTask(P pagination) {
		PageTask<D,P, ? extends PageModel<D,P>> task = null;
		// A task is created only when no load is running; if one is running, or createPageTask
		// returns null, nothing starts and status is unchanged.
		if(getStatus()!=PageModelStatus.Refresh&&getStatus()!=PageModelStatus.LoadMore) task = createPageTask(pagination);
		if(task!=null){
			// E.g. TotalNumPagePagination.FIRST_NUM_PAGE_PAGINATION has page 0, so isFirstPage is
			// true and status becomes Refresh.
			setStauts(pagination.isFirstPage() ? PageModelStatus.Refresh : PageModelStatus.LoadMore);
			task.start();
		}
	}

	private P getNextPagination() {
		// The pagination carried by the last result describes the page to request next.
		return lastTaskResult == null ? null : lastTaskResult.getPagination();
	}
	
	protected void setData(List<D> data){
		synchronized (busyLock) {
			super.setData(data);
		}
	};

	protected Executor getExecutor(){
		return executor;
	}
	
}
