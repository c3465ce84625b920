/*
 * Shows one loading dialog at a time through static methods, keeping the current dialog and its
 * message view in static weak references, which lets both be collected once nothing else holds
 * them. getDialogInstance either updates the text of a dialog already showing or builds, labels
 * and shows a new one. setDialogText, setOnProgressDlgCancelListener and stopDialog act on
 * whatever dialog the references still reach, and do nothing if none was built or it has been
 * collected.
 */
package com.welvario.com.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.welvario.com.R;

import java.lang.ref.WeakReference;

public class MyProgressDialog1 extends Dialog {

	private static WeakReference<TextView> tvMsg;

	public static WeakReference<MyProgressDialog1> dialog;

	/**
	 * Touching outside never cancels the dialog, while back-press cancelling follows the flag.
	 */
	private MyProgressDialog1(Context context, boolean cancelable) {
		super(context);
		setContentView(R.layout.dialog);
		setCancelable(cancelable);

		setCanceledOnTouchOutside(false);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		// 去除标题的下划线
		try {
			int titleId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
			View mTitleView = findViewById(titleId);
			if (mTitleView != null) {
				mTitleView.setBackgroundColor(Color.TRANSPARENT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each construction replaces the shared tvMsg reference, so static text updates reach the
		// message view of the newest dialog.
		tvMsg = new WeakReference<>((TextView) findViewById(R.id.id_tv_loadingmsg));
	}

	private MyProgressDialog1(Context context) {
		this(context, true);
	}

	/**
	 * The listener goes only to the dialog that exists now and is not kept for dialogs built
	 * later.
	 */
	public static void setOnProgressDlgCancelListener(DialogInterface.OnCancelListener listener) {

		if ((dialog != null) && (dialog.get() != null)) {
			dialog.get().setOnCancelListener(listener);
		}

	}

	public static void setDialogText(String str) {
		if ((tvMsg != null) && (tvMsg.get() != null)) {
			tvMsg.get().setText(str);
		}
	}

	/**
	 * A showing dialog is reused and its text reset to the loading string; otherwise a new
	 * cancelable dialog is built, labelled and shown. The context is cast to Activity on that
	 * path.
	 */
	public static synchronized void getDialogInstance(Context context) {
		if (context == null) {
			return;
		}

		if ((dialog != null) && (dialog.get() != null) && dialog.get().isShowing()) {
			if ((dialog != null) && (dialog.get() != null) && dialog.get().isShowing() && tvMsg.get() != null) {
				tvMsg.get().setText(context.getString(R.string.loading));
			}

		} else {
			dialog = new WeakReference<>(new MyProgressDialog1(context));
			if (tvMsg.get() != null) {
				tvMsg.get().setText(context.getString(R.string.loading));
			}

			// For a finishing Activity the show is skipped, but the new dialog is still stored, so
			// stopDialog can reach it.
			if (!((Activity) context).isFinishing()) {
				dialog.get().show();
			}

		}
	}

	public static synchronized void getDialogInstance(Context context, String msg) {
		getDialogInstance(context, msg, true);
	}

	/**
	 * The cancelable flag only takes effect when a new dialog is built; a dialog already showing
	 * keeps its earlier setting and just gets the new text.
	 */
	public static synchronized void getDialogInstance(Context context, String msg, boolean cancelable) {
		if (context == null) {
			return;
		}

		if ((dialog != null) && (dialog.get() != null) && dialog.get().isShowing()) {
			if ((dialog != null) && (dialog.get() != null) && dialog.get().isShowing() && tvMsg.get() != null) {
				tvMsg.get().setText(msg);
			}
		} else {
			dialog = new WeakReference<>(new MyProgressDialog1(context, cancelable));
			if (tvMsg.get() != null) {
				tvMsg.get().setText(msg);
			}
			if (!((Activity) context).isFinishing()) {
				dialog.get().show();
			}

		}
	}

	public static void stopDialog() {

		// Failures from dismiss are printed and swallowed, so callers never see them.
		try {
			if ((dialog != null) && (dialog.get() != null)) {
				dialog.get().dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
