/*
 * Marker item with no data that stands for a divider row.
 */
package co.brimelia.ui.ordercharglist.a;

public class DividerItem {

    @Override
    public String toString() {
        return "DividerItem{}";
    }
}
