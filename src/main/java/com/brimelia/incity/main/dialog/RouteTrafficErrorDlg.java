/*
 * Dialog fragment listing route warnings (Tips) passed in as JSON, in one of two layouts chosen by
 * errorDlgStyle. Style 0 shows the second layout with retry, settings and close buttons, and retry
 * and settings call back to the host activity through TrafficErrorListener. Any other accepted
 * style shows the first layout with confirm and close buttons. Both layouts share one ListView fed
 * by TipsListAdapter, which reads the tips field directly.
 */
package com.brimelia.incity.main.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;

import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.R;
import com.brimelia.incity.bean.resbean.Tips;
import com.brimelia.incity.util.JsonUtil;

import java.util.ArrayList;

public class RouteTrafficErrorDlg extends DialogFragment {
  /**
   * Set before the views are built in onCreateDialog, since TipsListAdapter reads its size.
   */
  ArrayList<Tips> tips;
  ListView listView;
  TipsListAdapter adapter;
  ImageButton closeButton;

  public static RouteTrafficErrorDlg newInstance(int errorDlgStyle, ArrayList<Tips> tips) {
    RouteTrafficErrorDlg dlg    = new RouteTrafficErrorDlg();
    Bundle               bundle = new Bundle();
    bundle.putInt("errorDlgStyle", errorDlgStyle);
    bundle.putString("tipsArrayList", JsonUtil.toJson(tips));
    dlg.setArguments(bundle);
    return dlg;
  }

  /**
   * For styles other than 0: the first layout is visible and the second is hidden.
   */
  private void initTipsView(View view) {
    FrameLayout singleLayout = (FrameLayout)view.findViewById(R.id.visible_only_1);
    View        multiLayout  = view.findViewById(R.id.visible_only_2);
    singleLayout.setVisibility(View.VISIBLE);
    multiLayout.setVisibility(View.GONE);

    listView = (ListView)view.findViewById(R.id.mutilevel_listview);
    adapter = new TipsListAdapter(this);
    listView.setAdapter(adapter);
    Button btnConfirm = (Button)view.findViewById(R.id.btn_route_warning_confirm);
    btnConfirm.setOnClickListener(new RouteErrorConfirmListener(this));
    closeButton = (ImageButton)view.findViewById(R.id.ib_route_warning_close);
    closeButton.setOnClickListener(new RouteErrorDismissListener(this));
  }

  /**
   * For style 0: the second layout is visible and the first is hidden; retry and settings notify
   * the host activity before dismissing.
   */
  private void initConfirmView(View view) {
    FrameLayout singleLayout = (FrameLayout)view.findViewById(R.id.visible_only_1);
    View        multiLayout  = view.findViewById(R.id.visible_only_2);
    singleLayout.setVisibility(View.GONE);
    multiLayout.setVisibility(View.VISIBLE);

    listView = (ListView)view.findViewById(R.id.mutilevel_listview);
    adapter = new TipsListAdapter(this);
    listView.setAdapter(adapter);
    Button retryButton    = (Button)view.findViewById(R.id.btn_retry);
    Button settingsButton = (Button)view.findViewById(R.id.btn_go_to_settings);
    retryButton.setOnClickListener(new RetryClickListener(this));
    settingsButton.setOnClickListener(new SettingsClickListener(this));
    closeButton = (ImageButton)view.findViewById(R.id.ib_route_warning_close);
    closeButton.setOnClickListener(new CloseClickListener(this));
  }


  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle bundle         = getArguments();
    // -1 is the default for a missing style and is rejected below.
    int    errorDlgStyle  = bundle.getInt("errorDlgStyle", -1);
    String tipsArrayList  = bundle.getString("tipsArrayList");

    // 参数检查
    if (errorDlgStyle == -1)
      throw new IllegalArgumentException("errorDlgStyle != -1");
    // Only style 0 requires the tips JSON.
    if (errorDlgStyle == 0 && tipsArrayList == null)
      throw new IllegalArgumentException("tipsArrayList != null");

    // If parsing yields null, an empty list is used so the adapter can still count rows.
    tips = (ArrayList<Tips>)JsonUtil.parseList(tipsArrayList, Tips.class);
    if (tips == null) {
      tips = new ArrayList<>();
    }

    AlertDialogBuilder builder = new AlertDialogBuilder(getActivity(), R.style.BrimeliaDialogTheme);
    View               view    = LayoutInflater.from(getActivity()).inflate(R.layout.incity_route_error_dialog, null);
    builder.setView(view);

    // Views are set up after tips is assigned, because the adapter is attached to the list here.
    if (errorDlgStyle == 0) {
      initConfirmView(view);
    } else {
      initTipsView(view);
    }

    Dialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }
}
