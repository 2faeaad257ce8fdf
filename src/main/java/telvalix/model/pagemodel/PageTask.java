/*
 * A Runnable that loads one page for a PageModel. run fetches with the model and pagination fixed
 * at construction, then hands the PageTaskResult to the model's onTaskResult on the same worker
 * thread. start uses the model's executor.
 */
package telvalix.model.pagemodel;

import java.util.concurrent.Executor;

public abstract class PageTask<D,P extends Pagination,M extends PageModel<D,P>> implements Runnable{

	private P pagination;
	private M model;

	public PageTask(M model,P pagination) {
		this.model = model;
		this.pagination=pagination;
	}

	protected abstract PageTaskResult<D,P> doingBackground(M model,P pagination);

	protected M getModel() {
		return model;
	}
	
	@Override
	public void run() {
		PageTaskResult<D,P> result = doingBackground(model, pagination);
		model.onTaskResult(result);
	}
	
	protected void start() {
		startOnExecutor(model.getExecutor());
	}
	
	protected void startOnExecutor(Executor executor) {
		executor.execute(this);
	}
	
}
