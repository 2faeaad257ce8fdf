/*
 * Holds one string that TextHolder shows as a centered grey line.
 */
package co.brimelia.ui.ordercharglist.a;

public class TextItem {

    public String text;

    public TextItem(String text) {
        this.text = text;
    }
}
