package com.mz.racing.play;

/**
 * What kind of car an AICollisionListener watches.
 */
public enum CollisionSystem$AICollisionOwnerType {
    AI_NPC, AI_CIVILIAN, AI_POLICE
}
