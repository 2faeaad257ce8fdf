/*
 * Base holder for a model's data value, which only subclasses may set.
 */
package telvalix.model;

public abstract class Model<D>{
	
	private D data;
	
	public D getData() {
		return data;
	}
	protected void setData(D data) {
		this.data = data;
	}

}
