package co.brimelia.ui.datepicker;

/**
 * 过期时间设置回调
 */
public interface ExpiryCallback {

    /**
     * 当设置证件过期时间时回调
     *
     * @param year  四位数整形，完整的年份数
     * @param month 0开始，0=1月
     * @param day   从1开始
     */
    void onExpirySet(int year, int month, int day);
}
