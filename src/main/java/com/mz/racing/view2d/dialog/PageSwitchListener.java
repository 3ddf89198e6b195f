/*
 * Confirm handler for a MessageDialog that can point the player at a car or character selection
 * page. When targetPage is set, it either stores targetId and switches the main activity to that
 * page or, if that page is already open, updates it in place. Afterwards it shows a follow-up
 * MessageDialog or the next queued dialog, then dismisses.
 */
package com.mz.racing.view2d.dialog;

import android.view.View;

import com.mz.jpctl.sound.VoiceManager;
import com.mz.racing.activity.MainActivity.EPAGE;
import com.mz.racing.main.GameInterface;
import com.mz.racing.view2d.selectperson.BossResetPage;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.selectcar.SelectCar;
import com.mz.res.R;

class PageSwitchListener implements View.OnClickListener {
	final MessageDialog dialog;

	PageSwitchListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		VoiceManager.getInstance().play(R.raw.voice_btn_click);
		// With no main activity the page step is skipped, but the follow-up message or queue step
		// below still runs.
		if (GameInterface.getInstance().getMainActivity() != null) {
			// Main activity has no page yet: leave without closing the dialog
			if (GameInterface.getInstance().getMainActivity().mCurrentPage == null) {
				return;
			}
			if (dialog.targetPage != EPAGE.PAGE_NONE) {
				// A different page is open: PlayerInfo holds the id before onSwitch runs. Any
				// target other than the two selection pages throws.
				if (GameInterface.getInstance().getMainActivity().mCurPageId != dialog.targetPage) {
					if (dialog.targetPage == EPAGE.PAGE_SELECT_CAR) {
						PlayerInfo.getInstance().CAR_ID = dialog.targetId;
					} else if (dialog.targetPage == EPAGE.PAGE_SELECT_CHARACTER) {
						PlayerInfo.getInstance().PERSON_ID = dialog.targetId;
					} else {
						throw new RuntimeException("Wrong next Page:"
								+ dialog.targetPage.toString());
					}
					GameInterface.getInstance().getMainActivity()
							.onSwitch(null, dialog.targetPage);

				} else {
					// The target page is already open: the casts assume mCurrentPage is a
					// SelectCar or a BossResetPage to match the target, and nothing happens if the
					// id already matches. For a car only the page is told to select it; for a
					// character PERSON_ID is written first and then the page resets.
					if (dialog.targetPage == EPAGE.PAGE_SELECT_CAR) {
						if (PlayerInfo.getInstance().CAR_ID != dialog.targetId) {
							SelectCar currentPage = (SelectCar) GameInterface
									.getInstance().getMainActivity().mCurrentPage;
							if (currentPage != null) {
								currentPage.setSelectedCar(dialog.targetId);
							}
						}
					} else if (dialog.targetPage == EPAGE.PAGE_SELECT_CHARACTER) {
						if (PlayerInfo.getInstance().PERSON_ID != dialog.targetId) {
							PlayerInfo.getInstance().PERSON_ID = dialog.targetId;
							BossResetPage bossResetPage = (BossResetPage) GameInterface
									.getInstance().getMainActivity().mCurrentPage;
							bossResetPage.resetPlayer();
						}
					} else {
						throw new RuntimeException("Wrong Page:"
								+ dialog.targetPage.toString());
					}
				}
			}
		}

		// A non-empty message opens a new MessageDialog and skips the queue. An empty message
		// shows the next queued dialog unless suppressQueue is set.
		if (!dialog.message.isEmpty()) {
			new MessageDialog(GameInterface.getInstance().getContext(),
					dialog.message, false).show();
		} else {
			if (!dialog.suppressQueue) {
				DialogManager.getInstance().showNext();
			}
		}
		dialog.dismiss();
		dialog.animView.clearAnimation();
	}
}
