/*
 * Shows the app's modal alerts (no network, server busy, expired login, invalid token, generic
 * errors, network exceptions) through one lazily created shared helper. It also offers static
 * builders for an unshown network-exception dialog and a single-choice picker. Most show methods
 * check and set isDialogShown first, so a second request in that group is ignored while one is up;
 * network-exception alerts use their own isNetErrorShow gate instead. Each shown alert is a new
 * non-cancelable BrimeliaCustomerDialog on the passed context cast to Activity, with one positive
 * button. Depending on the method, that button dismisses only, finishes the Activity, or logs out
 * and returns to StartActivity.
 */
package com.brimelia.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.brimelia.activity.StartActivity;
import com.brimelia.common.application.UserApplication;

import java.util.ArrayList;

/**
 * Process-wide helper whose flags keep duplicate alerts from stacking; each show method builds a
 * fresh BrimeliaCustomerDialog.
 */
public class BrimeliaAlertDialog {
	/**
	 * Shared gate for every show method except the network-exception pair. It is cleared from each
	 * dialog's cancel listener, or from the button itself in the two showDialogConfirmToFinish
	 * overloads.
	 */
	private boolean isDialogShown = false;
	/**
	 * Separate gate for showNetExceptionDialogConfirmToFinish, so a network-exception alert
	 * neither blocks nor is blocked by the other alerts.
	 */
	private boolean isNetErrorShow = false;
	public static BrimeliaAlertDialog instance;
	public BrimeliaCustomerDialog dialogInstance;

	/**
	 * Creates the helper on the first call and returns that same object afterwards, so every
	 * caller shares the gate flags.
	 */
	public static BrimeliaAlertDialog getInstance() {
		if (instance == null) {
			instance = new BrimeliaAlertDialog();
		}
		return instance;
	}

	/**
	 * Caches one dialog built on the first context passed; later calls return it whatever context
	 * they give.
	 */
	public BrimeliaCustomerDialog getDialogInstance(Context context) {
		if (dialogInstance == null) {
			// The cast requires an Activity; any other Context throws ClassCastException, as in
			// every show method below.
			dialogInstance = new BrimeliaCustomerDialog((Activity)context);
		}
		return dialogInstance;
	}

	/**
	 * 显示网络设置对话框
	 * 
	 * @param context
	 */
	public void showNoNetworkDialog(final Context context) {
		// Leaves the Activity open: the button only closes the dialog.
		this.showNoNetworkDialog(context, false);
	}

