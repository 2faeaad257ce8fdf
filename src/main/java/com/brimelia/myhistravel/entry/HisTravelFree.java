package com.brimelia.myhistravel.entry;

/**
 * A free-activity item; only the display text is stored.
 */
public class HisTravelFree extends HisTravelItem {

    private static final long serialVersionUID = 1L;
    /** ui显示格式 */
    private String            f_show;

    /**
     * @return the f_show
     */
    public String getF_show() {
        return f_show;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brimelia.myhistravel.entry.HisTravelItem#getType()
     */
    @Override
    public String getType() {
        return TYPE_FREE;
    }

    /**
     * @param f_show
     *            the f_show to set
     */
    public void setF_show(String f_show) {
        this.f_show = f_show;
    }

}
