/*
 * Base for model events, carrying the model that posted the event.
 */
package telvalix.model;

public abstract class ModelEventWithProducer{
	private Model<?> producer;
	public ModelEventWithProducer(Model<?> producer) {
		this.producer=producer;
	}
	public Model getProducer() {
		return producer;
	}

}
