package com.brimelia.myhistravel.entry;

/**
 * An in-city traffic item, marked as TYPE_CITY_IN_TRAFFIC. It holds a mode number and the text to
 * show.
 */
public class HisTravelCityInTraffic extends HisTravelItem {

    private static final long serialVersionUID = 1L;
    /**
     * 市内交通方式
     */
    private int               t_v_mode;
    /**
     * 显示内容
     */
    private String            t_v_show;

    /**
     * @return the t_v_mode
     */
    public int getT_v_mode() {
        return t_v_mode;
    }

    /**
     * @return the t_v_show
     */
    public String getT_v_show() {
        return t_v_show;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brimelia.myhistravel.entry.HisTravelItem#getType()
     */
    @Override
    public String getType() {
        return TYPE_CITY_IN_TRAFFIC;
    }

    /**
     * @param t_v_mode
     *            the t_v_mode to set
     */
    public void setT_v_mode(int t_v_mode) {
        this.t_v_mode = t_v_mode;
    }

    /**
     * @param t_v_show
     *            the t_v_show to set
     */
    public void setT_v_show(String t_v_show) {
        this.t_v_show = t_v_show;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "市内交通 [t_v_mode=" + t_v_mode + ", t_v_show=" + t_v_show + "]";
    }

}
