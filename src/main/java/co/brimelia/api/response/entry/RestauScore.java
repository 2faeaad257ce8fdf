/*
 * Serializable bean for a restaurant's ratings: integer cost, env, food and srv scores plus a
 * float overall score, all with plain accessors.
 */
package co.brimelia.api.response.entry;

import java.io.Serializable;

public class RestauScore implements Serializable {
	private int cost;
	private int env;
	private int food;
	private float score;
	private int srv;

	public int getCost() {
		return cost;
	}

	public int getEnv() {
		return env;
	}

	public int getFood() {
		return food;
	}

	public float getScore() {
		return score;
	}

	public int getSrv() {
		return srv;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public void setEnv(int env) {
		this.env = env;
	}

	public void setFood(int food) {
		this.food = food;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public void setSrv(int srv) {
		this.srv = srv;
	}

	@Override
	public String toString() {
		return "RestauScore{" +
			"srv=" + srv +
			", food=" + food +
			", cost=" + cost +
			", env=" + env +
			", score=" + score +
			'}';
	}
}
