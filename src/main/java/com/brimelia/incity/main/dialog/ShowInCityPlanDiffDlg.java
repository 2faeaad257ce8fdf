/*
 * Dialog fragment that compares the original and current in-city plan side by side: traffic,
 * price, intensity, closeNum and distance. onCreateDialog parses the two PlanSummary objects and
 * the RouteDiff from JSON arguments and fills each column. The keep and apply buttons report the
 * diff to the host activity through RouteDiffListener, and a click on either closes the dialog.
 */
package com.brimelia.incity.main.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.R;
import com.brimelia.route.entity.RouteDiff;
import com.brimelia.incity.bean.resbean.PlanSummary;
import com.brimelia.incity.util.JsonUtil;

public class ShowInCityPlanDiffDlg extends DialogFragment implements View.OnClickListener {
  TextView trafficOri;
  TextView trafficCur;
  TextView priceOri;
  TextView priceCur;
  TextView intensityOri;
  TextView intensityCur;
  TextView closeNumOri;
  TextView closeNumCur;
  TextView distOri;
  TextView distCur;
  Button   leftButton;
  Button   rightButton;

  PlanSummary oriSummary;
  PlanSummary curSummary;
  RouteDiff   routeDiff;

  @Override
  public void onClick(View v) {
    // Both buttons use this listener; the host activity must implement RouteDiffListener or the
    // cast throws.
    switch (v.getId()){
      case R.id.btn_keep_current_plan:
        ((RouteDiffListener)getActivity()).onRouteDiffKeep(routeDiff);
        break;
      case R.id.btn_apply_new_plan:
        ((RouteDiffListener)getActivity()).onRouteDiffApply(routeDiff);
        break;
    }
    // Dismisses after either button, and also for any other id routed here.
    dismiss();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Arguments are read by the keys plan_summary_ori, plan_summary_cur and route_diff, each a
    // JSON string.
    Bundle bundle   = getArguments();
    String ori_str  = bundle.getString("plan_summary_ori", null);
    String cur_str  = bundle.getString("plan_summary_cur", null);
    String diff_str = bundle.getString("route_diff", null);
    if(ori_str == null && cur_str == null){
      new IllegalArgumentException("ori_str cur_str不能为空");
    }
    // Each summary is parsed on its own; a null one leaves its column's text views as inflated.
    oriSummary = JsonUtil.parseBean(ori_str, PlanSummary.class);
    curSummary = JsonUtil.parseBean(cur_str, PlanSummary.class);
    if(oriSummary == null && curSummary == null){
      new IllegalArgumentException("ori " + " cur解析失败");
    }
    routeDiff = JsonUtil.parseBean(diff_str, RouteDiff.class);
    if(routeDiff == null){
      new IllegalArgumentException("routeDiff解析失败");
    }

    AlertDialogBuilder builder = new AlertDialogBuilder(getActivity(), R.style.BrimeliaDialogTheme);
    View               view    = LayoutInflater.from(getActivity()).inflate(R.layout.incity_plan_diff_dialog, null);
    builder.setView(view);
    trafficOri = (TextView)view.findViewById(R.id.tv_traffic_ori);
    trafficCur = (TextView)view.findViewById(R.id.tv_traffic_cur);
    priceOri = (TextView)view.findViewById(R.id.tv_price_ori);
    priceCur = (TextView)view.findViewById(R.id.tv_price_cur);
    intensityOri = (TextView)view.findViewById(R.id.tv_intensity_ori);
    intensityCur = (TextView)view.findViewById(R.id.tv_intensity_cur);
    closeNumOri = (TextView)view.findViewById(R.id.tv_close_num_ori);
    closeNumCur = (TextView)view.findViewById(R.id.tv_close_num_cur);
    distOri = (TextView)view.findViewById(R.id.tv_distance_ori);
    distCur = (TextView)view.findViewById(R.id.tv_distance_cur);
    leftButton = (Button)view.findViewById(R.id.btn_keep_current_plan);
    rightButton = (Button)view.findViewById(R.id.btn_apply_new_plan);

    if(oriSummary != null){
      // Appending an empty string turns each value into text; for an int this also avoids
      // setText(int), which takes a resource id.
      trafficOri.setText(oriSummary.getTrafficPer() + "");
      priceOri.setText(oriSummary.getPrice() + "");
      intensityOri.setText(oriSummary.getIntensity());
      closeNumOri.setText(oriSummary.getCloseNum() + "");
      distOri.setText(oriSummary.getDist() + "");
    }
    if(curSummary != null){
      trafficCur.setText(curSummary.getTrafficPer() + "");
      priceCur.setText(curSummary.getPrice() + "");
      intensityCur.setText(curSummary.getIntensity());
      closeNumCur.setText(curSummary.getCloseNum() + "");
      distCur.setText(curSummary.getDist() + "");
    }
    // Clicks from both buttons go to onClick.
    leftButton.setOnClickListener(this);
    rightButton.setOnClickListener(this);

    // Touching outside cancels the dialog without calling either listener method.
    Dialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }

}
