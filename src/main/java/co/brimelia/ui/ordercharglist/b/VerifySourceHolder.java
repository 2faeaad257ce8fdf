/*
 * Shows the image of a verify source. Clicks on the textview_info view go to performItemClick with
 * the row's adapter position.
 */
package co.brimelia.ui.ordercharglist.b;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.brimelia.api.response.entry.VerifySource;

import com.brimelia.R;
import com.brimelia.config.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import co.brimelia.common.widget.BaseViewHolder;

public class VerifySourceHolder extends BaseViewHolder implements View.OnClickListener {

    private ImageView sourceImage;

    public VerifySourceHolder(ViewGroup parent) {
        super(parent, R.layout.charge_item_verify_source);
    }

    @Override
    protected void initViews() {
        sourceImage = (ImageView) findView(R.id.image_icon);
        // The listener is attached once to the textview_info view rather than the whole row, so
        // only taps there count as clicks.
        findView(R.id.textview_info).setOnClickListener(this);
    }

    public void showVerifySource(VerifySource source) {
        // ImageLoader loads the source image asynchronously with the shared plain options.
        ImageLoader.getInstance().displayImage(source.getSourceImg(), sourceImage, ImageOptions.plainOptions);
    }

    @Override
    public void bind(Object data) {
        showVerifySource((VerifySource) data);
    }

    @Override
    public void onClick(View v) {

        performItemClick(this.getAdapterPosition(), v);

    }
}
