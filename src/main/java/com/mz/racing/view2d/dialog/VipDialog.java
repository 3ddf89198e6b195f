/*
 * Shows the VIP screen for one level at a time: a number icon, a title image, a video progress
 * bar, remind text and up to five HTML descriptions. VipDialogBuilder wires the views and calls
 * refresh. show re-reads the stored level and played-video count, while left and right taps or
 * flings move currentLevel within 1..maxLevel and redraw the descriptions. shownLevel records
 * which level's descriptions are on screen so refreshDescriptions can skip repeats.
 */
package com.mz.racing.view2d.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mz.gui.customview.ImageView2;
import com.mz.gui.customview.TextView2;
import com.mz.jpctl.sound.VoiceManager;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.activity.MainActivity.EPAGE;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.vip.VipLevel;
import com.mz.racing.play.vip.VipManager;
import com.mz.racing.view2d.util.Util;
import com.mz.res.R;

import java.util.ArrayList;
import java.util.Iterator;

public class VipDialog extends BaseDialog implements GestureDetector.OnGestureListener {
	/**
	 * The builder checks that this table has exactly as many ids as its five description slots.
	 */
	protected static final int[] descIds = { R.id.des_0, R.id.des_1,
			R.id.des_2, R.id.des_3, R.id.des_4, };
	protected TextView2 remindText;
	protected TextView2 payDetailText;
	protected View leftView;
	protected View rightView;
	protected View hideView;
	protected View payButton;
	protected ImageView2 levelProgressView;
	protected TextView2[] descTexts;
	protected ViewGroup.LayoutParams progressLayoutParams;
	protected View levelNumView;
	protected View levelTitleNumView;
	protected VipClickListener clickListener;
	/**
	 * For example, 3 played and 10 required give "VIDEO 3/10".
	 */
	protected final String videoFormat = "VIDEO %s/%s";
	protected int currentLevel = -1;
	protected int playedVideos = -1;
	/**
	 * refreshDescriptions returns early while this equals currentLevel.
	 */
	protected int shownLevel = -1;
	protected int maxLevel = 7;
	/**
	 * vipIcons has eight entries starting at vip_0, and levelBackgrounds has seven starting at
	 * vip_1. Both are indexed with currentLevel - 1, so level 3 uses vip_2 for the number icon and
	 * vip_3 for the title.
	 */
	protected int[] vipIcons;
	protected int[] levelBackgrounds;
	protected String remindMessage;
	ArrayList levelList = null;
	protected ImageView leftArrow;
	protected ImageView rightArrow;
	protected GestureDetector gestureDetector;

	public VipDialog(Activity owner) {
		super(owner);
		vipIcons = new int[] { R.drawable.vip_0, R.drawable.vip_1,
				R.drawable.vip_2, R.drawable.vip_3, R.drawable.vip_4,
				R.drawable.vip_5, R.drawable.vip_6, R.drawable.vip_7 };
		levelBackgrounds = new int[] { R.drawable.vip_1, R.drawable.vip_2,
				R.drawable.vip_3, R.drawable.vip_4, R.drawable.vip_5,
				R.drawable.vip_6, R.drawable.vip_7 };
		levelList = VipManager.getInstance().getLevels();
		// Opens on the level after the stored one: a stored 3 gives 4, while a stored 7 (maxLevel)
		// stays 7.
		currentLevel = GameInterface.getCurrentLevel();
		if (currentLevel < maxLevel) {
			currentLevel += 1;
		}
		gestureDetector = new GestureDetector(this);
	}

