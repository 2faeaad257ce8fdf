/*
 * Unsynchronized holder for one value of type D; ConfigurableModel wraps both methods to add
 * locking and events.
 */
package common.model;

public abstract class DataHolder<D> {

    private D data;

    protected void setData(D data) {
        this.data = data;
    }

    public D getData () {
        return data;
    }
}
