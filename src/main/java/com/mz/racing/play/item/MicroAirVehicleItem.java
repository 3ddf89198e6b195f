/*
 * Defines a targeted item. init lets the base choose a target and falls back to findTarget when
 * none was set. getBuff turns a hit into a CrashBuff of the given time. useItem adds a grab when
 * the item is a claw, the character is 0 and a player movement system is present.
 */
package com.mz.racing.play.item;

import com.mz.jpctl.entity.Component.ComponentType;
import com.mz.jpctl.entity.GameObject;
import com.mz.jpctl.entity.Model3DComponent;
import com.mz.racing.play.PlayerMovementSystem;
import com.mz.racing.play.Race;
import com.mz.racing.play.buff.Buff;
import com.mz.racing.play.buff.CrashBuff;
import com.mz.racing.view2d.init2d.PlayerInfo;

/**
 * Fires at a car ahead: the target (the boss in its stage, else found by findTarget) crashes to a
 * standstill for the duration. The three weapons shoot the same way under their own type; the
 * claw of character 0 also holds its target for that time.
 */
public class MicroAirVehicleItem extends BaseItem {
    public MicroAirVehicleItem(GameObject owner, EItemType type) {
        super(owner);
        itemType = type;
        duration = 2000;
        cooldownTime = 6000;
        range = 120;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public void init(ItemUsage item, Race race) {
        super.init(item, race);
        // The base init may leave the target unset; findTarget is then called with 0 and true.
        if (item.target == null) {
            item.target = findTarget(item, race, 0, true);
        }
    }

    @Override
    protected Buff getBuff(long buffTime) {
        return new CrashBuff(0, buffTime);
    }

    @Override
    protected void useItem(ItemUsage currentItem) {
        super.useItem(currentItem);
        // Without a player movement system the grab is skipped, but the claw still crashes its
        // target through the base use.
        if (itemType == EItemType.ECLAW && PlayerInfo.getInstance().PERSON_ID == 0 && playerMovement != null) {
            ((PlayerMovementSystem) playerMovement).grab(((Model3DComponent) currentItem.target
                    .getComponent(ComponentType.MODEL3D)).getObject3d(), duration);
        }
    }
}
