/*
 * Base for model events, keeping a reference to the posting model so subscribers can tell sources
 * apart. getModel returns it as a raw DataHolder.
 */
package common.model;

public abstract class ModelEvent {

    private DataHolder<?> model;

    public ModelEvent(DataHolder<?> model) {

        this.model = model;
    }

    public DataHolder getModel() {
        return model;
    }
}
