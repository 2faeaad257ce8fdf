/*
 * Copies an order-creation query into a subclass instance annotated as API type b018 with a user
 * token, transferring each value through the inherited getters and setters.
 */
package co.brimelia.api.query;

import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

@BrimeliaApi(tokenType = TokenType.USER, type = "b018")
public class OrderCreateEnQuery extends  OrderCreateQuery {
    /**
     * A null query throws NullPointerException at the first getter call.
     */
    public static OrderCreateEnQuery create(OrderCreateQuery query){
        OrderCreateEnQuery enQuery = new OrderCreateEnQuery();

        enQuery.setContact(query.getContact());
        enQuery.setCoupon(query.getCoupon());
        enQuery.setCreditCard(query.getCreditCard());
        enQuery.setTraffic(query.getTraffic());
        enQuery.setHotel(query.getHotel());
        enQuery.setGuarantee(query.getGuarantee());
        enQuery.setTraveller(query.getTraveller());
        enQuery.setRemark(query.getRemark());
        enQuery.setRemember(query.getRemember());



        // Inherited fields not set here keep whatever the no-argument constructor leaves.
        enQuery.setTid(query.getTid());
        enQuery.setUtime(query.getUtime());

        return  enQuery;
    }
}
