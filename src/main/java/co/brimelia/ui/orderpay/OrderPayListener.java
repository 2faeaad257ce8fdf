/*
 * Callbacks the payment page implements and passes to PayChannelHelper: charge-list arrival,
 * loading and progress display, query failure and an already-paid order.
 */
package co.brimelia.ui.orderpay;

import co.brimelia.api.response.OrderChargeList;

public interface OrderPayListener {

    /**
     * 当获得支付列表后
     *
     * @param orderChargeList
     */
    void onChargeListLoaded(OrderChargeList orderChargeList);

    /**
     * 消失 loading
     */
    void dismissLoading();

    /**
     * 显示 loading
     */
    void showLoading();

    /**
     * 隐藏进度条
     */
    void hideProgress();

    /**
     * 显示支付列表的加载错误信息
     */
    void showQueryFailure();

    /**
     * 显示进度条
     */
    void showProgress();

    /**
     * 提示订单已支付
     */
    void showAlreadyPaid();
}
