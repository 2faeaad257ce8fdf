/*
 * Fixed set of marker objects for child rows that carry no data, such as blanks, failure notices
 * and change options. The private constructor means only these instances exist, so callers compare
 * them by identity, with == or the inherited equals. The label serves only toString.
 */
package co.brimelia.ui.verify;

public class ItemKind {
    public final static ItemKind BLANK = new ItemKind("blank");
    public final static ItemKind HOTEL_FAILED = new ItemKind("notice hotel failed");
    public final static ItemKind TRAFFIC_FAILED = new ItemKind("notice traffuc failed");
    public final static ItemKind HOTEL_SELLOUT = new ItemKind("notice hotel sellout");
    public final static ItemKind CHANGE_ROOM = new ItemKind("option change room");
    public final static ItemKind CHANGE_HOTEL = new ItemKind("option change hotel");
    public final static ItemKind CHANGE_TRAFFIC = new ItemKind("option change traffic");

    private String label;
    static final ItemKind NULL_ITEM = new ItemKind("item null");

    private ItemKind(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return "Item:" + label;
    }
}
