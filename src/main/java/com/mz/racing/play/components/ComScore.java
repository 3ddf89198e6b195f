package com.mz.racing.play.components;

public class ComScore extends ScoreComponent {
    public void addScore() {
        score++;
    }
}
