/*
 * Starts two trip-plan requests at once on the application executor with the same query, an
 * ordered one and an optimized one (isAi), behind one shared loading dialog. Results are reported
 * through the abstract callbacks. A counter starting at 2 goes down under a lock each time a task
 * finishes, fails or is cancelled, and at zero the dialog closes and onEnd runs. An ordered result
 * is delivered at once and cancels the optimized task. An optimized result is held until the other
 * task has ended, and can still be delivered after the ordered task fails, unless that failure has
 * code 4.
 */
package com.brimelia.travel;

import android.app.Activity;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.LoadDialogIosStyle;
import com.brimelia.net.UrlConfig;
import com.brimelia.travel.entity.ReceiveTripplan;

import telvalix.model.error.TaskError;

/**
 * <p>行程规划</p>
 */
public abstract class AiCreateTriPlan{

	private ReceiveTripplan aiResult;
	private TaskError orderError;
	/**
	 * Guards taskCount, aiResult and orderError, which the callbacks of both tasks read and
	 * change.
	 */
	private final Object lock = 1;
	/**
	 * One count per running task; closeCustomDialog brings it to zero once both tasks have ended.
	 */
	private int taskCount = 2;
	private Activity activity;
	private LoadDialogIosStyle loadingDialog;
	private CreateTripPlan orderCreater;
	private CreateTripPlan aiCreater;

	public abstract void onAiResult(ReceiveTripplan tripplan);

	public abstract void onAllError(TaskError e);

	public abstract void onOrderResult(ReceiveTripplan tripplan);

	public abstract void onEnd();

	public AiCreateTriPlan(Activity activity, String query) {
		this.activity = activity;
		loadingDialog = new LoadDialogIosStyle(activity);
		loadingDialog.setMessage("\u884c\u7a0b\u89c4\u5212\u4e2d\u2026");

		// The two tasks differ only in isAi and in the type string taken from resources; both send
		// the same token and query.
		orderCreater = new CreateTrip(false);
		aiCreater = new CreateTrip(true);
		// Both requests start in the constructor, so creating the object starts the network work.
		orderCreater.executeOnExecutor(UserApplication.getInstance().getExecutor(),
				activity.getResources().getString(R.string.submit_order_schedule),UrlConfig.getToken(), query);
		aiCreater.executeOnExecutor(UserApplication.getInstance().getExecutor(), activity.getResources()
				.getString(R.string.submit_disorder_schedule),UrlConfig.getToken(), query);
	}

	public TaskError getOrderError() {
		return orderError;
	}

	private class CreateTrip extends CreateTripPlan {

		public CreateTrip(boolean isAi) {
			super(AiCreateTriPlan.this.activity, isAi);
			setNeedShowLoadDialog(false);
			setCloseActivityWhenNoNet(false);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Both tasks run onPreExecute, and this check keeps the shared dialog from being shown
			// twice.
			if (!loadingDialog.isShowing())
				loadingDialog.show();
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			synchronized (lock) {
				// A cancelled task still counts as ended, so cancelling the optimized task after
				// an ordered result can bring the count to zero.
				closeCustomDialog();
			}

		}

		@Override
		protected void onResult(ReceiveTripplan result) {
			synchronized (lock) {
				closeCustomDialog();

				// Reference comparison tells which of the two tasks this callback belongs to.
				if(orderCreater.equals(this)) {
					onOrderResult(result);
					aiCreater.cancel(true);
				}else {
					// A count of zero here means the ordered task already ended with an error, so
					// the optimized result is delivered now; otherwise it waits in aiResult.
					if(taskCount==0)
						onAiResult(result);
					else aiResult=result;
				}
			}
		}

		@Override
		protected boolean customHandleError(TaskError error) {
			synchronized (lock) {
				closeCustomDialog();
				// Only the ordered task's error is kept; an error from the optimized task is not
				// stored.
				if(orderCreater.equals(this)) orderError=error;
				
				// Trace: the optimized task succeeds (count 1, result stored), then the ordered
				// task fails with code 3 (count 0, 3 is not 4), so onAiResult runs and true is
				// returned. If both fail and the last error has code 2, onAllError runs. While a
				// task is still running, true is returned; other final cases return false.
				if(taskCount==0){
					if (aiResult != null) {
						if (orderError.getCode() != 4) {
							onAiResult(aiResult);
							return true;
						}
					} else if (error.getCode() == 2) {
						onAllError(error);
						return true;
					}
				} else {
					return true;
				}
			}
			return false;
		}
	}

	private void closeCustomDialog() {
		taskCount--;
		if (taskCount == 0) {
			loadingDialog.dismiss();
			onEnd();
		}
	}
}
