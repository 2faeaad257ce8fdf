/*
 * A plain result filled in by ExpandableAdapter's row walk; its fields are public and set
 * directly.
 */
package co.brimelia.common.widget;

/**
 * Where a group of an ExpandableAdapter stands: the adapter row of its header and its number of
 * shown child rows.
 */
public class GroupInfo {
    public int position;
    public int shownChildren;
    /**
     * True when the group has more children than it shows while collapsed.
     */
    public boolean hasToggle;
}
