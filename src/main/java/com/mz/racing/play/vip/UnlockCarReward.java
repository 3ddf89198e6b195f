/*
 * VIP reward that unlocks one car from Init.carList by index, or every listed car when the index
 * is -1. getDescription and apply check the same index range.
 */
package com.mz.racing.play.vip;

import android.content.Context;

import com.mz.racing.view2d.init2d.CarData;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.util.Util;

/**
 * 解锁Init.carList中第carId辆车, 当carId=-1时，则解锁所有车
 */
public class UnlockCarReward extends VipReward {

	protected int carId;
	
	public UnlockCarReward(int car) {
		carId = car;
	}
	
	@Override
	public String getDescription() {
		String ret;
		
		if (carId >=0 && carId < Init.carList.size()) {
			// The name is looked up with index plus 101, so index 4 looks up 105, while apply
			// unlocks by the id stored in the CarData at that index.
			String name = Util.getCarName(carId+101);
			ret = "<font color='#00ff00'><b>Unlock" + name +"</b></font>";
		}
		else if (carId == -1) {
			ret = "<font color='#00ff00'><b>Unlock all vehicles</b></font>";
		}
		else {
			ret = "UnlockCarCommand:错误的车辆ID";
		}
		
		return ret;
	}

	@Override
	void apply(Context context) {
		if (carId >=0 && carId < Init.carList.size()) {
			PlayerInfo.getInstance().unlockCarById(context, ((CarData)(Init.carList.get(carId))).getId());
		}
		else if (carId == -1) {
			for (int i=0; i<Init.carList.size(); ++i) {
				PlayerInfo.getInstance().unlockCarById(context, ((CarData)(Init.carList.get(i))).getId());
			}
		}
	}

}
