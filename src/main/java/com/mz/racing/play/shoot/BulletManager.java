/*
 * Maps a car id to its bullet level through one shared instance.
 */
package com.mz.racing.play.shoot;

/**
 * Bullet levels of the cars' machine guns: level 1 for cars 0 to 2, 2 for 3 to 5, 3 above.
 */
public class BulletManager {
    private static final BulletManager instance = new BulletManager();

    public static BulletManager getInstance() {
        return instance;
    }

    public int getCarBulletLevelInfo(int carId) {
        // Integer division: car 4 gives 1 + 4 / 3 = 2, and car 6 gives 3.
        return 1 + carId / 3;
    }
}
