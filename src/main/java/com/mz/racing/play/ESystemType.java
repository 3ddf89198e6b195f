/*
 * Keys for SystemManager's systems; a later registration replaces an earlier one with the same
 * key.
 */
package com.mz.racing.play;

public enum ESystemType {
    EPlayerMovement, ECollision, ERaceRules
}
