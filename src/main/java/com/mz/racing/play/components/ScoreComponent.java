/*
 * A plain counter that reset sets back to zero for a new race; ComScore does the counting.
 */
package com.mz.racing.play.components;

import com.mz.jpctl.entity.Component;

/**
 * The cars a car has destroyed or hit.
 */
public class ScoreComponent extends Component {
    public int score;

    public ScoreComponent() {
        super(ComponentType.SCORE);
    }

    @Override
    public void reset() {
        score = 0;
    }
}
