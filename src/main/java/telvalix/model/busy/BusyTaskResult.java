/*
 * Outcome of a background task: data on success or a TaskError; a non-null error alone marks it
 * failed.
 */
package telvalix.model.busy;

import telvalix.model.error.TaskError;

public class BusyTaskResult<D> {
	private D data;
	private TaskError error;
	
	public D getData() {
		return data;
	}
	public void setData(D data) {
		this.data = data;
	}
	public boolean isError() {
		return error!=null;
	}
	public void setError(TaskError error) {
		this.error = error;
	}
	public TaskError getError() {
		return error;
	}
	
}
