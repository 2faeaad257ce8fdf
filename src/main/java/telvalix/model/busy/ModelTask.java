/*
 * Background task for any Model, started on the shared BusyModel pool by default. Unlike BusyTask
 * it never changes the model itself. onFinish does nothing unless overridden and receives the
 * result on the worker thread.
 */
package telvalix.model.busy;

import java.util.concurrent.Executor;

import telvalix.model.Model;

/**
 * Task bound to any Model; run() passes the result to onFinish.
 */
public abstract class ModelTask<D,M extends Model<?>> implements Runnable{

	
	private M model;
	
	public ModelTask(M model) {
		this.model=model;
	}
	
	public M getModel() {
		return model;
	}
	
	@Override
	public void run() {
		onFinish(doingBackground(model));
	}
	
	protected abstract BusyTaskResult<D> doingBackground(M model);
	
	protected void onFinish(BusyTaskResult<D> taskResult){
		
	}
	
	protected void start() {
		startOnExecutor(BusyModel.DEFAULT_EXECUTOR);
	}
	
	protected void startOnExecutor(Executor executor) {
		executor.execute(this);
	}
}
