/*
 * An item aimed at its user: init sets the target to the user, getBuff makes a typed buff for the
 * given time, and useItem lights the effect after the base use.
 */
package com.mz.racing.play.item;

import com.mz.jpctl.entity.GameObject;
import com.mz.racing.play.Race;
import com.mz.racing.play.buff.Buff;
import com.mz.racing.play.buff.IComBuff$EBuffType;

/**
 * Puts a buff on its own user for the duration and lights the car's effect: the thunder makes the
 * car invincible, the defense shields it.
 */
public class BuffItem extends BaseItem {
    private final IComBuff$EBuffType buffType;

    public BuffItem(GameObject owner, EItemType type, IComBuff$EBuffType buffType) {
        super(owner);
        itemType = type;
        this.buffType = buffType;
        duration = 4000;
        cooldownTime = 10000;
    }

    @Override
    public void init(ItemUsage item, Race race) {
        item.target = item.user;
    }

    @Override
    protected Buff getBuff(long buffTime) {
        // Delay 0, so the buff is in force from its first update.
        return new Buff(0, buffTime, buffType);
    }

    @Override
    protected void useItem(ItemUsage currentItem) {
        super.useItem(currentItem);
        activateEffect(currentItem.user);
    }
}
