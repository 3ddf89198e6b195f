/*
 * Base car state: an EnumMap of components keyed by slot, which Entity fills, and a fixed flag
 * marking the player's own car.
 */
package com.mz.jpctl.entity;

import java.util.EnumMap;

/**
 * A car in the race: its components by slot, and whether the player drives it.
 */
public class GameObject {
    /**
     * Package-visible so Entity can write to it. EnumMap holds at most one entry per
     * ComponentType.
     */
    final EnumMap<Component.ComponentType, Component> components = new EnumMap<Component.ComponentType, Component>(Component.ComponentType.class);
    private final boolean player;

    GameObject(boolean player) {
        this.player = player;
    }

    /**
     * Null when the car has no component in that slot.
     */
    public Component getComponent(Component.ComponentType type) {
        return components.get(type);
    }

    public boolean isPlayer() {
        return player;
    }
}
