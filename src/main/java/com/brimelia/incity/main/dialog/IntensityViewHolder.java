/*
 * Renders one intensity row: the name in the selected or unselected color, an optional duration
 * line, a divider and a check mark. Clicks are reported through performItemClick with the holder's
 * current adapter position.
 */
package com.brimelia.incity.main.dialog;

import com.brimelia.R;
import android.view.View;
import android.widget.TextView;

import co.brimelia.api.response.PoiPlayTimeRes.PlayTimeIntensity;
import co.brimelia.common.widget.BaseViewHolder;

import com.brimelia.common.application.UserApplication;
import com.brimelia.uitls.SpannedHelper;
import com.brimelia.uitls.TimeUtil;

class IntensityViewHolder extends BaseViewHolder implements View.OnClickListener {
    /**
     * Built once when the class loads. The leading newline puts the duration on its own line, and
     * %1$s receives the formatted seconds.
     */
    static String customDurFormat = "\n(" + UserApplication.getInstance().getString(R.string.intensity_custom_duration_format) + "%1$s)";
    View divider;
    TextView label;
    View checkMark;

    public IntensityViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initViews() {
        itemView.setOnClickListener(this);
        label = (TextView) itemView.findViewById(R.id.tv_intensity_label);
        divider = itemView.findViewById(R.id.divider);
        checkMark = itemView.findViewById(R.id.iv_intensity_check);
    }

    public void bind(PlayTimeIntensity intensity) {
        SpannedHelper builder = SpannedHelper.create();
        int labelColor = intensity.isSelected ? 0xff486cdc : 0xff8d919c;
        builder.append(intensity.name, labelColor);
        // A preset entry shows its own dur. The custom entry, marked by dur -1, shows customDur
        // only once a length has been set, at 0.8 of the name's text size.
        if (intensity.dur != -1) {
            builder.append(String.format(customDurFormat, TimeUtil.formatSeconds(intensity.dur)), labelColor, 0.8f);
        } else if (intensity.customDur != -1) {
            builder.append(String.format(customDurFormat, TimeUtil.formatSeconds(intensity.customDur)), labelColor, 0.8f);
        }

        label.setText(builder.build());
        // The last row, the custom entry, has no divider below it, and only that row shows the
        // check mark when selected.
        divider.setVisibility(intensity.isLast ? View.INVISIBLE : View.VISIBLE);
        checkMark.setVisibility(intensity.isSelected && intensity.isLast ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bind(Object o) {
        bind((PlayTimeIntensity) o);
    }

    @Override
    public void onClick(View view) {
        performItemClick(getAdapterPosition(), view);
    }
}
