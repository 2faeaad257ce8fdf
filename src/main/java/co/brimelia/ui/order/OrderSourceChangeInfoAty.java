/*
 * Shows the details of a replacement source passed in as a serializable intent extra. These are
 * its image, its class or room-type label, a hotel detail line, the list of changes, the
 * tax-included price and a low-stock warning. start launches the page with the open animations,
 * onCreate reads the source before the base class is created, and createContentView builds the
 * view from it. Hotel sources get the extra detail line and warning, which other sources hide.
 */
package co.brimelia.ui.order;

import com.brimelia.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.brimelia.api.response.entry.VerifySource;
import co.brimelia.base.BaseLayerAty;
import co.brimelia.common.util.StringResourceHelper;

import com.bumptech.glide.Glide;
import com.brimelia.uitls.SpannedHelper;

/**
 * 查看换源信息的页面
 */
public class OrderSourceChangeInfoAty extends BaseLayerAty {
    private VerifySource source;

    public static void start(Context context, VerifySource source) {
        Intent intent = new Intent(context, OrderSourceChangeInfoAty.class);
        intent.putExtra("source", source);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_open_in, R.anim.activity_open_out);
        }
    }

    @Override
    protected boolean isScrollable() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the source is already set if the base class builds
        // its content view during its own onCreate.
        this.source = (VerifySource) getIntent().getSerializableExtra("source");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        View view = getLayoutInflater().inflate(R.layout.layer_schedule_change_info, parent, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.source_image);
        Glide.with(this).load(source.getSourceImg()).into(imageView);
        TextView textView = (TextView) view.findViewById(R.id.button_confirm);
        // A non-empty class label wins; otherwise the room type is shown.
        String text = TextUtils.isEmpty(source.getCls()) ? source.getRtype() : source.getCls();
        textView.setText(text);

        TextView detailText = (TextView) view.findViewById(R.id.desc_text);
        if (source.isHotel()) {
            detailText.setVisibility(View.VISIBLE);
            String[] breakfast = getResources().getStringArray(R.array.breakfast_array);
            SpannedHelper spannedHelper = new SpannedHelper();
            // Room size is truncated to an int and shown only when at least 1: 25.7 shows "25㎡·",
            // while 0.5 is left out.
            if ((int) source.getRsize() > 0) {
                spannedHelper.append((int) source.getRsize() + "㎡·");
            }
            // The breakfast type is used directly as an index into the breakfast string array, so
            // it must lie within that array's bounds.
            spannedHelper.append(breakfast[source.getBreakfast().type]);
            // Occupancy is appended only when positive, joined with a middle dot.
            if (source.getOcc() > 0) {
                spannedHelper.append("·" + String.format(getString(R.string.brimelia_4707), source.getOcc()));
            }
            detailText.setText(spannedHelper.build());
        } else {
            detailText.setVisibility(View.GONE);
        }

        // Without change entries, a single description is shown, falling back to the default text
        // when the change info is empty; otherwise one child row is added per change.
        if (source.getChange() == null || source.getChange().isEmpty()) {
            TextView newDetail = (TextView) view.findViewById(R.id.source_desc_text);
            String desc = TextUtils.isEmpty(source.getChangeInfo()) ? getString(R.string.default_desc_text) : source.getChangeInfo();
            newDetail.setText(desc);
        } else {
            LinearLayout resideContainer = (LinearLayout) view.findViewById(R.id.container_layout);
            // The container is cleared first so that views from the layout are not mixed with the
            // change rows.
            resideContainer.removeAllViews();
            for (VerifySource.Change change : source.getChange()) {
                // Inflated with attachToRoot false and then added explicitly, which keeps the
                // container's layout params.
                View inflate = getLayoutInflater().inflate(R.layout.item_source_change_child_layout, resideContainer, false);
                resideContainer.addView(inflate);
                TextView changeTitle = (TextView) inflate.findViewById(R.id.change_title);
                changeTitle.setText(change.title);

                TextView changeDetail = (TextView) inflate.findViewById(R.id.change_info);
                changeDetail.setText(change.getDes());
            }
        }

        TextView priceText = (TextView) view.findViewById(R.id.price_text);
        SpannedHelper priceHelper = SpannedHelper.create();
        // Built from the default text at 60% size, the tax-included price cut to a whole number,
        // and a grey unit suffix at 60% that differs between hotels and other sources.
        priceHelper.append(StringResourceHelper.getDefaultText(), .6f).append(String.valueOf((int) source.getShowPriceWithTax())).append(source.isHotel() ? getString(R.string.brimelia_4465) : getString(R.string.brimelia_4536), 0xFFBFC4D3, 0.6f);
        priceText.setText(priceHelper.build());

        TextView hotelWarnText = (TextView) view.findViewById(R.id.warn_text);
        // The warning shows for hotels with fewer than 5 remaining: a rest of 4 shows it, and 5
        // hides it.
        if (source.isHotel() && source.getRest() < 5) {
            hotelWarnText.setVisibility(View.VISIBLE);
        } else {
            hotelWarnText.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_open_in, R.anim.activity_open_out);
    }
}
