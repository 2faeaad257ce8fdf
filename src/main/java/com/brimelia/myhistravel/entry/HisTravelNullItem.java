/*
 * Placeholder itinerary item with no fields. It returns TYPE_NULL from getType and a fixed
 * placeholder label from toString, and stands in where no data exists.
 */
package com.brimelia.myhistravel.entry;

public class HisTravelNullItem extends HisTravelItem {

    private static final long serialVersionUID = 1L;

    /*
     * (non-Javadoc)
     * 
     * @see com.brimelia.myhistravel.entry.HisTravelItem#getType()
     */
    @Override
    public String getType() {
        return TYPE_NULL;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "占位 []";
    }

}
