/*
 * Callbacks for the order footer's two buttons; OrderFooterHolder calls them, and
 * ContactServiceActions implements them.
 */
package co.brimelia.ui.ordercharglist;

public interface ContactActionListener {

    /**
     * 点击联系客服
     */
    void onContactService();

    /**
     * 点击取消订单
     */
    void onCancelOrder();
}
