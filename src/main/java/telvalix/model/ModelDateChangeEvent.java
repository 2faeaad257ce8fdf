/*
 * Event posted when a model's data is set or declared changed.
 */
package telvalix.model;

public class ModelDateChangeEvent extends ModelEventWithProducer{

	public ModelDateChangeEvent(Model<?> producer) {
		super(producer);
	}

}
