/*
 * Dialog fragment that lists the trip's days, showing a formatted date and the remaining time for
 * each. createFromDays turns Day objects into parallel date-string and rest-time arrays.
 * newInstance stores those arrays and a position in the fragment arguments. onCreateDialog reads
 * them back and hands this fragment to a DayListAdapter in a vertical list. When the dialog is
 * cancelled, the hosting activity is cast to ActivityCallback, so it must implement that
 * interface.
 */
package com.brimelia.incity.main.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import co.brimelia.common.util2.DateUtils;
import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.global.Day;
import com.brimelia.incity.util.DateParts;
import com.brimelia.incity.util.DateUtil;
import com.brimelia.incity.util.Logger;

import java.util.ArrayList;
import java.util.Date;

public class AddViewToDayDlg extends DialogFragment {
	double[] restTimes;

	String[] dateStrs;

	int position = -1;
	RecyclerView recyclerView;
	DayListAdapter adapter;



	/**
	 * 由日程序号
	 * 各个日期所剩时间生成AddViewToDayDlg
	 *
	 * @param days  所有的行程中的日期
	 * @param index 要添加的日程序号
	 * @return AddViewToDayDlg实例
	 */
	public static AddViewToDayDlg createFromDays(ArrayList<Day> days, int index) {
		// Both arrays share the index of days, so entry i in each array describes the same day.
		double[] restTimes = new double[days.size()];
		String[] dateStrs = new String[days.size()];

		for (int i = 0; i < days.size(); i++) {
			restTimes[i] = DateUtil.parseRestTime(days.get(i).getRest());

			DateParts dateParts = DateUtil.parseDateParts(days.get(i).getStime());

            // The parsed month and day are rebuilt as month-day text and parsed again, so that the
            // date can be reformatted with a localized pattern resource.
            Date date = DateUtils.parseDateWithPattern("M月d日", dateParts.month + "月" + dateParts.day + "日");

            dateStrs[i] = DateUtils.formatDate(UserApplication.getInstance().getString(R.string.incity_pat_dm_full), date);
		}
		return AddViewToDayDlg.newInstance(dateStrs, restTimes, index);
	}


	public static AddViewToDayDlg newInstance(String[] dateStrs, double[] restTimes, Integer position) {

		// Null arrays become empty ones, so the dialog builds with zero days instead of storing
		// null.
		if (restTimes == null) restTimes = new double[0];
		if (dateStrs == null) dateStrs = new String[0];
		AddViewToDayDlg dlg = new AddViewToDayDlg();
		Bundle args = new Bundle();
		args.putDoubleArray("rest_times", restTimes);
		args.putStringArray("date_strs", dateStrs);
		args.putInt("pos", position);
		dlg.setArguments(args);
		return dlg;

	}

	private void initRecyclerView(View root) {
		recyclerView = (RecyclerView) root.findViewById(R.id.rv_add_to_days);

		recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));

		adapter = new DayListAdapter(this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		Logger.log("on Cancel");
		ActivityCallback activityCallback = (ActivityCallback) getActivity();
		if (activityCallback != null) {
			Logger.log("on Cancel");
			activityCallback.onCancelled();
		}
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		try {
			restTimes = args.getDoubleArray("rest_times");
			dateStrs = args.getStringArray("date_strs");
			position = args.getInt("pos");
		} catch (NullPointerException npe) {
			throw new IllegalArgumentException("传递参数失败");
		}
		AlertDialogBuilder builder = new AlertDialogBuilder(getActivity(), R.style.Brimelia_Dialog_Alert);

		View contentView;
		// Three or fewer days use the list layout; four or more use the other layout.
		if (restTimes.length <= 3) {
			contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_addtoday_list, null);
		} else {
			contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_addtoday, null);
		}
		builder.setView(contentView);

		initRecyclerView(contentView);
		Dialog newDlg = builder.create();
		// Touching outside the dialog cancels it, which runs onCancel and the host callback.
		newDlg.setCanceledOnTouchOutside(true);
		return newDlg;

	}
}
