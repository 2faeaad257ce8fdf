/*
 * Shows a non-cancelable white dialog with rounded corners whose single text area slides left
 * between messages. The constructor inflates the tip layout, makes this object the TextSwitcher's
 * view factory and builds the AlertDialog. The other methods then only forward to the switcher or
 * the dialog. Unlike TimedTipDialog, dismiss closes at once with no minimum display time.
 */
package co.brimelia.ui.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.brimelia.R;
import com.brimelia.dialog.ManagedDialog;

import co.brimelia.common.util2.DisplayUtils;
import co.brimelia.ui.base.AlertDialogBuilder;

public class TextSwitchDialog implements ViewSwitcher.ViewFactory, ManagedDialog {
    private Context context;

    private TextSwitcher textSwitcher;

    private float lineSpacing;

    private AlertDialog dialog;

    public TextSwitchDialog(Context ctx) {
        this.context = ctx;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.time_tip_layout, null);
        GradientDrawable g = new GradientDrawable();
        g.setColor(Color.WHITE);
        g.setCornerRadius(DisplayUtils.dpToPx(ctx, 8));
        v.setBackgroundDrawable(g);

        textSwitcher = (TextSwitcher) v.findViewById(R.id.tipSwitcher);
        // The switcher gets its two child text views from makeView; setText then swaps between
        // them using the in and out animations.
        textSwitcher.setFactory(this);
        textSwitcher.setInAnimation(ctx,
                R.anim.slide_left_in);
        textSwitcher.setOutAnimation(ctx,
                R.anim.slide_left_out);

        lineSpacing = DisplayUtils.dpToPx(ctx, 6);
        dialog = new AlertDialogBuilder(
                context, R.style.plane_dialog_style).setView(v).setCancelable(false)
                .create();
    }

    @Override
    public void show2() {
        dialog.show();
    }

    /**
     * Animates out the current text and animates in the new one.
     */
    public void setText(CharSequence text) {
        textSwitcher.setText(text);
    }

    @Override
    public void setCancelable2(boolean b) {
        dialog.setCancelable(b);
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setLineSpacing(lineSpacing, 1);

        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF41444E);

        return tv;
    }
}
