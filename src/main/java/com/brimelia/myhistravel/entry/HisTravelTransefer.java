package com.brimelia.myhistravel.entry;

/**
 * A transfer item between legs, marked as TYPE_TRANSFER; only the display text is stored.
 */
public class HisTravelTransefer extends HisTravelItem {

    private static final long serialVersionUID = 1L;
    /** UI显示格式 */
    private String            t_t_show;

    /**
     * @return the t_t_show
     */
    public String getT_t_show() {
        return t_t_show;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brimelia.myhistravel.entry.HisTravelItem#getType()
     */
    @Override
    public String getType() {
        return TYPE_TRANSFER;
    }

    /**
     * @param t_t_show
     *            the t_t_show to set
     */
    public void setT_t_show(String t_t_show) {
        this.t_t_show = t_t_show;
    }

}
