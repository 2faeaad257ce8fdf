/*
 * Holds three boxed counters, play, traffic and complete, each null until set, with plain getters
 * and setters.
 */
package com.brimelia.route.entity;

public class RouteViewSummary {

	private Integer play;
	private Integer traffic;
	private Integer complete;

	public Integer getComplete() {
		return complete;
	}

	public Integer getPlay() {
		return play;
	}

	public Integer getTraffic() {
		return traffic;
	}

	public void setComplete(Integer complete) {
		this.complete = complete;
	}

	public void setPlay(Integer play) {
		this.play = play;
	}

	public void setTraffic(Integer traffic) {
		this.traffic = traffic;
	}

	/**
	 * Prints all three counters and shows null for any that is unset.
	 */
	@Override
	public String toString() {
		return "RouteViewSummary [play=" + play + ", traffic=" + traffic
				+ ", complete=" + complete + "]";
	}
}
