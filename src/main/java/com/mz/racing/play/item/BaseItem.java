/*
 * Base class for race items: it picks hit targets by range, runs a cooldown after each use, and
 * sends progress and usage messages to the game view's handler. apply checks isReady, then adds
 * the subclass's buff to the target, then calls useItem. useItem charges the player where needed
 * and calls markUsed, which sets active. While active, tick adds up frame time until getCooldown
 * is reached, then clears it. For player-owned items, cooldownReduce comes from PlayerAttributes,
 * either in the constructor or on the first getCooldown call once attributes exist.
 */
package com.mz.racing.play.item;

import android.os.Message;

import com.mz.jpctl.debug.Preconditions;
import com.mz.jpctl.entity.Component;
import com.mz.jpctl.entity.GameObject;
import com.mz.jpctl.entity.Model3DComponent;
import com.mz.jpctl.math.VectorMath;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.ESystemType;
import com.mz.racing.play.ISystem;
import com.mz.racing.play.MovementSystem;
import com.mz.racing.play.PlayerAttributes;
import com.mz.racing.play.PlayerMovementSystem;
import com.mz.racing.play.Race;
import com.mz.racing.play.RaceData;
import com.mz.racing.play.SystemManager;
import com.mz.racing.play.bossfight.BossFightData;
import com.mz.racing.play.buff.Buff;
import com.mz.racing.play.components.AIComponent;
import com.mz.racing.play.components.BuffComponent;
import com.mz.racing.play.components.EffectComponent;
import com.mz.racing.play.components.ScoreComponent;
import com.mz.racing.play.item.data.ItemDefine;
import com.mz.racing.report.GameStats;
import com.mz.racing.report.ReportInfo;
import com.mz.racing.view2d.game.GameView;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.util.Util;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;

/**
 * 道具抽象类
 */
public abstract class BaseItem implements Item {
	/**
	 * Buff length handed to getBuff by apply.
	 */
	protected long duration;
	protected long cooldownTime;
	/**
	 * Time gathered since activation; tick sets it back to 0 when the cooldown ends.
	 */
	protected long elapsedTime;
	protected float range;
	/**
	 * Fraction taken off cooldownTime in getCooldown, e.g. 0.2 with cooldownTime 10000 gives 8000.
	 */
	protected float cooldownReduce;
	protected EItemType itemType;
	protected MovementSystem playerMovement;
	protected GameObject target;
	protected GameObject owner;
	protected int initialValue;
	protected boolean pendingInit = true; // cooldownReduce区分卡等属性是否已经初始化
	/**
	 * Starts at -1 so the first sendProgress call is not skipped while elapsedTime is 0 or more.
	 */
	protected long lastReportedProgress = -1;
	/**
	 * True from markUsed until tick finishes the cooldown; isReady requires it to be false.
	 */
	protected boolean active = false;
	protected boolean finished = false;
	protected ArrayList effects = new ArrayList();

	protected BaseItem() {
	}

	public BaseItem(GameObject carOwner) {
		owner = carOwner;
		initialValue = 70;
		// If attributes are not loaded yet, pendingInit stays true so getCooldown retries later;
		// for AI owners cooldownReduce stays 0 in both cases.
		if (PlayerAttributes.getCurrent() != null) {
			if (carOwner.isPlayer())
				cooldownReduce = PlayerAttributes.getCurrent().getFloat("cooldown_time_reduce");
			pendingInit = false;
		} else {
			pendingInit = true;
		}
		ISystem system = SystemManager.getInstance().getSystem(
				ESystemType.EPlayerMovement);
		// playerMovement is set only when the registered movement system is a
		// PlayerMovementSystem, otherwise it stays null.
		if ((system instanceof PlayerMovementSystem))
			playerMovement = (MovementSystem) system;
	}

	private boolean isDeactivated(GameObject car) {
		// Player cars never count as deactivated; any other car is cast to its AI component, so it
		// must have one.
		if (!car.isPlayer())
			return ((AIComponent) car
					.getComponent(Component.ComponentType.AI)).isDeactivate();
		else
			return false;
	}

