/*
 * Stores a car's buffs in the order they were added; the list is protected so subclasses such as
 * ComBuff can run and prune it.
 */
package com.mz.racing.play.components;

import com.mz.jpctl.entity.Component;
import com.mz.racing.play.buff.Buff;

import java.util.ArrayList;

/**
 * The buffs on a car.
 */
public class BuffComponent extends Component {
    protected final ArrayList<Buff> buffs = new ArrayList<Buff>();

    public BuffComponent() {
        // getType is static so the super call can use it before the object exists.
        super(getType());
    }

    public static ComponentType getType() {
        return ComponentType.BUFF;
    }

    public void addBuff(Buff buff) {
        buffs.add(buff);
    }
}
