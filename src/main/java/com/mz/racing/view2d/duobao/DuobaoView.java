/*
 * A treasure-draw dialog built in code, with a countdown line, a 5-column grid of ten goods slots
 * and a draw button. The constructor restores the saved DuobaoStatus and subtracts the time that
 * has passed since it was saved. If nothing was saved or the round has run out, it runs
 * RefreshRunnable at once; otherwise it starts RefreshCountDownTimer with the time that remains.
 * refreshGoods, draw and onStop all end in save, which stamps the remaining time and the clock
 * time so the next opening can recompute the countdown.
 */
package com.mz.racing.view2d.duobao;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mz.racing.main.GameInterface;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.thirdparty.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Treasure draw ("夺宝"): ten goods drawn by weight from DuobaoConfig, replaced every 5 minutes. The
 * n-th draw of a round costs prizeRanges[n - 1] gold and wins one of the goods not yet won. The
 * state is kept in the save as one DuobaoStatus.
 */
public class DuobaoView extends Dialog {
	/**
	 * The goods list, the choosed flags and the slot views all have this length.
	 */
	private static final int SLOTS = 10;
	/**
	 * Five minutes, which refreshGoods puts back into refreshTimeLeft at the start of each round.
	 */
	static final long REFRESH_MS = 300000L;
	/**
	 * Goods ids 1 to 11 that are items; every other drawn id is gold.
	 */
	private static final EItemType[] itemTypes = { null, EItemType.ETHUNDER, null, null,
			EItemType.EMICRO_AIR_VEHICLE, EItemType.EDEFENSE, null, EItemType.EGEAR, EItemType.EARMOR,
			EItemType.EBOW_FRAGMENT, EItemType.EITEM_KEEP_CARD, EItemType.EGOLDEN_RACE_TICKET };

	TextView refreshTimeText;
	/**
	 * Milliseconds left in the current round. The constructor restores it, refreshGoods resets it
	 * and save writes it back.
	 */
	long refreshTimeLeft;
	/**
	 * True when the constructor found no running round. refreshGoods sets it to false again.
	 */
	boolean skipCountdown;
	CountDownTimer countDownTimer;
	private DuobaoStatus status;
	private final TextView[] slotViews = new TextView[SLOTS];
	private final Button drawButton;

