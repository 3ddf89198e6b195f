/*
 * Dialog with the mydialog style whose initContent adds nothing, so callers set the content view
 * themselves.
 */
package com.mz.racing.view2d.dialog;

import android.app.Activity;
import android.view.LayoutInflater;

import com.mz.app.R;

/**
 * 空白对话框
 */
public class BlankDialog extends BaseDialog {

	public BlankDialog(Activity activity) {
		super(activity, R.style.mydialog);
	}

	@Override
	protected void initContent(LayoutInflater inflater) {

	}

}
