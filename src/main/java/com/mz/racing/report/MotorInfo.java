/*
 * Builds "Motor Info" report events for unlocking, enhancing and inspecting a motor identified by
 * uid.
 */
package com.mz.racing.report;

import com.mz.racing.view2d.util.Util;

public class MotorInfo extends ReportInfo
{
	public MotorInfo(String kind, Object info)
	{
		super("Motor Info", kind, info);
	}

	public static MotorInfo createUnlockInfo(int uid)
	{
		return new MotorInfo("Unlock Info", Util.getMotorName(uid));
	}
	
	/**
	 * The kind joins "Enhance Info" and the motor name with no separator. For lv 3 the value reads
	 * "Level:2 => 3".
	 */
	public static MotorInfo createEnhanceInfo(int uid, int lv)
	{
		return new MotorInfo("Enhance Info" + Util.getMotorName(uid), "Level:" + (lv-1) + " => " + lv);
	}
	
	public static MotorInfo createPropertyInfo(int uid)
	{
		return new MotorInfo("Property Info", Util.getMotorName(uid));
	}

}
