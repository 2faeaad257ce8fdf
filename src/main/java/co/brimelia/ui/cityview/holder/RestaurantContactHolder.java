/*
 * Shows a restaurant's map card plus its telephone and website rows. Each row is hidden when its
 * value is empty, and the whole contact block is hidden when both are. The constructor looks up
 * the views once and bind fills them. The click listeners read the displayed text back from
 * telText and webText when tapped, so they always act on the last bound values.
 */
package co.brimelia.ui.cityview.holder;

import com.brimelia.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.brimelia.api.response.RestaurantDetail;
import co.brimelia.map.PoiMapCard;

/**
 * 餐馆联系方式Holder
 */
public class RestaurantContactHolder extends RecyclerView.ViewHolder {

    Context context;
    public PoiMapCard map;

    TextView telText;
    TextView webText;
    TextView telLabel;
    TextView webLabel;
    LinearLayout contactLayout;

    public RestaurantContactHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;
        findViews(itemView);
    }

    private void findViews(View itemView) {
        // The map card is built from the poi_map_root child view, the context and the string
        // "20902" as given.
        map = new PoiMapCard(itemView.findViewById(R.id.poi_map_root), context, "20902");
        telText = (TextView) itemView.findViewById(R.id.restaurant_tel_text);
        webText = (TextView) itemView.findViewById(R.id.restaurant_web_text);
        telLabel = (TextView) itemView.findViewById(R.id.restaurant_tel_label);
        webLabel = (TextView) itemView.findViewById(R.id.restaurant_web_label);
        contactLayout = (LinearLayout) itemView.findViewById(R.id.restaurant_contact_layout);
        // Shown by default; bind hides it only when both web and telephone are empty.
        contactLayout.setVisibility(View.VISIBLE);
        // The listeners keep a reference to this holder and read the text views at tap time, so
        // they need no rebinding.
        telText.setOnClickListener(new PhoneClickListener(this));
        webText.setOnClickListener(new WebClickListener(this));
    }

    /**
     * getWeb() and getTel() must not be null, since equals is called on each; an empty string
     * counts as absent.
     */
    public void bind(RestaurantDetail detail) {
        // Example: an empty web and a set tel keep the block visible but show only the telephone
        // label and text.
        if (detail.getWeb().equals("") && detail.getTel().equals("")) {
            contactLayout.setVisibility(View.GONE);
        } else {
            contactLayout.setVisibility(View.VISIBLE);
            if (!detail.getWeb().equals("")) {
                webLabel.setVisibility(View.VISIBLE);
                webText.setVisibility(View.VISIBLE);
                webText.setText(detail.getWeb());
            } else {
                webLabel.setVisibility(View.GONE);
                webText.setVisibility(View.GONE);
            }

            if (!detail.getTel().equals("")) {
                telLabel.setVisibility(View.VISIBLE);
                telText.setVisibility(View.VISIBLE);
                telText.setText(detail.getTel());
            } else {
                telLabel.setVisibility(View.GONE);
                telText.setVisibility(View.GONE);
            }
        }
    }
}
