/*
 * The buff states a car's ComBuff can be asked about through hasBuff.
 */
package com.mz.racing.play.buff;

public enum IComBuff$EBuffType {
    EINVINCIBILITY, EDEFENSIVE_ALL
}
