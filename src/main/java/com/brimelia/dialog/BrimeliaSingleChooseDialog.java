/*
 * Single-choice dialog over plain text items. SingleChooseDialog supplies the list and the
 * selection, and this class supplies a row holder plus setItems overloads that turn arrays and
 * string lists into CharSequence lists.
 */
package com.brimelia.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.common.adapter.ChooseItemHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrimeliaSingleChooseDialog extends SingleChooseDialog<CharSequence> {

    public BrimeliaSingleChooseDialog(Activity context) {
        super(context);
    }

    @Override
    ChooseItemHolder<CharSequence> onCreateItemViewHolder(Context context, ViewGroup viewGroup) {
        return new Holder(context, viewGroup);
    }

    @Override
    public SingleChooseDialog<CharSequence> setItems(List<CharSequence> items, CharSequence defaultSelected) {
        return super.setItems(items, defaultSelected);
    }

    public SingleChooseDialog<CharSequence> setItems(CharSequence[] items, String defaultSelected) {
        // Arrays.asList yields a List<CharSequence>, and the String default is a CharSequence, so
        // this resolves to the list overload above.
        return setItems(Arrays.asList(items), defaultSelected);
    }

    public SingleChooseDialog<CharSequence> setItems(List<String> items, String defaultSelected) {
        // A List<String> is not a List<CharSequence>, so the items are copied into a new list
        // before delegating.
        List<CharSequence> list = new ArrayList<CharSequence>();
        for (String s : items) {
            list.add(s);
        }
        return super.setItems(list, defaultSelected);
    }

    private static class Holder extends ChooseItemHolder<CharSequence> {
        private TextView textView;

        public Holder(Context context, ViewGroup viewGroup) {
            super(context, viewGroup, R.layout.item_brimelia_choose01_text);
        }

        @Override
        public void findViews() {
            textView = (TextView) findViewById(R.id.text1);
        }

        @Override
        public void bindItemData(CharSequence data, int position, boolean isSelected, boolean isEnable) {
            textView.setText(data);
            // Selected rows get the checkbox_down icon on the right and the first text color;
            // unselected rows get no icon and the second color.
            int right = isSelected ? R.drawable.checkbox_down : 0;
            textView.setTextColor(isSelected ? 0xfff93a4e : 0xff4e4c47);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, right, 0);
        }

    }

}
