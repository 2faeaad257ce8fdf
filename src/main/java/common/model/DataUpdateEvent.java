/*
 * Event that ConfigurableModel posts after its data is replaced, carrying the model that changed.
 */
package common.model;

public class DataUpdateEvent extends ModelEvent {
    public DataUpdateEvent(DataHolder<?> model) {
        super(model);
    }
}
