/*
 * Adapter position to scroll to, plus the message text describing it.
 */
package co.brimelia.ui.verify;

public class ScrollTarget {
    public int position;
    public String text;
}
