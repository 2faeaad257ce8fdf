package co.brimelia.ui.datepicker;

/**
 * 省市区确定回调
 */
public interface AddressCallback {

    /**
     * 当选定地址时回调
     *
     * @param province 省名称
     * @param city     市名称
     * @param district 区/县名称
     */
    void onAddressPicked(String province, String city, String district);
}
