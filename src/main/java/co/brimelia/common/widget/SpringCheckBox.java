package co.brimelia.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * The check box of the agreement and option rows.
 */
public class SpringCheckBox extends CheckBox {

    public SpringCheckBox(Context context) {
        super(context);
    }

    public SpringCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpringCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
