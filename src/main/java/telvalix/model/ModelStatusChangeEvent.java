/*
 * Event posted whenever a model's status and status info are set.
 */
package telvalix.model;

public class ModelStatusChangeEvent extends ModelEventWithProducer{

	public ModelStatusChangeEvent(Model<?> producer) {
		super(producer);
	}

}
