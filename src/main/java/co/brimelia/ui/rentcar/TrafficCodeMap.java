/*
 * Fixed lookup for the four checked pairs: a change from 0 to 1 gives 1, from 1 to 0 gives 2, and
 * no change gives 0.
 */
package co.brimelia.ui.rentcar;

import java.util.HashMap;

final  class TrafficCodeMap extends HashMap<String,Integer> {
	TrafficCodeMap(){
		put("0,0", 0);
		put("1,1", 0);
		put("0,1", 1);
		put("1,0", 2);
	}
}
