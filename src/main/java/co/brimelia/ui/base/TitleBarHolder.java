/*
 * Looks up the title-bar children of one root view a single time and exposes them as public fields
 * that callers read directly.
 */
package co.brimelia.ui.base;

import com.brimelia.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TitleBarHolder {
    public View headerView;
    public ImageView imageView;
    public TextView titleText;
    public TextView subtitleText;
    public View rootView;

    /**
     * Each lookup returns null when root has no child with that id.
     */
    public TitleBarHolder(View root) {
        rootView = root;
        headerView = root.findViewById(R.id.header);
        imageView = (ImageView) root.findViewById(R.id.back_btn);
        titleText = (TextView) root.findViewById(R.id.title);
        subtitleText = (TextView) root.findViewById(R.id.save_btn);
    }
}
