/*
 * A Runnable that does a model's background work on the model's executor, then passes the result
 * to the model's onBusyTaskResult on that same worker thread.
 */
package telvalix.model.busy;

import java.util.concurrent.Executor;

public abstract class BusyTask<D,M extends BusyModel<D>> implements Runnable{

	private M model;
	public BusyTask(M model) {
		this.model=model;
	}
	
	@Override
	public void run() {
		BusyTaskResult<D> result=doingBackground(this.model);
		model.onBusyTaskResult(result);
	}
	

	protected abstract BusyTaskResult<D> doingBackground(M model);
	
	protected void start() {
		startOnExecutor(model.getExecutor());
	}
	
	protected void startOnExecutor(Executor executor) {
		executor.execute(this);
	}
}
