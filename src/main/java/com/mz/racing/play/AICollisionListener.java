/*
 * Routes one AI car's contact with the player to CollisionSystem. Which handler runs is fixed at
 * construction by the owner type, and index selects the car within that handler's list.
 */
package com.mz.racing.play;

/**
 * Watches one car for contact with the player and hands the contact to the CollisionSystem rule
 * of that kind of car. index is the car's slot in npcCars or civilians.
 */
public class AICollisionListener {
    private final CollisionSystem system;
    private final int index;
    private final CollisionSystem.AICollisionOwnerType type;

    public AICollisionListener(CollisionSystem system, int index, CollisionSystem.AICollisionOwnerType type) {
        this.system = system;
        this.index = index;
        this.type = type;
    }

    /**
     * Called by PlayerMovementSystem in each frame its car touches the player.
     */
    public void onCollision() {
        switch (type) {
            // Police contacts ignore index, since handlePoliceCollision takes none.
            case AI_NPC:
                system.handleNpcCollision(index);
                break;
            case AI_POLICE:
                system.handlePoliceCollision();
                break;
            case AI_CIVILIAN:
                system.showCivilianEffect(index);
                break;
        }
    }
}
