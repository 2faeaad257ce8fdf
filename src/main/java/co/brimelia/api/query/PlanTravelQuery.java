/*
 * Trip planning request made mostly of public fields. Only dest, a list of PlanDest, is private
 * and reached through its getter and setter.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;
import co.brimelia.api.query.entry.PlanDest;

import java.util.List;

@BrimeliaApi(tokenType = TokenType.USER, type = "c001")
public class PlanTravelQuery extends QueryParam {

	public int adults;
	public String deptDate;
	private List<PlanDest> dest;
	public int dur;
	public String from;
	public int order;
	public int preVerify;
	public String to;
	public String tid;

	public List<PlanDest> getDest() {
		return dest;
	}

	/**
	 * Stores the list reference as given.
	 */
	public void setDest(List<PlanDest> dest) {
		this.dest = dest;
	}

}
