/*
 * Adds no behaviour of its own: clicks are handled wholly by FinishAdClickListener for the given
 * panel.
 */
package com.mz.racing.view2d.game;

/**
 * The play-video button of the reward screen: a watched video gives one more reward chance.
 */
class PlayVideoClickListener extends FinishAdClickListener {

    PlayVideoClickListener(FinishPanel owner) {
        super(owner);
    }
}
