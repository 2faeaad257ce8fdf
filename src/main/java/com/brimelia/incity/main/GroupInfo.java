/*
 * Holds the title that getGroupView shows together with the group's child count.
 */
package com.brimelia.incity.main;

class GroupInfo {
    public String title;
}
