/*
 * Dialog-style screen that explains a traffic score; start passes a ScoreInfo and the score value
 * as extras. onCreate drops the title bar, sets the layout, runs findViews then loadScoreInfo, and
 * only then wires closeLayout to onClick, which finishes the activity. findViews makes all three
 * rows visible and hides the five extra texts, so bindScore only has to hide fields it leaves
 * empty. The rows come from parallel arrays: index i of nameIds, titleIds and descIds fills
 * nameViews, titleViews and descViews at the same index.
 */
package com.brimelia.route.traffic.ui;

import com.brimelia.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimelia.route.traffic.entity.newapi.TrafficDetailRouteTraffic;

import java.util.List;

public class TrafficMarkDialogActivity extends Activity implements View.OnClickListener {

    TextView scoreText;
    int[] nameIds = { R.id.traffic_score_field_name1, R.id.traffic_score_field_name2,
            R.id.traffic_score_field_name3 };
    TextView[] nameViews = new TextView[3];
    int[] titleIds = { R.id.traffic_score_field_title1, R.id.traffic_score_field_title2,
            R.id.traffic_score_field_title3 };
    TextView[] titleViews = new TextView[3];
    int[] descIds = { R.id.traffic_score_field_desc1, R.id.traffic_score_field_desc2,
            R.id.traffic_score_field_desc3 };
    TextView[] descViews = new TextView[3];
    TextView extraTextA, extraTextB, extraTextC, extraTextD, extraTextE;
    RelativeLayout closeLayout;

    private TrafficDetailRouteTraffic.ScoreInfo scoreInfo;
    /**
     * Fallback row names used by index when ScoreInfo has no content rows; the fallback loop reads
     * all three.
     */
    String[] defaultNames = { "交通价格", "交通时长", "舒适度" };

    private void setupViews() {
        findViews();
        loadScoreInfo();
    }

    public static void start(Context from, TrafficDetailRouteTraffic.ScoreInfo scoreInfo, float score) {
        Intent intent = new Intent(from, TrafficMarkDialogActivity.class);
        intent.putExtra("scoreInfo", scoreInfo);
        intent.putExtra("score", score);
        from.startActivity(intent);
    }

    /**
     * Shows the server-supplied rows, hiding any field whose text is empty. The loop stops at the
     * end of the three-element view arrays, so content rows beyond three are not shown. When there
     * are no rows, the three default names are shown alone.
     */
    private void bindScore(TrafficDetailRouteTraffic.ScoreInfo scoreInfo, float score) {
        // The float becomes text by concatenation, so 4.5f shows as 4.5 and 4f as 4.0.
        scoreText.setText("" + score);
        List<TrafficDetailRouteTraffic.Content> thList = scoreInfo.getContent();
        if (thList != null && !thList.isEmpty()) {
            for (int i = 0; i < thList.size() && i < nameViews.length; i++) {
                // A field is hidden only when its text is exactly empty; a null name, title or
                // desc would make equals throw a NullPointerException.
                if (!thList.get(i).getName().equals("")) {
                    nameViews[i].setVisibility(View.VISIBLE);
                    nameViews[i].setText(thList.get(i).getName());
                } else {
                    nameViews[i].setVisibility(View.GONE);
                }
                if (!thList.get(i).getTitle().equals("")) {
                    titleViews[i].setVisibility(View.VISIBLE);
                    titleViews[i].setText(thList.get(i).getTitle());
                } else {
                    titleViews[i].setVisibility(View.GONE);
                }
                if (!thList.get(i).getDesc().equals("")) {
                    descViews[i].setVisibility(View.VISIBLE);
                    descViews[i].setText(thList.get(i).getDesc());
                } else {
                    descViews[i].setVisibility(View.GONE);
                }
            }
        } else {
            // (score field name only)
            for (int i = 0; i < 3; i++) {
                nameViews[i].setVisibility(View.VISIBLE);
                nameViews[i].setText(defaultNames[i]);
                titleViews[i].setVisibility(View.GONE);
                descViews[i].setVisibility(View.GONE);
            }
        }
    }

    private void loadScoreInfo() {
        Intent scoreIntent = getIntent();
        // A missing score extra reads as 0.
        float score = scoreIntent.getFloatExtra("score", 0);
        scoreInfo = (TrafficDetailRouteTraffic.ScoreInfo) scoreIntent.getSerializableExtra("scoreInfo");
        // Without ScoreInfo nothing is bound, so the score text and all three rows keep what the
        // layout and findViews gave them.
        if (scoreInfo != null) {
            bindScore(scoreInfo, score);
        }
    }

    private void findViews() {
        scoreText = (TextView) findViewById(R.id.traffic_score_text);
        // Every row starts visible here, so bindScore only ever needs to switch fields off.
        for (int i = 0; i < 3; i++) {
            nameViews[i] = (TextView) findViewById(nameIds[i]);
            nameViews[i].setVisibility(View.VISIBLE);
            titleViews[i] = (TextView) findViewById(titleIds[i]);
            titleViews[i].setVisibility(View.VISIBLE);
            descViews[i] = (TextView) findViewById(descIds[i]);
            descViews[i].setVisibility(View.VISIBLE);
        }
        extraTextA = (TextView) findViewById(R.id.traff_dialog_desc_a);
        extraTextA.setVisibility(View.GONE);
        extraTextB = (TextView) findViewById(R.id.traff_dialog_desc_b);
        extraTextB.setVisibility(View.GONE);
        extraTextC = (TextView) findViewById(R.id.traff_dialog_desc_c);
        extraTextC.setVisibility(View.GONE);

        extraTextD = (TextView) findViewById(R.id.traff_dialog_desc_d);
        extraTextE = (TextView) findViewById(R.id.traff_dialog_desc_e);
        extraTextD.setVisibility(View.GONE);
        extraTextE.setVisibility(View.GONE);
        closeLayout = (RelativeLayout) findViewById(R.id.traffic_score_dialog_close);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.traffic_score_dialog_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.traffic_score_mark_dialog);
        setupViews();
        // closeLayout is assigned in findViews, so the listener can only be set after setupViews.
        closeLayout.setOnClickListener(this);
    }
}
