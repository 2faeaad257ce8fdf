/*
 * Edit request built from an existing Traveler. create copies each property it names through
 * getters and setters, so the result carries the same values under the edit annotation type.
 */
package co.brimelia.api.query;

import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;
import co.brimelia.api.response.entry.Traveler;

/**
 * 修改用户信息
 */
@BrimeliaApi(tokenType = TokenType.USER, type = "b002")
public class EditTravelerQuery extends Traveler {

	/**
	 * Copies only id, birthday, certificates, country, first and last name and sex. Any other
	 * property keeps its default in the returned query.
	 */
	public  static  EditTravelerQuery create(Traveler traveler) {
		EditTravelerQuery editTravelerQuery = new EditTravelerQuery();
		editTravelerQuery.setId(traveler.getId());
		editTravelerQuery.setBirthday(traveler.getBirthday());
		editTravelerQuery.setCertifiCates(traveler.getCertifiCates());
		editTravelerQuery.setCountry(traveler.getCountry());
		editTravelerQuery.setFirstName(traveler.getFirstName());
		editTravelerQuery.setLastName(traveler.getLastName());
		editTravelerQuery.setSex(traveler.getSex());
		return  editTravelerQuery;
	}
}