	/**
	 * 显示网络设置对话框
	 * 
	 * @param context
	 * @param needCloseAty
	 *            true:关闭Activity;false:关闭对话框
	 */
	public void showNoNetworkDialog(final Context context, final boolean needCloseAty) {
		// The whole call is ignored if any gated alert is already on screen.
		if (!isDialogShown) {
			isDialogShown = true;
			BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog((Activity)context);
			dialog.setTitle("网络错误");
			dialog.setCancelable(false);
			dialog.setMessage("网络未连接，请检查网络");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					if (needCloseAty) {
						((Activity) context).finish();
					}
				}
			});
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					isDialogShown = false;
				}
			});
			dialog.show();
		}
	}

	/**
	 * 显示服务器忙的对话框
	 * 
	 * @param context
	 */
	public void showTimeOutDialog(Context context) {
		if (!isDialogShown) {
			isDialogShown = true;
			BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog((Activity)context);
			dialog.setTitle("出问题了");
			dialog.setCancelable(false);
			dialog.setMessage("抱歉，服务器好像忙不过来了，请稍后再试");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Always finishes the calling Activity after dismissing, with no option to
					// keep it open.
					dialog.dismiss();
					((Activity) context).finish();
				}
			});
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					isDialogShown = false;
				}
			});
			dialog.show();
		}
	}

	/**
	 * 显示登录失效的对话框
	 * 
	 * @param context
	 */
	public void showCertificateErrorDialog(final Context context) {
		if (!isDialogShown) {
			isDialogShown = true;
			// Logs out only when this call passes the gate; a call made while another alert is up
			// leaves the session untouched.
			UserApplication.getInstance().logout();
			BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog((Activity)context);
			dialog.setTitle("出问题了");
			dialog.setCancelable(false);
			dialog.setMessage("抱歉，登录已失效，请重新登录");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Intent intent = new Intent();// 直接返回到首页
					intent.setClass(context, StartActivity.class);
					// CLEAR_TOP removes the activities stacked above an existing StartActivity,
					// and SINGLE_TOP delivers this intent to that instance instead of creating a
					// new one; the current Activity is then finished as well.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("tag", "finish");
					context.startActivity(intent);
					((Activity) context).finish();
				}
			});
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					isDialogShown = false;
				}
			});
			dialog.show();
		}

	}

	/**
	 * 显示对话框要求重新登陆
	 * 
	 * @param context
	 */
	public void showTokenInvalidDialog(final Context context, String message) {
		// Unlike showCertificateErrorDialog, logout runs before the gate check, so every call logs
		// out even when its dialog is suppressed.
		UserApplication.getInstance().logout();
		if (!isDialogShown) {
			isDialogShown = true;
			BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog((Activity)context);
			// No title is set; only the caller's message is shown.
			dialog.setCancelable(false);
			dialog.setMessage(message);
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Intent intent = new Intent();// 直接返回到首页
					intent.setClass(context, StartActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("tag", "finish");
					context.startActivity(intent);
					((Activity) context).finish();

				}
			});
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					isDialogShown = false;
				}
			});
			dialog.show();
		}
	}

	public void showErrorDialogWithTitleMsgBtn() {

	}




	/**
	 * 显示确认完成后退出的对话框
	 * 
	 * @param activity
	 * @param msg
	 */
	public void showDialogConfirmToFinish(final Activity activity, String title, String msg, String b_text) {
		// Title, message and button text all come from the caller.
		if (!isDialogShown) {
			isDialogShown = true;
			BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog(activity);
			dialog.setTitle(title);
			dialog.setCancelable(false);
			dialog.setMessage(msg);
			dialog.setPositiveButton(b_text, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// This dialog registers no cancel listener, so the gate is cleared here when
					// the button is pressed.
					isDialogShown = false;
					dialog.dismiss();
					activity.finish();
				}
			});
			dialog.show();
		}
	}

	/**
	 * 显示确认完成后退出的对话框
	 * 
	 * @param activity
	 * @param msg
	 */
	public void showDialogConfirmToFinish(final Activity activity, String msg) {
		if (!isDialogShown) {
			isDialogShown = true;
			BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog(activity);
			// Same flow as the overload above, with a fixed title and button label.
			dialog.setTitle("出问题了");
			dialog.setCancelable(false);
			dialog.setMessage(msg);
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					isDialogShown = false;
					dialog.dismiss();
					activity.finish();
				}
			});
			dialog.show();
		}
	}

	/**
	 * 显示网络异常的Dialog
	 * 
	 * @param context
	 * @param msg
	 */
	public void showNetExceptionDialogConfirmToFinish(Activity context, DialogMsg msg) {
		// Defaults to finishing the Activity when the button is pressed.
		this.showNetExceptionDialogConfirmToFinish(context, msg, true);
	}

	/**
	 * 显示网络异常的Dialog
	 * 
	 * @param context
	 * @param msg
	 * @param colseAty
	 *            true:关闭Activity;false:关闭对话框
	 */
	public void showNetExceptionDialogConfirmToFinish(final Activity context, DialogMsg msg, final boolean colseAty) {
		if (!isNetErrorShow) {
			isNetErrorShow = true;
			BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog(context);
			// Title, message and button label all come from the DialogMsg, which must not be null.
			dialog.setTitle(msg.getTitle());
			dialog.setCancelable(false);
			dialog.setMessage(msg.getMsg());
			dialog.setPositiveButton(msg.getPosBtn(), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					if (colseAty) {
						context.finish();
					}
				}
			});
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					isNetErrorShow = false;
				}
			});
			dialog.show();
		}
	}

	/**
	 * 创建网络异常的Dialog
	 * 
	 * @param context
	 * @param msg
	 */
	public static BrimeliaCustomerDialog createNetExceptionDialogConfirmDialog(Activity context, DialogMsg msg) {

		// Static and ungated: the dialog is returned unshown and its button only dismisses, so the
		// caller decides when to show it and what follows.
		BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog(context);
		dialog.setTitle(msg.getTitle());
		dialog.setCancelable(false);
		dialog.setMessage(msg.getMsg());
		dialog.setPositiveButton(msg.getPosBtn(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		return dialog;
	}

	/**
	 * 显示确认完成后退出的对话框
	 * 
	 * @param context
	 * @param msg
	 */
	public void showErrorConfirmToFinish(final Activity context, String msg, String posBtn, final boolean colseAty) {
		// Uses the shared gate and sets no title; colseAty chooses between finishing the Activity
		// and only closing the dialog.
		if (!isDialogShown) {
			isDialogShown = true;
			BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog(context);
			dialog.setCancelable(false);
			dialog.setMessage(msg);
			dialog.setPositiveButton(posBtn, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					if (colseAty) {
						context.finish();
					}
				}
			});
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					isDialogShown = false;
				}
			});
			dialog.show();
		}
	}

	/**
	 * Builds and shows a cancelable single-choice dialog over items. The TextView's current text
	 * is passed as the preselected value, and picking a row writes that row's string back into the
	 * TextView.
	 */
	public static BrimeliaSingleChooseDialog createSingleChoice(Context context, final ArrayList<String> items, int selId,
			String title, final TextView tv_show) {
		boolean cancelable = true;
		BrimeliaSingleChooseDialog singleDialog = new BrimeliaSingleChooseDialog((Activity) context);
		singleDialog.setTitle(title);
		singleDialog.setCancelable(cancelable);
		// Copies the list into an array so ItemListener can index it by the clicked position.
		String[] data = new String[items.size()];
		for (int i = 0; i < items.size(); i++) {
			data[i] = items.get(i);
		}

		ItemListener listener = new ItemListener(tv_show, data, selId);
		singleDialog.setItems(items, tv_show.getText().toString());
		singleDialog.setOnClickListener(listener);
		singleDialog.show();

		return singleDialog;
	}

	/**
	 * Maps a clicked position back to its string. For example, with items {"A","B"} and which 1,
	 * the dialog closes and tv_show shows "B".
	 */
	public static class ItemListener implements DialogInterface.OnClickListener {
		private TextView tv_show;
		private String[] items;
		private int selID = 0;

		public ItemListener(TextView tv_show, String[] items, int selId) {
			this.tv_show = tv_show;
			this.items = items;
			this.selID = selId;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// which must be a valid index into items; an out-of-range position throws
			// ArrayIndexOutOfBoundsException.
			tv_show.setText(items[which]);
		}
	}
}