	/**
	 * Returns the squared distance when the target is in range, otherwise -1, which callers reject
	 * with > 0 or >= 0 checks.
	 */
	protected float getValidDistance(SimpleVector source, SimpleVector target) {
		RaceData raceData = GameInterface.getInstance().getRace().getRaceData();
		float distanceSquare = VectorMath.distanceSquare(source, target);
		float rangeSquare = range * range;
		if (raceData.env.raceType == Race.RaceType.BOSS_FIGHT) {
			// In a boss fight the target must also be ahead (larger z) and inside a cone where the
			// x offset is smaller than the z offset; z is compared first, so the division never
			// sees a zero gap. E.g. source (0,0,0), target (3,0,4), range 10: 25 < 100 and 3/4 <
			// 1, so 25 is returned, while (5,0,4) fails the cone.
			if (target.z > source.z
					&& Math.abs(target.x - source.x)
							/ Math.abs(target.z - source.z) < 1.0F
					&& distanceSquare < rangeSquare)
				return distanceSquare;
		} else {
			if (distanceSquare < rangeSquare)
				return distanceSquare;
		}
		return -1F;
	}

	public long getStartTime() {
		return 0L;
	}

	protected GameObject getBossCar(Race race) {
		// The boss car is returned only in a boss-fight race that has reached its boss stage,
		// otherwise null.
		if (race.getRaceData().env.raceType == Race.RaceType.BOSS_FIGHT
				&& ((BossFightData) race.getRaceData()).getCurrentStage() == BossFightData.FIGHT_STAGES.BOSS_FIGHT)
			return race.getRaceData().bossCar;
		else
			return null;
	}

