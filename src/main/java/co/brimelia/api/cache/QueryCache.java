/*
 * Stores and reads a query's response JSON text by its parameters.
 */
package co.brimelia.api.cache;

import co.brimelia.api.QueryParam;

public interface QueryCache {
	public String get(QueryParam param);

	public void put(QueryParam param, String responseJSONString);
}
