/*
 * Shows a non-cancelable tip dialog that fades through tips and stays up for at least six seconds.
 * show2 clears both flags, shows the dialog and posts to the application handler three tip tasks
 * at 0, 2 and 4 seconds and a DismissTipTask at 6 seconds. A dismiss call before then only records
 * the request, and DismissTipTask sets timeUp and carries out any pending request. After the six
 * seconds, dismiss closes the dialog at once.
 */
package co.brimelia.ui.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.ManagedDialog;

import co.brimelia.common.util2.DisplayUtils;
import co.brimelia.ui.base.AlertDialogBuilder;

public class TimedTipDialog implements ViewSwitcher.ViewFactory, ManagedDialog {
    AlertDialog dialog;

    Context context;

    private TextSwitcher textSwitcher;

    private float lineSpacing;


    public TimedTipDialog(Context ctx) {
        this.context = ctx;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.time_tip_layout, null);
        GradientDrawable g = new GradientDrawable();
        g.setColor(Color.WHITE);
        g.setCornerRadius(DisplayUtils.dpToPx(ctx, 8));
        v.setBackgroundDrawable(g);

        textSwitcher = (TextSwitcher) v.findViewById(R.id.tipSwitcher);
        textSwitcher.setFactory(this);
        textSwitcher.setInAnimation(ctx,
                R.anim.fade_in);
        textSwitcher.setOutAnimation(ctx,
                R.anim.fade_out);

        lineSpacing = DisplayUtils.dpToPx(ctx, 12);
        dialog = new AlertDialogBuilder(
                context, R.style.plane_dialog_style).setView(v).setCancelable(false)
                .create();
    }

    /**
     * Set true by DismissTipTask six seconds after show2 and reset on every show.
     */
    boolean timeUp;

    @Override
    public void show2() {
        // Cleared on each show so a request recorded during an earlier showing is dropped.
        dismissRequested = false;
        dialog.show();
        timeUp = false;
        scheduleTips();
        Handler h = UserApplication.getInstance().getHandler();
        h.postDelayed(new DismissTipTask(this, h), 6000);
    }

    public void setText(CharSequence text) {
        textSwitcher.setText(text);
    }

    @Override
    public void setCancelable2(boolean b) {
        dialog.setCancelable(b);
    }


    public void scheduleTips() {
        // A zero delay still runs the first tip on a later handler turn, after show2 returns.
        UserApplication.getInstance().getHandler().postDelayed(new FirstTipTask(this), 0);
        UserApplication.getInstance().getHandler().postDelayed(new SecondTipTask(this), 2000);
        UserApplication.getInstance().getHandler().postDelayed(new ThirdTipTask(this), 4000);
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }

    /**
     * Remembers an early dismiss for DismissTipTask to carry out.
     */
    boolean dismissRequested = false;

    // the dialog only closes once the minimum display time has passed
    @Override
    public void dismiss() {
        dismissRequested = true;
        if (timeUp && dialog.isShowing()) {
            dialog.dismiss();
        }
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