	protected GameObject findTarget(ItemUsage item,
			Race race, int scoreLimit, boolean isCheckCivilian) {
		GameObject hitTarget = null;
		// Order: an explicit target wins; then the first of police car, big car or boss car in
		// range, with no distance comparison; then the nearest NPC; then, if allowed and no NPC
		// matched, the nearest visible civilian. The result can be null.
		if (item.target != null) {
			hitTarget = item.target;
		} else {
			// Starts near the float maximum so the first car in range always becomes the best
			// candidate.
			float bestSquareDist = 3.4E38F;
			Model3DComponent model3d = (Model3DComponent) item.user
					.getComponent(Component.ComponentType.MODEL3D);
			SimpleVector ownerCarPos = model3d.position(Util.ownerPosBuffer);
			// Preconditions flags a user other than this item's owner.
			if (item.user != owner) {
				Preconditions.check(false);
			}
			ScoreComponent score = (ScoreComponent) item.user
					.getComponent(Component.ComponentType.SCORE);
			// Stays 0 when the user has no score component.
			int ownerScore = 0;
			if (score != null)
				ownerScore = score.score;
			// Only normal races apply the score filter below.
			boolean sameScoreMode = race.getType() == Race.RaceType.NORMAL;
			if (race.getRaceData().policeCar != null
					&& getValidDistance(
							ownerCarPos,
							((Model3DComponent) race.getRaceData().policeCar
									.getComponent(Component.ComponentType.MODEL3D))
									.position(Util.carPosBuffer)) > 0.0F)
				hitTarget = race.getRaceData().policeCar;
			else if (race.getRaceData().bigCar != null
					&& getValidDistance(
							ownerCarPos,
							((Model3DComponent) race.getRaceData().bigCar
									.getComponent(Component.ComponentType.MODEL3D))
									.position(Util.carPosBuffer)) > 0.0F)
				hitTarget = race.getRaceData().bigCar;
			else if (race.getRaceData().bossCar != null
					&& getValidDistance(
							ownerCarPos,
							((Model3DComponent) race.getRaceData().bossCar
									.getComponent(Component.ComponentType.MODEL3D))
									.position(Util.carPosBuffer)) > 0.0F)
				hitTarget = race.getRaceData().bossCar;
			else {
				GameObject npcCars[] = race.getRaceData().npcCars;
				// Loops up to npcNum, not the array length, and skips the user itself and
				// deactivated AI cars.
				for (int aiIndex = 0; aiIndex < race.getRaceData().npcNum; aiIndex++) {
					if (npcCars[aiIndex] == item.user
							|| isDeactivated(npcCars[aiIndex]))
						continue;
					// The owner's score minus the NPC's score must equal scoreLimit exactly, e.g.
					// with scoreLimit 1 and owner 5, an NPC at 4 passes and one at 3 is skipped.
					if (sameScoreMode
							&& ownerScore
									- ((ScoreComponent) npcCars[aiIndex]
											.getComponent(Component.ComponentType.SCORE)).score != scoreLimit)
						continue;
					float dist = getValidDistance(ownerCarPos,
							((Model3DComponent) npcCars[aiIndex]
									.getComponent(Component.ComponentType.MODEL3D))
									.position(Util.npcPosBuffer));
					if (dist >= 0.0F && dist < bestSquareDist) {
						bestSquareDist = dist;
						hitTarget = npcCars[aiIndex];
					}
				}

				if (isCheckCivilian && hitTarget == null) {
					GameObject civilians[] = race.getRaceData()
							.getCivilians();
					// Here hitTarget is still null, so null is returned.
					if (civilians == null)
						return hitTarget;
					for (int civiIndex = 0; civiIndex < civilians.length; civiIndex++) {
						if (civilians[civiIndex] == null
								|| civilians[civiIndex] == item.user)
							continue;
						Model3DComponent civilianModel3D = (Model3DComponent) civilians[civiIndex]
								.getComponent(Component.ComponentType.MODEL3D);
						if (!civilianModel3D.getObject3d().isVisible())
							continue;
						SimpleVector civiCarPos = civilianModel3D
								.position(Util.civilianPosBuffer);
						float dist = getValidDistance(
								ownerCarPos, civiCarPos);
						// 黄金赛道的时候
						if (GameInterface.getInstance().getRaceEnv().raceType == Race.RaceType.GOLD) {
							// 判断civilians是否比自己领先50
							if (civiCarPos.z - ownerCarPos.z <= 50f) {
								// In gold races a civilian must lead the owner by more than 50
								// along z to be chosen.
								continue;
							}
						}
						if (dist >= 0.0F && dist < bestSquareDist) {
							bestSquareDist = dist;
							hitTarget = civilians[civiIndex];
						}
					}

				}
			}
		}
		return hitTarget;
	}

	/**
	 * Returns no buff here; apply passes the result straight to addBuff, so subclasses used
	 * through apply supply one.
	 */
	protected Buff getBuff(long buffTime) {
		return null;
	}

	/**
	 * 进度条处理
	 */
	public void sendProgress(int slot) {
		// Only the player's items report, and nothing is sent if elapsedTime has not changed since
		// the last report.
		if (!owner.isPlayer() || lastReportedProgress == elapsedTime) {
			return;
		} else {
			lastReportedProgress = elapsedTime;
			Message msg = Message.obtain();
			msg.what = 14;
			msg.arg1 = slot;
			// Percent of the cooldown passed, e.g. 3000 of 10000 gives 30.
			int percent = (int) ((elapsedTime * 100L) / getCooldown());
			// An elapsedTime of 0 means the item is idle or was just reset, so the bar is shown
			// full.
			if (elapsedTime == 0L)
				percent = 100;
			msg.arg2 = percent;
			GameView.getInstance().handler.sendMessage(msg);
			return;
		}
	}

	/**
	 * 清楚积分
	 */
	protected void clearScore(GameObject car) {
		if (car != null && car.isPlayer()) {
			ScoreComponent sm = (ScoreComponent) car
					.getComponent(Component.ComponentType.SCORE);
			if (sm != null)
				sm.reset();
		}
	}

