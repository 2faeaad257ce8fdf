package co.brimelia.api.query;

import java.io.Serializable;

public class OrderCreateQuery$QTraveler implements Serializable {

	public String pid;
	public int type;

	public OrderCreateQuery$QTraveler(String pid, int type) {
		this.pid = pid;
		this.type = type;
	}
}
