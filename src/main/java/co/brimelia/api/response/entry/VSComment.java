/*
 * Serializable summary of comments: a count, a good and a bad VSComTag, and a list of VSComSample
 * entries, each stored by reference as set.
 */
package co.brimelia.api.response.entry;

import java.io.Serializable;
import java.util.List;

public class VSComment implements Serializable {
	private int num;
	private VSComTag good;
	private VSComTag bad;
	private List<VSComSample> sample;

	public VSComTag getBad() {
		return bad;
	}

	public VSComTag getGood() {
		return good;
	}

	public int getNum() {
		return num;
	}

	public List<VSComSample> getSample() {
		return sample;
	}

	public void setBad(VSComTag bad) {
		this.bad = bad;
	}

	public void setGood(VSComTag good) {
		this.good = good;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setSample(List<VSComSample> sample) {
		this.sample = sample;
	}

	/**
	 * Relies on VSComTag's and the list elements' own toString output, and prints null for any
	 * part not yet set.
	 */
	@Override public String toString() {
		return "VSComment{" +
			"num=" + num +
			", good=" + good +
			", bad=" + bad +
			", sample=" + sample +
			'}';
	}
}
