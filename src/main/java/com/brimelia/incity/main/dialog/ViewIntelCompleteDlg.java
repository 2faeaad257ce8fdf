/*
 * Dialog fragment that shows suggested points of interest from a parsed ResS108 response in a
 * two-column grid and reports which ones the user drops. onAttach resets the unselected id set.
 * onCreateDialog then refills that set from the arguments, marks every suggestion selected in
 * selectedMap and loads the list into pois. Confirm turns each unselected position into an action
 * with act 1 and hands the actions and the id set to the host activity; cancel makes such an
 * action for every suggestion. Both send an analytics event and require the activity to implement
 * IntelCompleteCallback.
 */
package com.brimelia.incity.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import co.brimelia.common.util.MapBuilder;
import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.R;
import com.brimelia.incity.bean.reqbean.InCityAction;
import com.brimelia.incity.bean.resbean.ResS108;
import com.brimelia.incity.bean.resbean.poi.PoiWrapper;
import com.brimelia.incity.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 景点补全
 */
public class ViewIntelCompleteDlg extends DialogFragment implements View.OnClickListener {
  RecyclerView recyclerView;
  ProgressBar  progressBar;
  ViewIntelAdapter poiAdapter;

  Button      confirmButton;
  ImageButton cancelButton;
  int         requestIndex;
  /**
   * Created or cleared in onAttach, which runs before onCreateDialog adds the passed ids.
   */
  Set<String> unselectedPoiIds;

  ResS108                 response;
  /**
   * Keyed by position in pois; true means the suggestion is kept.
   */
  SparseArray<Boolean>    selectedMap = new SparseArray<>();
  ArrayList<PoiWrapper> pois = new ArrayList<>();

  public static ViewIntelCompleteDlg newInstance(int requestInder, Set<String> unselectPois, String ress108Json) {
    ViewIntelCompleteDlg dlg    = new ViewIntelCompleteDlg();
    Bundle               bundle = new Bundle();
    bundle.putInt("ridx", requestInder);
    ArrayList<String> pois = new ArrayList<>(unselectPois.size());
    pois.addAll(unselectPois);
    bundle.putStringArrayList("un_select_pois", pois);
    bundle.putString("ress108", ress108Json);
    dlg.setArguments(bundle);
    return dlg;
  }

  /**
   * Hides the spinner and hands the response to the host, then replaces pois only when the host is
   * attached and the list is non-empty, so an empty list keeps the old contents.
   */
  private void refreshPois() {
    showLoading(false);
    if (response != null) {
      IntelCompleteCallback mImachineCallback = (IntelCompleteCallback)getActivity();
      com.brimelia.incity.util.Logger.log("img:" + mImachineCallback);
      if (mImachineCallback != null) {
        mImachineCallback.onDataLoaded(response);
        List<PoiWrapper> list = response.getList();
        if (list != null && list.size() != 0) {
          pois.clear();
          pois.addAll(list);
          poiAdapter.notifyDataSetChanged();
        }
      }
    }
  }


  /**
   * The progress bar and the grid are shown one at a time.
   */
  private void showLoading(boolean loading) {
    progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
  }


  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    if (unselectedPoiIds == null) {
      unselectedPoiIds = new HashSet<>();
    } else {
      unselectedPoiIds.clear();
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    com.umeng.analytics.MobclickAgent.onEvent(getContext(), "20204", new MapBuilder().put("Choice", "Refuse").getMap());
    IntelCompleteCallback listener = ((IntelCompleteCallback)getActivity());
    ArrayList<InCityAction> actions  = new ArrayList<>();
    // Every suggestion gets an act 1 action, whatever its selection.
    for (int i = 0; i < pois.size(); i++) {
      InCityAction action = new InCityAction();
      action.setAct(1);
      action.setPoi(pois.get(i).getPoi().getId());
      actions.add(action);
    }
    // getActivity is null when detached, so this call needs an attached host.
    listener.onActionsChanged(actions);
    dismiss();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_view_intel_confirm:
        com.umeng.analytics.MobclickAgent.onEvent(getContext(), "20204", new MapBuilder().put("Choice", "Accept").getMap());
        IntelCompleteCallback listener = ((IntelCompleteCallback)getActivity());

        ArrayList<InCityAction> actions  = new ArrayList<>();
        for (int i = 0; i < pois.size(); i++) {
          // Defaults to false, so positions never put in selectedMap count as unselected.
          if (!selectedMap.get(i, false)) {
            // 需要被删除
            String         id     = pois.get(i).getPoi().getId();
            // The passed ids stay in the set, so onConfirm gets them plus the newly unselected
            // ones.
            unselectedPoiIds.add(id);

            InCityAction   action = new InCityAction();
            action.setAct(1);
            actions.add(action);
            action.setPoi(id);
          }
        }
        listener.onConfirm(actions, unselectedPoiIds);
        break;
      case R.id.ib_view_intel_cancel:
        // The close button runs the same path as cancelling the dialog.
        onCancel(getDialog());
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle bundle = getArguments();
    // A null bundle, or a null id set if onAttach has not run, surfaces as NullPointerException
    // and is rethrown as IllegalArgumentException.
    try {
      requestIndex = bundle.getInt("ridx");
      ArrayList<String> idList = bundle.getStringArrayList("un_select_pois");
      if (idList != null) {
        unselectedPoiIds.addAll(idList);
      }
      String ress108 = bundle.getString("ress108", null);
      // The response and its list must be non-null, since the loop below reads their size outside
      // this try.
      response = JsonUtil.parseBean(ress108, ResS108.class);
    } catch (NullPointerException npe) {
      npe.printStackTrace();
      throw new IllegalArgumentException("传入参数有误 ridx,unselpois");
    }
    AlertDialogBuilder builder = new AlertDialogBuilder(getActivity(), R.style.BrimeliaDialogTheme);
    View               view    = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_poi_machine_learning,
                                                                            null);
    builder.setView(view);
    recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
    progressBar = (ProgressBar)view.findViewById(R.id.progress_bar);
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    poiAdapter = new ViewIntelAdapter(this);
    recyclerView.setAdapter(poiAdapter);
    confirmButton = (Button)view.findViewById(R.id.btn_view_intel_confirm);
    confirmButton.setOnClickListener(this);
    cancelButton = ((ImageButton)view.findViewById(R.id.ib_view_intel_cancel));
    cancelButton.setOnClickListener(this);


    // Every suggestion starts selected, e.g. a list of 3 gives keys 0, 1 and 2 set to true.
    selectedMap.clear();
    for (int i = 0; i < response.getList().size(); i++) {
      selectedMap.append(i, true);
    }
    // Runs after the adapter is attached so notifyDataSetChanged reaches the grid.
    refreshPois();

    Dialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(true);
    setCancelable(true);
    return dialog;
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }
}
