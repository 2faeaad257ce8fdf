/*
 * Holds the title text that a header row shows.
 */
package co.brimelia.ui.ordercharglist;

class HeaderItem {
    String text;

    HeaderItem(String text) {
        this.text = text;
    }
}
