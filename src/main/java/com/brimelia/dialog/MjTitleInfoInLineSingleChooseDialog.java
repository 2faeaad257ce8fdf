/*
 * Single-choice dialog whose items are maps read by the keys "title" and "info"; each row shows
 * both texts and a checked or unchecked checkbox image.
 */
package com.brimelia.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.common.adapter.ChooseItemHolder;

import java.util.List;
import java.util.Map;

public class MjTitleInfoInLineSingleChooseDialog extends SingleChooseDialog<Map<String, CharSequence>> {

    public MjTitleInfoInLineSingleChooseDialog(Activity context) {
        super(context);
    }

    @Override
    ChooseItemHolder<Map<String, CharSequence>> onCreateItemViewHolder(Context context, ViewGroup viewGroup) {
        // Builds the holder with the dialog's activity from getContext rather than the context
        // argument.
        return new Holder(getContext(), viewGroup);
    }
    
    @Override
    public SingleChooseDialog<Map<String, CharSequence>> setItems(List<Map<String, CharSequence>> items,
            Map<String, CharSequence> defaultSelected) {
        return super.setItems(items, defaultSelected);
    }
    
    /**
     * Row holder: findViews looks up the two text views and the state image, and bindItemData
     * fills them for each item.
     */
    private static class Holder extends ChooseItemHolder<Map<String, CharSequence>> {

        public Holder(Context context, ViewGroup viewGroup) {
            super(context, viewGroup, R.layout.item_brimelia_title_info_inline_choose);
        }

        private TextView vTitle;
        private TextView vInfo;
        private ImageView vState;

        @Override
        public void findViews() {
            vTitle = (TextView) findViewById(R.id.text1);
            vInfo = (TextView) findViewById(R.id.text2);
            vState = (ImageView) findViewById(R.id.image);
        }

        @Override
        public void bindItemData(Map<String, CharSequence> data, int position, boolean isSelected, boolean isEnable) {
         
            vState.setImageResource(isSelected ? R.drawable.checkbox_down: R.drawable.checkbox_up);
            // A missing key yields null, which is shown as empty text; a map with only a title
            // shows an empty info line.
            CharSequence title = data.get("title");
            CharSequence info = data.get("info");
            vTitle.setText((title==null) ? "" : title);
            vInfo.setText((info==null) ? "" : info);
           
        }

    }

}
