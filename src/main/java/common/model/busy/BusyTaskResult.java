/*
 * Outcome of a BusyTask: data on success or a TaskError, plus an optional map of extra values. A
 * result counts as an error exactly when the error is non-null, whatever the data holds.
 */
package common.model.busy;

import common.model.error.TaskError;

import java.io.Serializable;
import java.util.Map;

public class BusyTaskResult<D> implements Serializable{
    private D data;
    private TaskError error;
    private Map<String, Object> otherData;

    public D getData() {
        return data;
    }

    public TaskError getError() {
        return error;
    }

    public Object getOtherData(String key) {
        // The map starts null, so setOtherData must be called first; a missing key returns null.
        return otherData.get(key);
    }

    public boolean isError() {
        return error != null;
    }

    public void setData(D data) {
        this.data = data;
    }

    public void setError(TaskError error) {
        this.error = error;
    }

    public void setOtherData(Map<String, Object> otherData) {
        this.otherData = otherData;
    }
}
