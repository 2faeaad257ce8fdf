/*
 * Adds a status to Model and broadcasts changes on the default EventBus. setStatus posts a
 * ModelStatusChangeEvent, and setData or notifyDataChanged posts a ModelDateChangeEvent. Data and
 * status reads and writes go through statusLock. Events are posted while it is held, so
 * subscribers called on the posting thread run under the lock.
 */
package telvalix.model;

import de.greenrobot.event.EventBus;

public abstract class ModelWithStaus<D,T> extends Model<D>{
	private T status;
	private String statusInfo;
	/**
	 * Per-instance lock object. Subclasses lock on it too, so one model has one monitor.
	 */
	protected final Object statusLock=new Object();
	
	public D getData() {
		synchronized (statusLock) {
			return super.getData();
		}
	}
	
	public T getStatus() {
		
		synchronized (statusLock) {
			// A null status, including before the first set, falls back to the subclass's
			// defaultStatus.
			return status !=null ? status : defaultStatus();
		}
	}
	
	public String getStatusInfo() {
		return statusInfo;
	}
	
	protected void setStatus(T status,String info) {
		
		synchronized (statusLock) {
			this.status = status;
			this.statusInfo =info;
			ModelStatusChangeEvent event=new ModelStatusChangeEvent(this);
			EventBus.getDefault().post(event);
		}
	}
	
	protected void setStauts(T status) {
		setStatus(status, "");
	}
	
	protected abstract T defaultStatus();
	
	protected void setData(D data) {
		
		synchronized (statusLock) {
			super.setData(data);
			ModelDateChangeEvent event=new ModelDateChangeEvent(this);
			EventBus.getDefault().post(event);
		}
	}
	
	public void notifyDataChanged(){
		synchronized (statusLock) {
			ModelDateChangeEvent event=new ModelDateChangeEvent(this);
			EventBus.getDefault().post(event);
		}
	}
}