	/**
	 * Finds the VipLevel whose level equals currentLevel. Arrows are updated before the lookup, so
	 * they change even when no level matches; in that case shownLevel and the slots keep their old
	 * state.
	 */
	public void refreshDescriptions() {
		if (levelList == null || shownLevel == currentLevel)
			return;
		updateArrows();
		VipLevel currentVipLevel = null;
		for (Iterator iter = levelList.iterator(); iter.hasNext();) {
			VipLevel level = (VipLevel) iter.next();
			if (level.getLevel() == currentLevel) {
				currentVipLevel = level;
				break;
			}
		}
		if (currentVipLevel != null) {
			int index = currentLevel - 1;
			if (index >= 0 && index < levelBackgrounds.length
					&& levelTitleNumView != null) {
				levelTitleNumView.setBackgroundResource(levelBackgrounds[index]);
			}
			shownLevel = currentLevel;
			ArrayList descriptions = currentVipLevel.getDescriptions();
			// At most five descriptions are shown. With three, slots 0-2 become visible and 3-4
			// invisible; with seven, only the first five appear.
			int i = 0;
			for (; i < descriptions.size(); i++) {
				if (i < 5) {
					descTexts[i].setText(Html.fromHtml((String) descriptions
							.get(i)));
					descTexts[i].setVisibility(View.VISIBLE);
				} else {
					break;
				}
			}
			for (; i < 5; i++) {
				descTexts[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Clamps values above 100 and scales to a full width of 282. For example, 25 gives (int) 70.5
	 * = 70, and 150 is clamped to 100 and gives 282. Only the stored LayoutParams width is
	 * written.
	 */
	protected void setProgress(int percent) {
		if (percent > 100) {
			percent = 100;
		}
		progressLayoutParams.width = (int) (percent * 282 * 0.01F);
	}

	@Override
	protected void initContent(LayoutInflater factory) {
	}

	public void previousLevel(View view) {
		if (currentLevel > 1) {
			currentLevel = currentLevel - 1;
			refreshDescriptions();
		}
	}

	/**
	 * The left arrow is hidden on level 1 and the right arrow on maxLevel; any other level shows
	 * both.
	 */
	protected void updateArrows() {
		if (currentLevel == 1) {
			leftView.setVisibility(View.INVISIBLE);
			rightView.setVisibility(View.VISIBLE);
			return;
		}
		if (currentLevel == maxLevel) {
			leftView.setVisibility(View.VISIBLE);
			rightView.setVisibility(View.INVISIBLE);
			return;
		}
		leftView.setVisibility(View.VISIBLE);
		rightView.setVisibility(View.VISIBLE);
	}

	/**
	 * Expects playedVideos to be set already. Once the stored level reaches VipManager's level
	 * count, the fixed reached text is shown. Otherwise, with 10 required, 3 played and
	 * currentLevel 4, it reads "Play 7 more Videos to upgrade to VIP4".
	 */
	protected void updateRemindText(int requireVideos) {
		if (GameInterface.getCurrentLevel() >= VipManager.getInstance()
				.getLevels().size()) {
			remindMessage = "You have reached VIP";
		} else {
			remindMessage = "Play " + (requireVideos - playedVideos)
					+ " more Videos to upgrade to VIP" + currentLevel;
		}
		remindText.setText(remindMessage);
	}

	public void nextLevel(View view) {
		if (currentLevel < maxLevel) {
			currentLevel = currentLevel + 1;
			refreshDescriptions();
		}
	}

	/**
	 * Full redraw called by the builder. For example, 3 of 10 required videos gives 30 percent by
	 * integer division. Setting shownLevel to currentLevel - 1 makes the two differ, so the next
	 * refreshDescriptions does not return early.
	 */
	protected void refresh() {
		int index = currentLevel - 1;
		if (currentLevel >= 0 && currentLevel < vipIcons.length
				&& levelNumView != null) {
			levelNumView.setBackgroundResource(vipIcons[index]);
		}
		if (index >= 0 && index < levelBackgrounds.length
				&& levelTitleNumView != null) {
			levelTitleNumView.setBackgroundResource(levelBackgrounds[index]);
		}
		playedVideos = GameInterface.getPlayedVideoCount();
		VipLevel levelInfo = VipManager.getInstance().findLevel(currentLevel);
		int percent = playedVideos * 100 / levelInfo.getRequiredAmount();
		setProgress(percent);
		updateRemindText(levelInfo.getRequiredAmount());
		if (payDetailText != null) {
			payDetailText.setText(String.format(videoFormat, playedVideos,
					levelInfo.getRequiredAmount()));
			payDetailText.setVisibility(View.VISIBLE);
		}
		shownLevel = currentLevel - 1;
	}

	/**
	 * Dismisses first, then, if a main activity exists, switches it from its current page to the
	 * gold store page.
	 */
	public void openBuyGold(View view) {
		dismiss();
		MainActivity activity = GameInterface.getInstance().getMainActivity();
		if (activity != null) {
			activity.onSwitch(activity.mCurPageId, EPAGE.PAGE_STORE_BUY_GOLDE);
		}
	}

	@Override
	public void onBackPressed() {
		VoiceManager.getInstance().play(R.raw.voice_btn_click);
		dismiss();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * The click sound plays on every fling. A move of more than 30 to the right goes to the
	 * previous level and more than 30 to the left goes to the next; smaller moves change nothing.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		VoiceManager.getInstance().play(R.raw.voice_btn_click);
		float translateX = e2.getX() - e1.getX();
		if (translateX > 30) {
			previousLevel(null);
		} else if (translateX < -30) {
			nextLevel(null);
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches reach the gesture detector first so flings are seen, then the normal dialog
		// handling, whose result is returned.
		gestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	/**
	 * Resyncs with stored state before showing. The level is reset to the stored level plus one,
	 * capped at maxLevel, so a level browsed to earlier is dropped, and the icon changes only if
	 * the level differs. Progress and texts are recomputed only when the played-video count has
	 * changed since it was last read.
	 */
	@Override
	public void show() {
		int level = GameInterface.getCurrentLevel();
		if (level < maxLevel) {
			level += 1;
		}
		if (level != currentLevel) {
			currentLevel = level;
			int index = currentLevel - 1;
			if (index >= 0 && index < vipIcons.length) {
				levelNumView.setBackgroundResource(vipIcons[index]);
			}
		}
		if (playedVideos != GameInterface.getPlayedVideoCount()) {
			playedVideos = GameInterface.getPlayedVideoCount();
			VipLevel levelInfo = VipManager.getInstance().findLevel(
					currentLevel);
			int needVideos = levelInfo.getRequiredAmount();
			int percent = playedVideos * 100 / needVideos;
			setProgress(percent);
			updateRemindText(needVideos);
			if (payDetailText != null) {
				payDetailText.setText(String.format(videoFormat, playedVideos,
						needVideos));
			}
		}
		refreshDescriptions();
		Util.updateArrowIcons(GameInterface.getInstance().getMainActivity(),
				rightArrow, leftArrow);
		super.show();
	}
}
