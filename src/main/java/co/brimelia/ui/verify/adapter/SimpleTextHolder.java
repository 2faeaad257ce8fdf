/*
 * Holder for a plain text row whose item view is itself a TextView. create inflates the platform
 * one-line list item for it, and a click forwards the adapter position to the listener.
 */
package co.brimelia.ui.verify.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class SimpleTextHolder extends BaseHolder implements View.OnClickListener {
    private TextView textView;

    public SimpleTextHolder(View itemView) {
        super(itemView);
    }

    public static SimpleTextHolder create(Context context) {
        TextView view = (TextView) View.inflate(context, android.R.layout.simple_list_item_1, null);
        return new SimpleTextHolder(view);
    }

    @Override
    protected void bindViews() {
        // The cast requires the root view passed to the constructor to be a TextView.
        textView = (TextView) itemView;
        textView.setOnClickListener(this);
    }

    @Override
    public void bind(Object item) {
        // The string concatenation prints a null item as "null".
        textView.setText("" + item);
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    public void onClick(View view) {
        ItemClickListener listener = getListener();
        if (listener != null) {
            listener.onItemClick(getAdapterPosition());
        }
    }
}
