/*
 * Holder for an image row whose whole item view is clickable. bind leaves the image untouched, and
 * a click forwards the holder's adapter position to the listener when one is set.
 */
package co.brimelia.ui.verify.adapter;

import android.view.View;
import android.widget.ImageView;

import com.brimelia.R;

public class ImageHolder extends BaseHolder implements View.OnClickListener {
    public ImageView imageView;

    public ImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindViews() {
        itemView.setOnClickListener(this);

        imageView = (ImageView) findView(R.id.iv_image);
    }

    @Override
    public void bind(Object item) {
    }

    @Override
    public void onClick(View view) {
        ItemClickListener listener = getListener();
        if (listener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION when the holder is not tied to a
            // position.
            listener.onItemClick(getAdapterPosition());
        }
    }
}
