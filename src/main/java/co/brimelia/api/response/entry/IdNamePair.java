/*
 * Serializable id and name pair with public fields and no logic.
 */
package co.brimelia.api.response.entry;

import java.io.Serializable;

public class IdNamePair implements Serializable{

	public String name;
	public String id;
}
