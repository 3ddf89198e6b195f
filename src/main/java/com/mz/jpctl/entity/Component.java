/*
 * Base class for entity parts: one type slot each, an owner set by the package, and empty update
 * and reset hooks that subclasses override.
 */
package com.mz.jpctl.entity;

/**
 * A part of an entity (model, movement, buffs, ...). Each fills one slot of its entity, named by
 * its ComponentType, and reaches the other parts through getComponent.
 */
public class Component {
    /**
     * Declaration order is EnumMap's iteration order, so reordering these constants reorders
     * updates, for example MODEL3D against MOVE.
     */
    public enum ComponentType { AI, BUFF, COLLISION, EFFECT, GUN, MODEL3D, MOVE, SCORE, WEAPON }

    public final ComponentType type;
    /**
     * Set by Entity.addComponent. getComponent throws NullPointerException until then.
     */
    Entity owner;

    protected Component(ComponentType type) {
        this.type = type;
    }

    public Component getComponent(ComponentType type) {
        return owner.getComponent(type);
    }

    /**
     * One frame of elapsedMs. The entity updates its components in ComponentType order.
     */
    public void update(long elapsedMs) {
    }

    /**
     * Back to the state at the start of the race.
     */
    public void reset() {
    }
}