	public DuobaoView(Activity activity) {
		super(activity);
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		refreshTimeText = new TextView(activity);
		root.addView(refreshTimeText);
		GridLayout grid = new GridLayout(activity);
		grid.setColumnCount(5);
		for (int i = 0; i < SLOTS; i++) {
			slotViews[i] = new TextView(activity);
			slotViews[i].setPadding(4, 4, 4, 4);
			grid.addView(slotViews[i]);
		}
		root.addView(grid);
		drawButton = new Button(activity);
		drawButton.setTag("draw");
		drawButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				draw();
			}
		});
		root.addView(drawButton);
		setContentView(root);

		List saved = PlayerInfo.getInstance().getDuobaoStatus();
		if (saved != null && !saved.isEmpty()) {
			status = (DuobaoStatus) saved.get(0);
			// Only the first saved element is used. Example: a round saved with 120000 ms left and
			// reopened 50000 ms later resumes at 70000 ms. Reopened 130000 ms later it stands at
			// -10000 and is replaced.
			refreshTimeLeft = status.getRefreshTimeLeft() - (System.currentTimeMillis() - status.getCurSysTime());
		}
		// A round whose time ran out while the view was closed is replaced at once.
		skipCountdown = status == null || refreshTimeLeft <= 0;
		if (skipCountdown) {
			// Runs synchronously inside the constructor, not posted, and before any countdown
			// timer exists.
			new RefreshRunnable(this).run();
		} else {
			// Ticks once a second over the time that remains.
			countDownTimer = new RefreshCountDownTimer(this, refreshTimeLeft, 1000L);
			countDownTimer.start();
			updateViews();
		}
	}

	String formatTime(long ms) {
		// Minutes are not capped at 59. Example: 300000 ms shows 05:00 and 61000 ms shows 01:01.
		return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
	}

	/**
	 * Starts a new round: new goods, nothing won, first draw free, and a new 5 minute countdown.
	 */
	void refreshGoods() {
		// An existing status is kept, so its refresh counter carries over from round to round.
		if (status == null) {
			status = new DuobaoStatus();
		}
		List all = new ArrayList();
		// Candidates come from column 0 of itemWeights. pickByWeight reads the weight of id n from
		// row n - 1, so column 0 is expected to hold 1, 2, 3 and so on in row order.
		for (int[] row : DuobaoConfig.itemWeights) {
			all.add(row[0]);
		}
		ArrayList goods = new ArrayList();
		// Draws from all ids with replacement and throws away repeats of ids that are not special.
		// The loop ends only after ten are kept, so it needs ten weighted ids that are not
		// special, or at least one weighted special id.
		while (goods.size() < SLOTS) {
			Integer id = (Integer) all.get(pickByWeight(all));
			// Only the special goods may show more than once.
			if (!goods.contains(id) || isSpecial(id)) {
				goods.add(id);
			}
		}
		status.setCurrentGoods(goods);
		// A fresh array of ten false flags, which opens every slot again.
		status.setChoosed(new boolean[SLOTS]);
		status.setChooseIndex(new ArrayList());
		// The next draw uses the first price row, prizeRanges[0].
		status.setPrizeTimes(0);
		status.setRefreshTimes(status.getRefreshTimes() + 1);
		refreshTimeLeft = REFRESH_MS;
		skipCountdown = false;
		new RefreshRunnable(this).run();
		save();
	}

	void cancelCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	void updateViews() {
		refreshTimeText.setText("Refresh Duration:" + formatTime(refreshTimeLeft));
		List goods = status.getCurrentGoods();
		for (int i = 0; i < SLOTS; i++) {
			// Goods ids start at 1, so row id - 1 of goodsNames and goodsTable describes each one.
			// Column 1 of goodsTable is the count and column 4 is the drawable shown above the
			// text.
			int id = (Integer) goods.get(i);
			slotViews[i].setText(DuobaoConfig.goodsNames[id - 1][1] + " x" + DuobaoConfig.goodsTable[id - 1][1]);
			slotViews[i].setCompoundDrawablesWithIntrinsicBounds(0, DuobaoConfig.goodsTable[id - 1][4], 0, 0);
			// Slots that have already been won are shown disabled.
			slotViews[i].setEnabled(!status.getChoosed()[i]);
		}
		int prizeTimes = status.getPrizeTimes();
		// Disabled once every price row is used or all ten slots are won. The same check keeps
		// prizeRanges[prizeTimes] on the next line in range.
		drawButton.setEnabled(prizeTimes < DuobaoConfig.prizeRanges.length && prizeTimes < SLOTS);
		// Example: after two draws prizeTimes is 2, and the label shows the cost in
		// prizeRanges[2][1].
		drawButton.setText(drawButton.isEnabled() ? "Draw: " + DuobaoConfig.prizeRanges[prizeTimes][1] + " gold" : "Draw");
	}

	/**
	 * Pays the cost of the next draw, wins one of the goods not yet won (by weight) and grants it.
	 */
	void draw() {
		int cost = DuobaoConfig.prizeRanges[status.getPrizeTimes()][1];
		// With too little gold the player only gets a toast. Nothing is charged, won or saved.
		if (PlayerInfo.getInstance().getGold() < cost) {
			Toast.makeText(getContext(), "Not enough gold!", Toast.LENGTH_SHORT).show();
			return;
		}
		// The cost is paid before the pick, and addGold with a negative amount is the spend.
		PlayerInfo.getInstance().addGold(-cost);
		// open holds the ids of slots not yet won, and openSlots holds their slot numbers at the
		// same positions. The index pickByWeight returns for open therefore also selects the slot.
		List open = new ArrayList();
		List openSlots = new ArrayList();
		for (int i = 0; i < SLOTS; i++) {
			if (!status.getChoosed()[i]) {
				open.add(status.getCurrentGoods().get(i));
				openSlots.add(i);
			}
		}
		// Example: open ids [3, 7] with weights 10 and 30 give a total of 40. r from 0 to 9
		// returns index 0 and r from 10 to 39 returns index 1, which openSlots maps back to a slot
		// number.
		int slot = (Integer) openSlots.get(pickByWeight(open));
		int id = (Integer) status.getCurrentGoods().get(slot);
		// Marks the slot as won, records the order of the draws and moves on to the next price
		// row.
		status.getChoosed()[slot] = true;
		status.getChooseIndex().add(slot);
		status.setPrizeTimes(status.getPrizeTimes() + 1);
		int count = DuobaoConfig.goodsTable[id - 1][1];
		// Index 0 of itemTypes is never used. Ids 1, 4, 5 and 7 to 11 go to the inventory as
		// items. Ids 2, 3, 6 and every id from 12 up add their count as gold instead.
		if (id < itemTypes.length && itemTypes[id] != null) {
			GameInterface.addItem(itemTypes[id], count, 0);
		} else {
			PlayerInfo.getInstance().addGold(count);
		}
		save();
		updateViews();
		Toast.makeText(getContext(), DuobaoConfig.goodsNames[id - 1][1] + " x" + count, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns an index into ids (goods ids of itemWeights), chosen by their weights.
	 */
	private int pickByWeight(List ids) {
		// Each weight is column 1 of itemWeights at row id - 1.
		int total = 0;
		for (Object id : ids) {
			total += DuobaoConfig.itemWeights[(Integer) id - 1][1];
		}
		int r = RandomUtil.nextInt(total);
		int i = 0;
		// Subtracts weights in list order until r goes negative. For this to stop inside ids, r
		// must be below total.
		while ((r -= DuobaoConfig.itemWeights[(Integer) ids.get(i) - 1][1]) >= 0) {
			i++;
		}
		return i;
	}

	private boolean isSpecial(int id) {
		for (int special : DuobaoConfig.specialGoodIds) {
			if (special == id) {
				return true;
			}
		}
		return false;
	}

	private void save() {
		// Both values are written together. The constructor subtracts the clock difference from
		// the stored time, and the stored time alone would resume with time that had already
		// passed.
		status.setRefreshTimeLeft(refreshTimeLeft);
		status.setCurSysTime(System.currentTimeMillis());
		PlayerInfo.getInstance().setDuobaoStatus(status);
		Init.save(getContext());
	}

	@Override
	protected void onStop() {
		// The timer is cancelled before saving, so the remaining time that gets stored is the last
		// value the view held.
		cancelCountDown();
		save();
		super.onStop();
	}
}
