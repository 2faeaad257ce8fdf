/*
 * Dialog-style screen that shows an airline's name, seat and baggage text, which start passes as
 * the extras "airName", "airSeat" and "airBaggage". onCreate finds the three text views, gives the
 * root layout an AirDialogCloseListener built with this activity, and then copies each extra into
 * its view.
 */
package com.brimelia.route.traffic.ui;

import com.brimelia.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TrafficDetailAirDialogActivity extends Activity {

    FrameLayout rootLayout;
    private TextView nameText;
    private TextView seatText;
    private TextView baggageText;

    /**
     * Asks for no result; the caller only supplies the three strings.
     */
    public static void start(Context context, String name, String seat, String baggage) {
        Intent intent = new Intent(context, TrafficDetailAirDialogActivity.class);
        intent.putExtra("airName", name);
        intent.putExtra("airSeat", seat);
        intent.putExtra("airBaggage", baggage);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_detail_air_dialog);

        nameText = (TextView) findViewById(R.id.activity_traffic_detail_air_dialog_name_text);
        seatText = (TextView) findViewById(R.id.activity_traffic_detail_air_seat_text);
        baggageText = (TextView) findViewById(R.id.activity_traffic_detail_air_baggage_text);
        rootLayout = (FrameLayout) findViewById(R.id.activity_traffic_detail_air_dialog_root_layout);
        rootLayout.setOnClickListener(new AirDialogCloseListener(this));

        final Intent intent = getIntent();
        final String name = intent.getStringExtra("airName");
        final String seat = intent.getStringExtra("airSeat");
        final String baggage = intent.getStringExtra("airBaggage");

        // A missing extra leaves that view with the text from the layout rather than clearing it.
        if (name != null) {
            nameText.setText(name);
        }
        if (seat != null) {
            seatText.setText(seat);
        }
        if (baggage != null) {
            baggageText.setText(baggage);
        }

    }
}
