/*
 * Receives the take-all payment result. onPayFinished marks and opens every frame not yet in
 * pendingEvents, and process runs the base handling before re-enabling the panel buttons.
 */
package com.mz.racing.view2d.game;

import android.content.Context;
import android.view.View;

import com.mz.pay.PayResult;
import com.mz.pay.PayResult$PayResultInfo;

/**
 * Outcome of the "take all" payment: when paid, every frame still closed opens. Either way the
 * buttons work again.
 */
class TakeAllPayResult extends PayResult {
    final FinishPanel owner;

    TakeAllPayResult(FinishPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onPayFinished() {
        for (int id : owner.itemFrameIds) {
            View frame = owner.rootView.findViewById(id);
            // Frames already in pendingEvents are skipped. Each remaining frame is added and made
            // unclickable before it opens, so no later pass treats it as closed.
            if (!owner.pendingEvents.contains(frame)) {
                owner.pendingEvents.add(frame);
                frame.setClickable(false);
                owner.playRewardOpen(frame);
            }
        }
        owner.enableButtons();
    }

    @Override
    public void process(Context context, PayResult$PayResultInfo result) {
        super.process(context, result);
        // Runs after the base handling, so the buttons are unlocked whatever result info arrives.
        owner.enableButtons();
    }
}
