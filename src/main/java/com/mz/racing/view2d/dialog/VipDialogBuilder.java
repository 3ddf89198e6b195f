/*
 * Creates a VipDialog and wires it. The vip layout is set first so every findViewById finds its
 * view. Next the view fields are filled, one VipClickListener is shared by hide, left, right and
 * pay, and the five description slots are looked up. Finally refresh draws the initial state.
 */
package com.mz.racing.view2d.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.mz.gui.customview.ImageView2;
import com.mz.gui.customview.TextView2;
import com.mz.jpctl.util.Preconditions;
import com.mz.res.R;

public class VipDialogBuilder {
	private void applyLayout(Dialog dialog) {
		dialog.setContentView(R.layout.vip);
	}

	public VipDialog create(Activity activity) {
		VipDialog vipDialog = new VipDialog(activity);
		applyLayout(vipDialog);
		vipDialog.levelNumView = vipDialog.findViewById(R.id.vip_level_num);
		vipDialog.levelProgressView = (ImageView2) vipDialog
				.findViewById(R.id.vip_level_progress_front_center);
		vipDialog.payDetailText = (TextView2) vipDialog
				.findViewById(R.id.vip_pay_detail);
		vipDialog.remindText = (TextView2) vipDialog
				.findViewById(R.id.vip_dialog_center_remind);
		vipDialog.levelTitleNumView = vipDialog
				.findViewById(R.id.vip_level_title_num);
		vipDialog.hideView = vipDialog.findViewById(R.id.hide_vip);
		vipDialog.leftView = vipDialog.findViewById(R.id.left);
		vipDialog.rightView = vipDialog.findViewById(R.id.right);
		vipDialog.leftArrow = (ImageView) vipDialog.findViewById(R.id.left_arrow);
		vipDialog.rightArrow = (ImageView) vipDialog.findViewById(R.id.right_arrow);
		vipDialog.payButton = vipDialog.findViewById(R.id.vip_pay_btn);
		vipDialog.clickListener = new VipClickListener(vipDialog);
		vipDialog.hideView.setOnClickListener(vipDialog.clickListener);
		vipDialog.leftView.setOnClickListener(vipDialog.clickListener);
		vipDialog.rightView.setOnClickListener(vipDialog.clickListener);
		vipDialog.payButton.setOnClickListener(vipDialog.clickListener);
		vipDialog.descTexts = new TextView2[5];
		// Ties descIds to the five slots, so the loop below stays in range for both arrays.
		Preconditions
				.checkArgument(VipDialog.descIds.length == vipDialog.descTexts.length);
		for (int i = 0; i < 5; i++) {
			vipDialog.descTexts[i] = (TextView2) vipDialog
					.findViewById(VipDialog.descIds[i]);
		}
		// Captured before refresh, because refresh calls setProgress, which writes this object's
		// width. refresh also reads levelNumView, remindText and the other fields assigned above,
		// so it must come last.
		vipDialog.progressLayoutParams = vipDialog.levelProgressView
				.getLayoutParams();
		vipDialog.refresh();
		return vipDialog;
	}
}
