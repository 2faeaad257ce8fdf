/*
 * Bottom-anchored item picker. onCreateView inflates the layout, keeps its title, body, summary,
 * item list and cancel views, strips background and padding, and sets bottom gravity. setItems
 * fills the list with one clickable row per item, and setTitle, setBody, setSummary and setCancel
 * fill the other views. show hides the title divider when the title is empty and applies the
 * BottomDialogAnimation window style before showing. Every click dismisses the dialog first, then
 * calls the cancel listener or the item listener with the row's index. The setters use views found
 * in onCreateView, so it must have run before they are called.
 */
package com.brimelia.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimelia.R;

/**
 * Bottom Item 材料对话框 With title header
 */
public class BrimeliaBottomItemsDialog extends BrimeliaCustomerDialog implements View.OnClickListener {

    /**
     * Listener for item rows; it receives the clicked row's index as which.
     */
    protected DialogInterface.OnClickListener dialogInterface;

    private CharSequence[] Items;

    public BrimeliaBottomItemsDialog(Activity context) {
        super(context);
    }

    private TextView vTitle, vBody, vSummary, vCancel;

    private View vTitleDivider;
    private LinearLayout vItems;


    @Override
    public View onCreateView(ViewGroup parent) {
        View view = getContext().getLayoutInflater().inflate(R.layout.brimelia_bottom_items_dialog, parent, false);
        vTitle = (TextView) view.findViewById(R.id.title);
        vTitleDivider = view.findViewById(R.id.title_divider);
        vBody = (TextView) view.findViewById(R.id.body);
        vSummary = (TextView) view.findViewById(R.id.summary_body);
        vItems = (LinearLayout) view.findViewById(R.id.items_ll);
        vCancel = (TextView) view.findViewById(R.id.cancel);
        vCancel.setOnClickListener(this);
        // Zero background, zero padding and bottom gravity anchor the inflated content to the
        // bottom with no frame around it.
        this.setContentBackground(0);
        this.setPadding(0, 0, 0, 0);
        this.setcustomViewPadding(0, 0, 0, 0);
        this.setContentGravity(Gravity.BOTTOM);
        return view;
    }

    /**
     * 设置是否显示取消按钮
     * 
     * @param show
     */
    public void setCancelDismiss(boolean show) {
        if (show) {
            vCancel.setVisibility(View.VISIBLE);
        } else {
            vCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        // The divider under the title shows only when the title has text.
        vTitleDivider.setVisibility(TextUtils.isEmpty(vTitle.getText().toString()) ? View.GONE : View.VISIBLE);
        this.getDialog().getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        super.show();
    }

    private DialogInterface.OnClickListener cancelClickListener;

    /** 底部控制选项 */
    public BrimeliaCustomerDialog setItems(CharSequence[] items, DialogInterface.OnClickListener dialogInterface) {

        this.Items = items;
        this.dialogInterface = dialogInterface;
        // Null or empty input clears the list; otherwise rows are appended to whatever vItems
        // already holds.
        if (items == null || items.length == 0) {
            vItems.removeAllViews();
        } else {
            LayoutInflater inflate = getContext().getLayoutInflater();
            for (int i = 0; i < items.length; i++) {
                CharSequence sequence = items[i];
                TextView tv = (TextView) inflate.inflate(R.layout.brimelia_dialog_text_item, vItems, false);
                tv.setText(sequence);
                // The tag carries the row's index back to onClick. For three items the children
                // are row0, divider, row1, divider, row2, with tags 0, 1 and 2 on the rows.
                tv.setTag(i);
                tv.setOnClickListener(this);
                vItems.addView(tv);
                if (i < items.length - 1) {
                    TextView dividerTv = (TextView) inflate.inflate(R.layout.divider_bottom_dialog_items, vItems, false);
                    vItems.addView(dividerTv);
                }

            }
        }
        return this;
    }

    @Override
    public BrimeliaBottomItemsDialog setTitle(CharSequence title) {
        vTitle.setText(title);
        // Makes the title visible even when it is empty; show still hides the divider in that
        // case.
        vTitle.setVisibility(View.VISIBLE);
        return this;
    }


    public BrimeliaBottomItemsDialog setBody(CharSequence body) {
        return setBody(body, -1);
    }

    public BrimeliaBottomItemsDialog setBody(CharSequence body, int gravity) {

        if (body == null || body.length() == 0) {
            vBody.setVisibility(View.GONE);
        } else {
            vBody.setVisibility(View.VISIBLE);
            vBody.setText(body);
        }
        // -1 is the "keep current gravity" value passed by the one-argument overload.
        if (gravity != -1) {
            vBody.setGravity(gravity);
        }

        return this;
    }

    public BrimeliaBottomItemsDialog setSummary(CharSequence summary) {
        return setSummary(summary, -1);
    }


    public BrimeliaBottomItemsDialog setSummary(CharSequence summary, int gravity) {

        if (summary == null || summary.length() == 0) {
            vSummary.setVisibility(View.GONE);
        } else {
            vSummary.setVisibility(View.VISIBLE);
            vSummary.setText(summary);
        }
        if (gravity != -1) {
            vSummary.setGravity(gravity);
        }

        return this;
    }

    public BrimeliaBottomItemsDialog setCancel(CharSequence sequence, DialogInterface.OnClickListener dialogInterface) {
        vCancel.setText(sequence);
        this.cancelClickListener = dialogInterface;
        return this;
    }


    @Override
    public void onClick(View view) {
        // Dismisses before dispatching, so listeners run after the dialog has started closing.
        this.dismiss();
        if (view.equals(vCancel)) {
            // The cancel listener gets BUTTON_POSITIVE as which, not a row index.
            if (cancelClickListener != null)
                cancelClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        } else {
            Object ob = view.getTag();
            Integer index = null;
            // A clicked view without an Integer tag reaches no listener.
            if (ob != null && ob instanceof Integer) {
                index = (Integer) ob;
            }
            if (dialogInterface != null && index != null) {
                dialogInterface.onClick(this, index);
            }
        }
    }

    public CharSequence[] getItems() {
        return Items;
    }

}
