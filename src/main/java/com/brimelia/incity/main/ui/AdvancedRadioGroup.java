/*
 * Keeps one RadioButton checked among all the buttons found below it, however deep they sit. Each
 * button gets this group as its check listener, either when it arrives through onViewAdded or when
 * checkButton reaches it. When a button turns on, onCheckedChanged turns off the button recorded
 * before, by its id, then records the new id and tells the OnRadioCheckedListener.
 */
package com.brimelia.incity.main.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may stand anywhere below it, not only as its direct children: one
 * of them is checked at a time.
 */
public class AdvancedRadioGroup extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    /**
     * Id of the button last seen checked, View.NO_ID until there is one; the old button is found
     * again by this id, so buttons need distinct ids.
     */
    private int checkedId = View.NO_ID;
    private OnRadioCheckedListener listener;
    private boolean updating;

    public AdvancedRadioGroup(Context context) {
        super(context);
    }

    public AdvancedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only direct children pass through here. watch then searches the child's own subtree, but a
     * button added to a nested group later is not picked up unless checkButton is called for it.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        watch(child);
    }

    private void watch(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(this);
            // A button that arrives already checked is recorded without unchecking the old one; if
            // several do, the last one visited wins.
            if (((RadioButton) view).isChecked()) checkedId = view.getId();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) watch(group.getChildAt(i));
        }
    }

    public void setOnCheckedChangeListener(OnRadioCheckedListener listener) {
        this.listener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * Watches the button first so that its check reaches onCheckedChanged. An id that is missing
     * or is not a RadioButton is ignored, and a button already checked does not fire again, so the
     * listener is not told.
     */
    public void checkButton(int id) {
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            watch(view);
            ((RadioButton) view).setChecked(true);
        }
    }

    /**
     * Example: with A recorded and B tapped, A is set unchecked (its own callback stops at
     * isChecked false), checkedId becomes B and the listener gets B's id.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!isChecked || updating) return;
        updating = true;
        if (checkedId != View.NO_ID && checkedId != button.getId()) {
            View old = findViewById(checkedId);
            if (old instanceof RadioButton) ((RadioButton) old).setChecked(false);
        }
        updating = false;
        checkedId = button.getId();
        if (listener != null) listener.onRadioChecked(this, checkedId);
    }
}
