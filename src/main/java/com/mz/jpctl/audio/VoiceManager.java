/*
 * Eager singleton that forwards playSound to the sound package's VoiceManager, so nothing plays
 * until that manager has been initialised.
 */
package com.mz.jpctl.audio;

/**
 * The same sound-effect player as com.mz.jpctl.sound.VoiceManager, to which it hands every call.
 */
public class VoiceManager {
    private static final VoiceManager instance = new VoiceManager();

    public static VoiceManager getInstance() {
        return instance;
    }

    public void playSound(int resId) {
        com.mz.jpctl.sound.VoiceManager.getInstance().play(resId);
    }
}