	public void apply(ItemUsage item) {
		// Does nothing unless the race is running and the item is not cooling down; the target
		// must have a BuffComponent.
		if (isReady()) {
			BuffComponent bc = (BuffComponent) item.target
					.getComponent(BuffComponent.getType());
			bc.addBuff(getBuff(duration));
			useItem(item);
		}
	}

	@Override
	public void init(ItemUsage item, Race race) {
		// Without a chosen target, the boss car is used during the boss stage, otherwise the
		// target stays null.
		if (item.target == null) {
			item.target = getBossCar(race);
		}
	}

	@Override
	public void onStart() {
	}

	public void update(long elapsedTime) {
	}

	@Override
	public void onRelease() {
	}

	public void onFinish() {
	}

	/**
	 * 激活车动效
	 */
	protected void activateEffect(GameObject car) {
		// Only the player's car gets the effect flag and the view notice.
		if (car != null && car.isPlayer()) {
			Message message = Message.obtain();
			message.what = 24;
			EffectComponent e = ((EffectComponent) car
					.getComponent(Component.ComponentType.EFFECT));
			e.activated = true;
			GameView.getInstance().handler.sendMessage(message);
		}
	}

	@Override
	public void tick(long elapsedTime) {
		// Time counts only while active; once it reaches the cooldown it goes back to 0 and any
		// extra is dropped, e.g. 8016 against 8000 gives 0.
		if (active) {
			this.elapsedTime = this.elapsedTime + elapsedTime;
			if (getCooldown() <= this.elapsedTime) {
				this.elapsedTime = 0;
				active = false;
			}
		}
	}

	protected void useItem(ItemUsage currentItem) {
		if (currentItem.user != null && currentItem.user.isPlayer()) {
			// Non-weapon items cost stock: cost is taken off through changeItemNumber and the slot
			// is sent to the view, except during a first boss challenge or when cost is 0.
			if (!ItemRegistry.isWeapon(currentItem
					.getItemType())) {
				if (!GameInterface.getInstance().isBossChallenge()
						|| !PlayerInfo.getInstance().IS_FIRST_CHALLGE_BOSS) {
					if (currentItem.cost != 0) {
						GameInterface.changeItemNumber(
								currentItem.getItemType(),
								-currentItem.cost, 0);
						Message mess = GameView.getInstance().handler
								.obtainMessage();
						mess.what = 10;
						mess.arg1 = currentItem.slot;
						GameView.getInstance().handler.sendMessage(mess);
					}
				}
			} else if (ItemRegistry.getWeaponCount() > 1) {
				// For weapons, a usage stat is reported only when more than one weapon is
				// registered.
				ItemDefine itemDefine = GameInterface.getItemDefine(this
						.getItemType());
				GameStats.reportInfo(
						GameInterface.getInstance().getContext(),
						new ReportInfo("Use weapon", "武器分布",
								itemDefine.getName()));
			}
		}
		// Runs for every user, so the cooldown starts even for AI.
		markUsed();
	}

	@Override
	public final EItemType getItemType() {
		// Subclasses must set itemType to something other than ENONE before this is called.
		Preconditions.check(itemType != EItemType.ENONE);
		return itemType;
	}

	public long getCooldown() {
		// Lazy path for items built before PlayerAttributes existed; it runs at most once, since
		// pendingInit then stays false.
		if (pendingInit && PlayerAttributes.getCurrent() != null) {
			if (owner.isPlayer())
				cooldownReduce = PlayerAttributes.getCurrent().getFloat("cooldown_time_reduce");
			pendingInit = false;
		}
		return (long) (cooldownTime * (1.0F - cooldownReduce));
	}

	public final boolean isReady() {
		// Ready means a race exists, it is in START state, and the item is not cooling down.
		return GameInterface.getInstance().getRace() != null
				&& GameInterface.getInstance().getRace()
						.getCurrentState() == Race.State.START
				&& !active;
	}

	public void markUsed() {
		active = true;
	}

	public final float getRange() {
		return range;
	}
}
