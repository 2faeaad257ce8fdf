/*
 * Delete request that reuses the id field inherited from TravelerID, which the only constructor
 * fills in.
 */
package co.brimelia.api.query;

import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;
import co.brimelia.api.response.TravelerID;

/**
 * 删除用户
 */
@BrimeliaApi(tokenType = TokenType.USER, type = "b003")
public class DeleteTravelerQuery extends TravelerID {

	public DeleteTravelerQuery(String id) {
		this.id = id;
	}

}
