/*
 * Runs the stored buffs each frame. Each buff is advanced with the frame time and gets this
 * component as owner. hasBuff tells whether any buff of a type is in force at that moment.
 */
package com.mz.racing.play.components;

import com.mz.racing.play.buff.Buff;
import com.mz.racing.play.buff.IComBuff$EBuffType;

import java.util.Iterator;

/**
 * Runs the car's buffs each frame and drops those that are over.
 */
public class ComBuff extends BuffComponent {
    public boolean hasBuff(IComBuff$EBuffType type) {
        for (Buff b : buffs) {
            if (b.getType() == type && b.isActive()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void update(long elapsedMs) {
        // Removes through the iterator, because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        for (Iterator<Buff> it = buffs.iterator(); it.hasNext(); ) {
            Buff b = it.next();
            b.update(this, elapsedMs);
            // A buff is dropped in the frame it ends, after its last update.
            if (b.isFinished()) {
                it.remove();
            }
        }
    }

    @Override
    public void reset() {
        buffs.clear();
    }
}
