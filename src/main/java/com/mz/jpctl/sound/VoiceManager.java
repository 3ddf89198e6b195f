/*
 * Caches SoundPool sample ids by raw resource id. init creates the pool once, together with a load
 * listener that plays each sample as soon as it loads, which is what makes a first request
 * audible. Later requests look up the cached id and play it directly. Nothing plays before init.
 */
package com.mz.jpctl.sound;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Plays short sound effects from raw resources through a SoundPool. A sound is loaded on its first
 * request and played once loaded; later requests play it at once. Id -1 plays nothing.
 */
public class VoiceManager {
    private static VoiceManager instance;

    private final HashMap<Integer, Integer> sounds = new HashMap<Integer, Integer>();
    private SoundPool pool;
    private Context context;

    /**
     * Created lazily under the class lock, so every thread gets the same instance.
     */
    public static synchronized VoiceManager getInstance() {
        if (instance == null) {
            instance = new VoiceManager();
        }
        return instance;
    }

    /**
     * Called once at start-up with the activity; the application context is kept.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        // Calling init again keeps the first pool and listener and replaces only the stored
        // context.
        if (pool == null) {
            // At most four streams sound at once.
            pool = new SoundPool.Builder().setMaxStreams(4).build();
            pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // Status 0 means the load succeeded. A sample that fails to load stays silent,
                    // but its id remains cached.
                    if (status == 0) {
                        soundPool.play(sampleId, 1f, 1f, 0, 0, 1f);
                    }
                }
            });
        }
    }

    public void play(int resId) {
        if (resId == -1 || pool == null) {
            return;
        }
        Integer soundId = sounds.get(resId);
        if (soundId == null) {
            // The new sample id is cached straight away, so repeated requests never load the same
            // resource twice.
            sounds.put(resId, pool.load(context, resId, 1));
        } else {
            pool.play(soundId, 1f, 1f, 0, 0, 1f);
        }
    }

    public void playSound(int resId) {
        play(resId);
    }
}
