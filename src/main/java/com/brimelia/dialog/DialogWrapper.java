/*
 * Builds an AlertDialog from a custom layout with an optional title, message, up to two buttons
 * and an item list. The setters only store values and return this for chaining. create() inflates
 * a fresh view each time, shows only the parts that were set, and wires clicks to the stored
 * listeners. Settings changed after create() do not affect a dialog already built.
 */
package com.brimelia.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brimelia.R;

public class DialogWrapper {

    /**
     * Receives the dialog on a button click; the dialog is not dismissed for the caller, so the
     * listener must do that if it wants it.
     */
    public interface DialogButtonsClickListener {
        void onClick(DialogInterface dialog);
    }

    private Context context;

    private CharSequence titleText, messageText;
    private CharSequence positiveButtonText, negativeButtonText;
    private DialogButtonsClickListener positiveButtonListener, negativeButtonListener;
    private ListAdapter listAdapter;
    private DialogInterface.OnClickListener listOnItemClickListener;
    private Drawable listDivider;
    /**
     * -1 marks these as unset; create() skips the title size at -1 but passes the divider height
     * on unchanged.
     */
    private int listDividerHeight = -1;
    private float customTitleTextSize = -1F;
    private boolean isCanceledOnTouchOutside = false;
    /**
     * The bottom spacer is shown by default, and isBottomSpaceShown(false) removes it.
     */
    private boolean showBottomSpace = true;

    public DialogWrapper(Context context) {
        this.context = context;
    }

    public DialogWrapper setTitle(final CharSequence title) {
        titleText = title;

        return this;
    }

    /**
     * Only sizes above zero are stored (anything over 0.00000001), so zero or negative input keeps
     * the layout's own title size.
     */
    public DialogWrapper setTitleTextSize(float titleTextSize) {
        if (titleTextSize - 0F > 0.00000001) {
            this.customTitleTextSize = titleTextSize;
        }

        return this;
    }

    public DialogWrapper setMessage(final CharSequence message) {
        messageText = message;

        return this;
    }

    public DialogWrapper setPositiveButton(final CharSequence text,
        final DialogButtonsClickListener onClickListener) {
        positiveButtonText = text;
        positiveButtonListener = onClickListener;

        return this;
    }

    public DialogWrapper setNegativeButton(final CharSequence text,
        final DialogButtonsClickListener onClickListener) {
        negativeButtonText = text;
        negativeButtonListener = onClickListener;

        return this;
    }

    public DialogWrapper setListAdapter(final ListAdapter adapter,
        final DialogInterface.OnClickListener listOnItemClickListener) {
        listAdapter = adapter;
        this.listOnItemClickListener = listOnItemClickListener;

        return this;
    }

    public DialogWrapper setListDivider(final Drawable listDivider, final int listDividerHeight) {
        this.listDivider = listDivider;
        this.listDividerHeight = listDividerHeight;

        return this;
    }

    public DialogWrapper isBottomSpaceShown(final boolean isBottomSpaceShown) {
        this.showBottomSpace = isBottomSpaceShown;

        return this;
    }

    public DialogWrapper setCancelableOnTouchOutside(final boolean isCanceledOnTouchOutside) {

        this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;

        return this;
    }

    public AlertDialog create() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();

        final LayoutInflater inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View rootView = inflater.inflate(R.layout.alert_dialog_base, null);

        // All four views come from the root just inflated, so each create() call yields its own
        // independent views.
        final TextView titleTv = (TextView) rootView.findViewById(R.id.tv_title),
            messageTv = (TextView) rootView.findViewById(R.id.tv_message), positiveButton =
                (TextView) rootView.findViewById(R.id.tv_positive), negativeButton =
                (TextView) rootView.findViewById(R.id.tv_negative);

        if (customTitleTextSize != -1F) {
            // The stored size is applied in pixels, not sp, so callers must pass a pixel value.
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, customTitleTextSize);
        }

        final ListView listView = (ListView) rootView.findViewById(R.id.lv_items);

        // Title and message are only made visible when set; otherwise they keep the visibility the
        // layout gives them.
        if (titleText != null) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(titleText);
        }

        if (messageText != null) {
            messageTv.setVisibility(View.VISIBLE);
            messageTv.setText(messageText);
        }

        // With neither button text set, the whole button bar is removed, and a listener set
        // without text is never attached.
        if (positiveButtonText == null && negativeButtonText == null) {
            rootView.findViewById(R.id.ll_bottom_buttons).setVisibility(View.GONE);
        } else {
            if (positiveButtonText != null) {
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(positiveButtonText);
                positiveButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The dialog is passed to the listener only when one was given; with none,
                        // the button does nothing.
                        if (positiveButtonListener != null) {
                            positiveButtonListener.onClick(dialog);
                        }
                    }
                });
            }
            if (negativeButtonText != null) {
                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(negativeButtonText);
                negativeButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (negativeButtonListener != null) {
                            negativeButtonListener.onClick(dialog);
                        }
                    }
                });
            }
        }

        if (listAdapter != null) {
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(listAdapter);
            listView.setDivider(listDivider);
            listView.setDividerHeight(listDividerHeight);
            // Row clicks are passed on as DialogInterface clicks, with the row position as which;
            // the dialog stays open unless the listener dismisses it.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listOnItemClickListener != null) {
                        listOnItemClickListener.onClick(dialog, position);
                    }
                }
            });
        }

        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);

        // GONE takes the spacer out of the layout entirely instead of leaving empty room.
        rootView.findViewById(R.id.blank_bottom).setVisibility(showBottomSpace ? View.VISIBLE : View.GONE);

        dialog.setView(rootView);

        return dialog;
    }
}
