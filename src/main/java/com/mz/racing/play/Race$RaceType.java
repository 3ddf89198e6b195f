package com.mz.racing.play;

public enum Race$RaceType {
    NORMAL, GOLD, BOSS_FIGHT
}
