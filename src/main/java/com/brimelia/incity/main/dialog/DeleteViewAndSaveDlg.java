/*
 * Dialog fragment that shows how far a city's plan runs over or under its time and lists the given
 * entries through a DeletedViewsAdapter. newInstance packs four values into the arguments: the
 * city name, the overtime in seconds, the entry list as JSON and a row index. onCreateDialog
 * restores them, wires the close and confirm buttons, and paints the time with updateOvertime.
 * Confirming sends the ids to keep to the host activity, which must implement ResultCallback.
 */
package com.brimelia.incity.main.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import co.brimelia.common.util.LocaleUtils;
import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.R;
import com.brimelia.incity.bean.resbean.ResDeletedViewsBean;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.util.Logger;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.uitls.TimeUtil;

import java.util.ArrayList;

public class DeleteViewAndSaveDlg extends DialogFragment implements View.OnClickListener {
	TextView titleView;
	TextView overtimeView;
	Button confirmButton;
	ImageButton closeButton;
	RecyclerView recyclerView;
	DeletedViewsAdapter adapter;
	int overtime;
	int rowIndex = -1;
	ArrayList<ResDeletedViewsBean> deletedViews = new ArrayList<>();
	/**
	 * Keyed by list index; an index with no entry counts as unchecked.
	 */
	SparseArray<Boolean> checkedStates = new SparseArray<>();

	String cityName;

	public static DeleteViewAndSaveDlg newInstance(String cname, int overtime, ArrayList< ResDeletedViewsBean> deletedViews, int rowIndex) {
		DeleteViewAndSaveDlg dlg = new DeleteViewAndSaveDlg();
		Bundle args = new Bundle();
		args.putString("cname", cname);
		args.putInt("overtime", overtime);
		args.putString("res_deleted_views_bean", JsonUtil.toJson(deletedViews));
		args.putInt("ridx", rowIndex);
		dlg.setArguments(args);
		// As a side effect, this stores the current received plan in the shared TripHolder.session
		// whenever a dialog is created.
		TripHolder.session = TravelPlanManager.getInstance().getReceivedPlan();
		return dlg;
	}

	/**
	 * Positive overtime is shown in red after a prefix and disables confirming. Zero shows 0min.
	 * Negative values show their absolute value in green and allow confirming; for example, -1800
	 * formats 1800 seconds.
	 */
	final void updateOvertime(int overtime) {
		Logger.log("overtime: " + overtime);
		if (overtime > 0) {
			String content = TimeUtil.formatSeconds(overtime);
			overtimeView.setText(getString(R.string.incity_dialog_overtime_before) + content);
			overtimeView.setTextColor(Color.parseColor("#ff0033"));
			confirmButton.setEnabled(false);
		} else {
			confirmButton.setEnabled(true);
            overtimeView.setTextColor(Color.parseColor("#1fb71b"));
            String content = "";
            if (overtime == 0) {
                content = "0min";
            } else {
                content = TimeUtil.formatSeconds((-overtime));
            }
            overtimeView.setText(content);
        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ib_delete_and_ok_close:
				dismiss();
				break;
			// Keeps the id of each entry whose tag is 0 and which is not checked. With tags 0, 0,
			// 1 and index 1 checked, only entry 0's id is sent. The dialog is not dismissed here.
			case R.id.btn_ok:
				ResultCallback callback = (ResultCallback) getActivity();
				ArrayList<String> nextKeepData = new ArrayList<>();
				for (int idx = 0; idx < deletedViews.size(); idx++) {
					ResDeletedViewsBean bean = deletedViews.get(idx);
					if (bean.getTag() == 0 && !checkedStates.get(idx, false)) {
						nextKeepData.add(bean.getId());
					}
				}
				callback.onResult(nextKeepData, rowIndex);
				break;
		}
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		try {
			overtime = args.getInt("overtime");
			cityName = args.getString("cname");
			deletedViews = (ArrayList<ResDeletedViewsBean>) JsonUtil.parseList(args.getString("res_deleted_views_bean"), ResDeletedViewsBean.class);
			// Falls back to -1 when the row index key is absent.
			rowIndex = args.getInt("ridx", -1);

		} catch (NullPointerException npe) {
			throw new IllegalArgumentException("传递参数失败");
		}
		AlertDialogBuilder builder = new AlertDialogBuilder(getActivity(), R.style.Brimelia_Dialog_Alert);

		View contentView;
		contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_del_and_save, null);
		builder.setView(contentView);
		titleView = (TextView) contentView.findViewById(R.id.tv_overday);
		overtimeView = (TextView) contentView.findViewById(R.id.tv_overtime);
		recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_view_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new DeletedViewsAdapter(this);

		recyclerView.setAdapter(adapter);

		// A space separates the city name from the text only when LocaleUtils reports an overseas
		// locale.
		titleView.setText(cityName + (LocaleUtils.isOverseas() ? " " : "") + getString(R.string.incity_dialog_overday));
		closeButton = (ImageButton) contentView.findViewById(R.id.ib_delete_and_ok_close);
		closeButton.setOnClickListener(this);

		confirmButton = (Button) contentView.findViewById(R.id.btn_ok);
		confirmButton.setOnClickListener(this);

		updateOvertime(overtime);
		Dialog newDlg = builder.create();
		newDlg.setCanceledOnTouchOutside(true);
		return newDlg;

	}
}
