/*
 * Base row holder for the order charge list: it keeps the row as a TextView when it is one, and
 * reports row clicks through an AdapterView item click listener.
 */
package co.brimelia.ui.ordercharglist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    TextView textView;
    AdapterView.OnItemClickListener  clickListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof TextView) {
            textView = (TextView) itemView;

        }
    }
    public void setItemClickListener(AdapterView.OnItemClickListener itemListener){
        clickListener = itemListener;
        itemView.setOnClickListener(this);
    }

    public void bind(Object item) {
        textView.setText("v" + item);
    }

    @Override
    public void onClick(View v) {
        // The parent argument is always null; the position is read when the click happens, so it
        // follows moves made after binding.
        clickListener.onItemClick(null, v, getAdapterPosition(),getItemId());
    }
}
