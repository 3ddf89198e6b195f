/*
 * Shared registry of the current race's systems, keyed by ESystemType. Race drives it through
 * preStart, start, update, finish and destroy.
 */
package com.mz.racing.play;

import java.util.LinkedHashMap;

/**
 * The current race's systems, one per type, run in the order they were registered.
 */
public class SystemManager {
    private static final SystemManager instance = new SystemManager();
    private final LinkedHashMap<ESystemType, GameSystem> systems = new LinkedHashMap<ESystemType, GameSystem>();

    public static SystemManager getInstance() {
        return instance;
    }

    public void register(ESystemType type, GameSystem system) {
        // Registering a type again replaces its system but keeps the first registration's place in
        // the run order, as LinkedHashMap keeps insertion order.
        systems.put(type, system);
    }

    /**
     * Null when no system of that type is registered.
     */
    public GameSystem getSystem(ESystemType type) {
        return systems.get(type);
    }

    void preStart() {
        for (GameSystem s : systems.values()) {
            s.onPreStart();
        }
    }

    void start() {
        for (GameSystem s : systems.values()) {
            s.onStart();
        }
    }

    /**
     * A RaceSystem is skipped in the states its canUpdate refuses.
     */
    void update(Race.State state, long elapsedMs) {
        for (GameSystem s : systems.values()) {
            // Systems that are not RaceSystems run in every state, so they must check the state
            // themselves.
            if (!(s instanceof RaceSystem) || ((RaceSystem) s).canUpdate(state)) {
                s.update(elapsedMs);
            }
        }
    }

    void finish() {
        for (GameSystem s : systems.values()) {
            if (s instanceof RaceSystem) {
                ((RaceSystem) s).onFinished();
            }
        }
    }

    void destroy() {
        for (GameSystem s : systems.values()) {
            s.onDestroy();
        }
        // Emptied so the next race starts with no systems.
        systems.clear();
    }
}
