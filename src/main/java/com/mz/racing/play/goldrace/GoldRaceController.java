/*
 * Drives a gold race frame by frame. The constructor spends one entry ticket if any is held. Once
 * the game view is ready, update prepares the race and either posts the level's plot text or
 * starts the race at once, after which the big car's AI stays disabled until 30% of the
 * environment duration has passed. startRace resumes the race data, sends two handler messages and
 * starts the player car's machine gun. reset returns cars, civilians and counters to their
 * pre-start state so the same flow can run again.
 */
package com.mz.racing.play.goldrace;

import android.os.Message;

import com.mz.jpctl.entity.Component.ComponentType;
import com.mz.jpctl.entity.Entity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.ConversationSystem;
import com.mz.racing.play.Race;
import com.mz.racing.play.Race.State;
import com.mz.racing.play.RaceSystem;
import com.mz.racing.play.components.EffectComponent;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.play.shoot.MachineGun;
import com.mz.racing.util.RaceLauncher;
import com.mz.racing.view2d.game.GameView;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.util.Util;

public class GoldRaceController extends RaceSystem {
	
	protected boolean started;
	protected boolean conversationShown = false;
	protected long elapsedTime = 0;

	protected GoldRaceData raceData;
	protected GoldRaceAiBase aiControl;
	protected EffectComponent effectComp;
		
	public GoldRaceController(Race race) {
		super(race.getGameContext());
		raceData = (GoldRaceData)race.getRaceData();
		
		//检查神器入场卷
		int ticketCount = GameInterface.getItemCount(EItemType.EGOLDEN_RACE_TICKET);
		// A count of zero deducts nothing and construction still continues.
		if (ticketCount > 0) {
			//消耗神器入场劵
			GameInterface.addItem(EItemType.EGOLDEN_RACE_TICKET, -1, 0);
		}
		
		if(PlayerInfo.getInstance().mIsFirstGoldRace)
		{
			PlayerInfo.getInstance().mIsFirstGoldRace=false;
		}
	}

	@Override
	public void reset() {
		
		raceData.bigCar.reset();
		raceData.playerCar.reset();
		
		if (raceData.getCivilians() != null) {
			for (Entity civ : raceData.getCivilians()) {
				if (civ != null) {
					civ.reset(); 
				}
			}
		}
		
		// Clearing both flags makes the next ready frame run the preparation block again and show
		// the plot again if it applies.
		started = false;
		conversationShown = false;
		
		if (effectComp != null) {
			effectComp.counter = 0;
		}
		
		elapsedTime = 0;
	}
	
	protected void startRace() {
		started = true;
		RaceLauncher.start();
		
		raceData.setPaused(false);
	
		Message msg3=Message.obtain();
		msg3.what=19;
		msg3.arg1 =1;
		GameView.getInstance().mHandler.sendMessage(msg3);
	
		Message msg4=Message.obtain();
		msg4.what=9;
		GameView.getInstance().mHandler.sendMessage(msg4);

		// Shooting starts only after started is true; fireGun does nothing when the player car has
		// no GUN component.
		fireGun();
	}
	
	protected void fireGun() {
		MachineGun machineGun = (MachineGun)raceData.playerCar.getComponent(ComponentType.GUN);
		if ( machineGun != null ) {
			machineGun.startShoot();
		}
	}

	@Override
	protected void onFinished() {
	}

	@Override
	public void update(long elapsedMs) {
				
		// While the view is ready and the race has not started, this block runs every frame. Once
		// the plot has been posted, the race waits for PlotFinishHandler to start it.
		if (GameView.isReady() && !started) {
			// The started branch below dereferences aiControl, so it relies on this block having
			// run at least once before the race starts.
			aiControl = ((GoldRaceAiBase)raceData.bigCar.getComponent(ComponentType.AI));
			effectComp = ((EffectComponent)raceData.playerCar.getComponent(ComponentType.EFFECT));
				
			aiControl.setEnabled(false);
			
			RaceLauncher.prepare();
			
			//显示关卡的对话
			if (Util.shouldShowPlot()
					&& !conversationShown 
					&& raceData.env.plotText != null
					&& !raceData.env.plotText.equals("")) {
				ConversationSystem.getInstance().setCallback(new PlotFinishHandler(this, this));
				
				Message plotMsg=Message.obtain();
				plotMsg.what=18;
				plotMsg.obj =raceData.env.plotText;
				GameView.getInstance().mHandler.sendMessage(plotMsg);			
				conversationShown = true;
			}
			else if (!conversationShown) {
				startRace();
			}
		}
		
		if (started) {
			//开赛一段时间后才开启AI
			if (this.elapsedTime > raceData.env.duration*0.3) {
				if (!aiControl.isEnabled()) {
					aiControl.setEnabled(true);
				}
			}
			else {
				aiControl.setEnabled(false);
			}
			
			// elapsedTime is the time since the start.
			this.elapsedTime += elapsedMs;
		}
		
	}

	@Override
	protected boolean canUpdate(State state) {
		// Always true, so this system updates whatever the race state.
		return true;
	}
		
	@Override
	public void onDestroy() {
		ConversationSystem.getInstance().clear();
	}
}
