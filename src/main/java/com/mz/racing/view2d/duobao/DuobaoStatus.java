/*
 * Serializable snapshot of the prize view's state: refresh countdown, refresh and draw counts,
 * chosen positions and the goods on show. The setters and getters store and return the same list
 * and array references, so a caller that changes them changes this snapshot. chooseIndex, choosed
 * and currentGoods stay null until set.
 */
package com.mz.racing.view2d.duobao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DuobaoStatus implements Serializable {
	/**
	 * Fixed at 1L; changing it makes instances serialized earlier fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private long curSysTime = 0;
	private long refreshTimeLeft; // 距下次刷新的剩余时间
	private int refreshTimes; // 刷新次数
	private int prizeTimes = 0; // 抽奖次数
	private ArrayList chooseIndex; // 被选中的item
	private boolean[] choosed; // 能否被选中(位置标记)
	private List currentGoods; // 刷新完之后展示的奖品组

	public int getPrizeTimes() {
		return prizeTimes;
	}

	public void setPrizeTimes(int prizeTimes) {
		this.prizeTimes = prizeTimes;
	}

	public void setRefreshTimeLeft(long refreshTimeLeft) {
		this.refreshTimeLeft = refreshTimeLeft;
	}

	public void setChooseIndex(ArrayList chooseIndex) {
		this.chooseIndex = chooseIndex;
	}

	public void setCurrentGoods(List currentGoods) {
		this.currentGoods = currentGoods;
	}

	public void setChoosed(boolean[] choosed) {
		this.choosed = choosed;
	}

	public int getRefreshTimes() {
		return refreshTimes;
	}

	public void setRefreshTimes(int refreshTimes) {
		this.refreshTimes = refreshTimes;
	}

	public void setCurSysTime(long curSysTime) {
		this.curSysTime = curSysTime;
	}

	public long getRefreshTimeLeft() {
		return refreshTimeLeft;
	}

	public List getCurrentGoods() {
		return currentGoods;
	}

	public boolean[] getChoosed() {
		return choosed;
	}

	public ArrayList getChooseIndex() {
		return chooseIndex;
	}

	public long getCurSysTime() {
		return curSysTime;
	}

}
