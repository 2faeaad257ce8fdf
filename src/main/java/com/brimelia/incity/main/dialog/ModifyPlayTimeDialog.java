/*
 * Dialog fragment for changing a place's play time within one day. newInstance packs the group and
 * child positions, the day as JSON and the intensity list into arguments, and onCreateDialog
 * unpacks them before initViews builds two horizontal lists. The intensity list shows the preset
 * slots, and the duration list appears only while the custom slot is selected. Both lists report
 * selections through listeners that hold this fragment. Close and confirm are handled by listener
 * classes that also receive this fragment.
 */
package com.brimelia.incity.main.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.brimelia.api.response.PoiPlayTimeRes;
import co.brimelia.common.util2.DateUtils;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.global.DayView;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.util.DateParts;
import com.brimelia.incity.util.DateUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 修改游玩时间设置
 */
public class ModifyPlayTimeDialog extends DialogFragment {
  /**
   * Positions come from the arguments; -1 means missing and is rejected in onCreateDialog.
   */
  int                   groupPos;
  int                   childPos;
  DayView               dayView;
  List<PoiPlayTimeRes.PlayTimeIntensity> times;
  int selectedIndex = -1;

  private ImageView closeIcon;
  private RecyclerView dayRecycler;

  DurationAdapter durationAdapter;
  IntensityAdapter slotAdapter;
  RecyclerView durationRecycler;

  /**
   * Both are created with this fragment; the duration listener goes to the duration adapter and
   * the slot listener to the intensity adapter.
   */
  private IntensitySelectionCallback durationListener = new PlayTimeSelectionListener(this);
  private IntensitySelectionCallback slotListener = new PlayTimeVisibilityListener(this);


  public static ModifyPlayTimeDialog newInstance(int groupPos, int childPos,
                                                 DayView days, List<PoiPlayTimeRes.PlayTimeIntensity> times) {
    ModifyPlayTimeDialog fragment = new ModifyPlayTimeDialog();
    Bundle             bundle   = new Bundle();
    bundle.putInt("fromGroupPos", groupPos);
    bundle.putInt("fromChildPos", childPos);
    bundle.putString("dayView", JsonUtil.toJson(days));
    // The cast requires the list's class to be Serializable, otherwise it throws
    // ClassCastException.
    bundle.putSerializable("times", (Serializable)times);
    fragment.setArguments(bundle);
    return fragment;
  }


  /**
   * Needs times and dayView set first, as onCreateDialog does before calling it.
   */
  private void initViews(View view) {
    // time slot
    dayRecycler = (RecyclerView)view.findViewById(R.id.rv_time_tile);
    LinearLayoutManager slotLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL,
                                                                    false);
    dayRecycler.setLayoutManager(slotLayoutManager);
    slotAdapter = new IntensityAdapter(times, dayView.getDur());
    // Opens scrolled to the slot the adapter reports as selected.
    slotLayoutManager.scrollToPosition(slotAdapter.getSelectedIndex());
    slotAdapter.setListener(slotListener);
    dayRecycler.setAdapter(slotAdapter);

    durationRecycler = (RecyclerView)view.findViewById(R.id.rv_time_duration);
    // Duration choices show only when the custom slot is selected at open.
    durationRecycler.setVisibility(slotAdapter.isCustomSelected() ? View.VISIBLE : View.GONE);
    LinearLayoutManager durationLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager
            .HORIZONTAL, false);
    durationRecycler.setLayoutManager(durationLayoutManager);
    durationAdapter = new DurationAdapter(dayView.getDur());
    durationRecycler.setAdapter(durationAdapter);
    durationLayoutManager.scrollToPosition(durationAdapter.getSelectedPosition());
    durationAdapter.setListener(durationListener);
    // Runs last because it needs the duration adapter; the slot adapter's custom entry starts with
    // the selected duration in seconds.
    slotAdapter.setCustomDur(durationAdapter.getSelected().seconds);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCancelable(true);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle bundle = getArguments();
    groupPos = bundle.getInt("fromGroupPos", -1);
    childPos = bundle.getInt("fromChildPos", -1);
    // A missing position falls back to -1 and stops dialog creation.
    if (groupPos == -1 || childPos == -1) {
      throw new IllegalArgumentException("参数传递错误");
    }
    String dayStr = bundle.getString("dayView");
    // times is not checked and may be null.
    times = (List<PoiPlayTimeRes.PlayTimeIntensity>) bundle.getSerializable("times");
    if (dayStr == null) {
      throw new IllegalArgumentException("dayView str 传递错误");
    }
    dayView = JsonUtil.parseBean(dayStr, DayView.class);
    AlertDialogBuilder builder = new AlertDialogBuilder(getActivity(), R.style.BrimeliaDialogTheme);
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_set_time_layout, null);
    builder.setView(view);
    final Dialog dialog = builder.create();
    // The view is already inflated, so initViews can run after create().
    initViews(view);
    final Button     button     = (Button)view.findViewById(R.id.btn_set_time_confirm);
    final TextView   stimeText  = (TextView)view.findViewById(R.id.tv_set_time_tile_name);
    final TextView   subText    = (TextView)view.findViewById(R.id.tv_set_time_title_duration);
    // The int cast truncates toward zero, so a fraction such as 2.7 hours shows as 2 and -0.5 as
    // 0, which takes the non-negative branch.
    int              surTime    = (int)DateUtil.toHours(dayView.getDur());
    String           textString = surTime < 0 ? "超过" + surTime : "剩余" + surTime + "小时";

    // Month and day of the start time build an M月d日 string; overseas locales reparse it with that
    // pattern and reformat it with the trip date format, and others show it as is.
    DateParts dateParts      = DateUtil.parseDateParts(dayView.getStime());
    final String date           = dateParts.month + "月" + dateParts.day + "日";
    String string = (LocaleUtils.isOverseas() ?
        DateUtils.formatDate(UserApplication.getInstance().getString(R.string.trip_date_format2), DateUtils
                .parseDateWithPattern("M月d日", date)) :date) ;
    // The day number is one-based from groupPos.
    subText.setText("DAY " + (groupPos + 1) + " • " + string);

    dialog.setCanceledOnTouchOutside(true);
    // name
    stimeText.setText(dayView.getName());
    // 关闭
    closeIcon = (ImageView)view.findViewById(R.id.icon_set_time_close);
    closeIcon.setOnClickListener(new DismissClickListener(this));
    // 确认
    button.setOnClickListener(new ConfirmPlayTimeListener(this));
    return dialog;
  }
}
