/*
 * Plain holder for a section header's title, subtitle and selectable flag.
 */
package co.brimelia.ui.verify;

public class HeaderData {
    public String title, subtitle;
    public boolean selectable;
}
