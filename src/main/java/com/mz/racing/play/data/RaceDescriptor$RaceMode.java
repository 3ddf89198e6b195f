package com.mz.racing.play.data;

public enum RaceDescriptor$RaceMode {
    SINGLE
}
