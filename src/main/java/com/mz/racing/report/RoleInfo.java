/*
 * Builds "Role Info" events for role unlock, upgrade and property views. The role name is looked
 * up through GameInterface by rid.
 */
package com.mz.racing.report;

import com.mz.racing.main.GameInterface;

public class RoleInfo extends ReportInfo
{
	public RoleInfo(String kind, Object info)
	{
		super("Role Info", kind, info);
	}

	public static RoleInfo createUnlockInfo(int rid)
	{
		return new RoleInfo("Unlock Info", GameInterface.getInstance().getRole(rid).getName());
	}
	
	public static RoleInfo createUpgradeInfo(int rid, int lv)
	{
		// The kind is "Upgrade Info" joined to the role name with no space, and lv 5 gives
		// "Level:4 => 5".
		return new RoleInfo("Upgrade Info" + GameInterface.getInstance().getRole(rid).getName(), "Level:" + (lv-1) + " => " + lv);
	}
	
	public static RoleInfo createPropertyInfo(int rid)
	{
		return new RoleInfo("Property Info", GameInterface.getInstance().getRole(rid).getName());
	}
}
