/*
 * Builds the new-player offer dialog. createDialog makes an EmptyDialog, inflates dialog_newplayer
 * into it, and wires cancel to DismissClickListener and buy to BuyClickListener, which calls back
 * into purchase. purchase starts a CAR-position payment whose NewPlayerPayResult grants the offer
 * and closes the dialog.
 */
package com.mz.racing.view2d.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.mz.gui.customview.RelativeButton;
import com.mz.pay.Fee;
import com.mz.pay.Fee.PositionType;
import com.mz.res.R;

public class NewPlayerDialogBuilder {

	protected RelativeButton cancelButton;
	protected RelativeButton buyButton;
	protected View contentView;
	protected Activity activity;

	public NewPlayerDialogBuilder(Activity activity) {
		this.activity = activity;
	}

	public EmptyDialog createDialog() {
		EmptyDialog dialog = new EmptyDialog(activity);
		setupDialog(dialog);
		return dialog;
	}

	/**
	 * contentView must be set before bindButtons, because the buttons are looked up inside it.
	 * Each call replaces the stored view and button fields, so they always refer to the most
	 * recently built dialog.
	 */
	protected void setupDialog(Dialog dialog) {
		contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_newplayer, null);
		dialog.setContentView(contentView);
		bindButtons(dialog);
	}

	protected void bindButtons(Dialog dialog) {
		cancelButton = (RelativeButton) contentView.findViewById(R.id.cancel);
		buyButton = (RelativeButton) contentView.findViewById(R.id.buy);
		cancelButton.setOnClickListener(new DismissClickListener(this, dialog));
		buyButton.setOnClickListener(new BuyClickListener(this, dialog));
	}

	protected void purchase(Dialog dialog) {
		NewPlayerPayResult payResult = new NewPlayerPayResult(this, dialog);
		Fee.getInstance().pay(activity, 405, payResult,
				PositionType.CAR);
	}

}
