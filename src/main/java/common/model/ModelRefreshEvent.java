/*
 * Event that ConfigurableModel posts after its value and tag are updated, carrying the model that
 * changed.
 */
package common.model;

public class ModelRefreshEvent extends ModelEvent {
    public ModelRefreshEvent(DataHolder<?> model) {
        super(model);
    }
}
