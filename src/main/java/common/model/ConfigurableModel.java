/*
 * Model with two guarded parts: data inherited from DataHolder and a typed value with a tag. Each
 * write takes the per-instance lock, stores the change and posts an event on the default EventBus:
 * DataUpdateEvent for data, ModelRefreshEvent for the value. Reads take the same lock, and
 * getValue falls back to createDefault while no value is stored.
 */
package common.model;

import de.greenrobot.event.EventBus;

public abstract class ConfigurableModel<D, T> extends DataHolder<D> {

    private T value;
    private String tag;
    /**
     * A per-instance object is used as the lock object. Subclasses lock on it too, so one model
     * has one monitor.
     */
    protected final Object lock = new Object();

    @Override
    protected void setData(D data) {
        synchronized (lock) {
            super.setData(data);
            DataUpdateEvent event = new DataUpdateEvent(this);
            // Posted while the lock is still held.
            EventBus.getDefault().post(event);
        }
    }

    protected void updateValue(T v, String tag) {
        synchronized (lock) {
            this.value = v;
            this.tag = tag;
            ModelRefreshEvent event = new ModelRefreshEvent(this);
            EventBus.getDefault().post(event);
        }
    }

    protected void setValue(T v) {
        // The tag is set to empty; this class stores it but never reads it.
        updateValue(v, "");
    }

    @Override
    public D getData() {
        synchronized (lock) {
            return super.getData();
        }
    }

    protected abstract T createDefault();

    public T getValue() {
        synchronized (lock) {
            // A null value gives a fresh default on each call; the default is not stored.
            return value != null ? value : createDefault();
        }
    }
}
