/*
 * A model whose data is loaded by a background task. refresh sets status to Busy, asks the
 * subclass for a new task and starts it on the model's executor. When the task ends,
 * onBusyTaskResult stores the result, sets data on success and moves status to Nor or Error. A
 * refresh made while status is Busy returns without starting a task.
 */
package telvalix.model.busy;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import telvalix.model.ModelWithStaus;
import telvalix.model.error.TaskError;

public abstract class BusyModel<D> extends ModelWithStaus<D, BusyModelStatus>{

	private BusyTaskResult<D> lastTaskResult;
	/**
	 * The static DEFAULT_EXECUTOR is initialized when the class loads, before any instance field,
	 * so this is not null even though it is declared below.
	 */
	private Executor executor = DEFAULT_EXECUTOR;
	public static final Executor DEFAULT_EXECUTOR = Executors.newCachedThreadPool();

	/**
	 * The same object as statusLock, so getData and setData hold one monitor.
	 */
	private final Object busyLock=statusLock;
	public D getData() {
		synchronized (busyLock) {
			return super.getData();
		}
	}

	public void refresh() {
		callBusyTaskTorefresh();
	}

	public TaskError getError() {
		return lastTaskResult==null? null : lastTaskResult.getError();
	}

	protected void onBusyTaskResult(BusyTaskResult<D> result) {
		lastTaskResult=result;
		// Data is set before status becomes Nor, so a listener reacting to the status event
		// already reads the new data; on error the previous data stays.
		if(!result.isError()){
			setData(result.getData());
			setStauts(BusyModelStatus.Nor);
		}else{
			setStauts(BusyModelStatus.Error);
		}
	}

	@Override
	protected BusyModelStatus defaultStatus() {
		return BusyModelStatus.Created;
	}

	@Override
	public BusyModelStatus getStatus() {
		return super.getStatus();
	}

	protected void callBusyTaskTorefresh() {
		if(getStatus()==BusyModelStatus.Busy) return;
		setStauts(BusyModelStatus.Busy);
		BusyTask<D, ? extends BusyModel<D>> task = createBusyTask();
		task.start();
	}

	/**
	 * Called once per accepted refresh; each call must return a fresh task bound to this model.
	 */
	protected abstract BusyTask<D,? extends BusyModel<D>> createBusyTask();
	
	protected void setData(D data) {
		synchronized (busyLock) {
			super.setData(data);
		}
	}

	protected Executor getExecutor(){
		return executor;
	}
}
