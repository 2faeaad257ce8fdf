/*
 * An ExpandableListView whose ...WithAnimation methods pass straight to expandGroup and
 * collapseGroup and return their result. Its nested adapter routes the four child callbacks of
 * BaseExpandableListAdapter to the getReal... methods. Those callbacks are final, so a subclass
 * supplies children only through getReal..., and every question the list asks about children goes
 * that one way.
 */
package com.brimelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable list whose groups are opened and closed through expandGroupWithAnimation and
 * collapseGroupWithAnimation. Its adapters give their children through the getReal... methods.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean expandGroupWithAnimation(int groupPos) {
        return expandGroup(groupPos);
    }

    public boolean collapseGroupWithAnimation(int groupPos) {
        return collapseGroup(groupPos);
    }

    /**
     * The adapter of an AnimatedExpandableListView: children come from the getReal... methods.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        /**
         * Gets convertView and parent just as getChildView received them.
         */
        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        /**
         * The count the list sees for a group through getChildrenCount.
         */
        public abstract int getRealChildrenCount(int groupPosition);

        /**
         * Every child is type 0 by default, matching getRealChildTypeCount's 1; an adapter that
         * overrides one must keep each type between 0 and the count minus 1, as Android's adapter
         * rules require.
         */
        public int getRealChildType(int groupPosition, int childPosition) {
            return 0;
        }

        public int getRealChildTypeCount() {
            return 1;
        }

        /** Groups open and close at once here, so none is ever in the middle of an animation. */
        public boolean isGroupAnimating(int groupPosition) {
            return false;
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final int getChildType(int groupPosition, int childPosition) {
            return getRealChildType(groupPosition, childPosition);
        }

        @Override
        public final int getChildTypeCount() {
            return getRealChildTypeCount();
        }
    }
}
