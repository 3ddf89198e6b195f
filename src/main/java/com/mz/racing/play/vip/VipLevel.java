/*
 * One VIP tier: its level number, the total recharge needed to reach it, and an ordered list of
 * rewards. grant applies every reward in the order it was added and then reports the level to
 * GameStats. getDescriptions returns the inherited-privileges line (only for levels above 1)
 * followed by each reward's non-null description.
 */
package com.mz.racing.play.vip;

import android.content.Context;

import com.mz.racing.report.GameStats;
import com.mz.racing.report.ReportInfo;

import java.util.ArrayList;

/**
 * Vip等级及达到该等级时获得的奖励
 */
public class VipLevel {

	protected int vipLevel; 
	protected int requiredAmount; 		  //达到这个Vip需要的充值金额
	protected String description;
	
	public VipLevel(int level, int requiredAmount) {
		this.vipLevel = level;
		this.requiredAmount = requiredAmount;
		
		if (level > 1) {
			// For level 3 this reads "Include all priviledges of VIP2"; level 1 gets no such line.
			description = String.format("Include all priviledges of VIP%s", level-1);
		}
		else {
			description = null;
		}
		
		// Created in the constructor, so rewards is never null after construction.
		rewards = new ArrayList();
	}
	
	public int getLevel() {
		return vipLevel;
	}
	
	public void grant(Context context) {
		applyRewards(context);
		
		//报告数据
		GameStats.reportInfo(context, new ReportInfo("VIP", "Level", vipLevel));
	}
	
	protected ArrayList rewards;
	public void addReward(VipReward reward) {
		rewards.add(reward);
	}
	
	public int getRequiredAmount() {
		return requiredAmount;
	}
	
	protected void applyRewards(Context context) {
		if (rewards != null) {
		// Rewards run in the order addReward received them.
		for (VipReward reward : (ArrayList<VipReward>) rewards) {
			reward.apply(context);
		}}
	}
	
	public ArrayList getDescriptions() {
		ArrayList result = new ArrayList();
		
		//将基本描述加入
		if (description != null && !description.isEmpty()) {
			result.add(description);
		}
		
		//将具体奖励加入
		for (VipReward r : (ArrayList<VipReward>) rewards) {
			if (r != null) {
				String d = r.getDescription();
				if (d != null) {
					result.add(d);
				}
			}
		}
		
		return result;
	}
	
}
