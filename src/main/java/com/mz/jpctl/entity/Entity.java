/*
 * A named car that owns its components. addComponent binds each component to this entity and
 * stores it by slot, and update and reset pass through to every stored component.
 */
package com.mz.jpctl.entity;

/**
 * A car built by the car factory, holding at most one component per slot.
 */
public class Entity extends GameEntity {
    private String name;

    public Entity(boolean player) {
        super(player);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Replaces the component of the same slot, if any.
     */
    public void addComponent(Component component) {
        component.owner = this;
        // A replaced component still points at this entity as its owner but is no longer updated.
        components.put(component.type, component);
    }

    public void update(long elapsedMs) {
        // EnumMap values iterate in ComponentType order, so for example AI runs before MOVE.
        for (Component c : components.values()) {
            c.update(elapsedMs);
        }
    }

    public void reset() {
        for (Component c : components.values()) {
            c.reset();
        }
    }

    @Override
    public String toString() {
        // Returns null until setName is called.
        return name;
    }
}
