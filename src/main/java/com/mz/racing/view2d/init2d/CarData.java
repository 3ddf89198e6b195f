/*
 * Holds one car's stats, grade, upgrade levels, unlock state and response curves. Setters and the
 * add*Curve methods fill it in, and getters read it back. The constructor sets the grade to D,
 * creates the five curve lists empty and allocates twelve flag slots, so add*Curve and setFlag
 * work right after construction. toCarInfo turns the car into a PlayerInfo car record keyed by id.
 */
package com.mz.racing.view2d.init2d;

import com.mz.racing.play.data.CarAttribute;
import com.mz.racing.play.item.EItemType;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class CarData {
    /**
     * Not set by the constructor, so it is null until something outside assigns it.
     */
    public Map<EItemType, ItemModel> attributes;
    /**
     * Also left unset by the constructor; it stays null until assigned.
     */
    public CarPart parts[];
    public CarAttribute.EGrade grade;
    /**
     * Raw lists; the add*Curve methods only ever append Float elements to them.
     */
    public ArrayList accelCurve;
    public ArrayList brakeCurve;
    public ArrayList gripCurve;
    public ArrayList driftCurve;
    public ArrayList gearCurve;
    public String model;
    public String name;
    public int tier;
    /**
     * Package-private with no setter here. getId and toCarInfo read it, and it stays 0 unless code
     * in this package assigns it.
     */
    int id;
    private int rating;
    private int speed;
    private int handling;
    private float accel;
    private float brake;
    private float grip;
    private int drift;
    private int nitro;
    private int mass;
    private int unlockProgress;
    private int rewardStageIdx;
    private int rewardLevelId;
    private int tire;
    private int suspension;
    private int boost;
    private int tuning;
    private int heat;
    private boolean unlocked;
    /**
     * Fixed at length 12 by the constructor, so valid indices are 0 to 11.
     */
    private boolean flags[];

    public CarData()
    {
        grade = CarAttribute.EGrade.D;
        accelCurve = new ArrayList();
        brakeCurve = new ArrayList();
        gripCurve = new ArrayList();
        driftCurve = new ArrayList();
        gearCurve = new ArrayList();
        flags = new boolean[12];
    }
    public float getAccel() {
        return accel;
    }
    public void setAccel(float accel) {
        this.accel = accel;
    }
    public void setRating(int rating) {
        this.rating = rating;
    }
    public void setFlag(int idx, boolean flag) {
        // Out-of-range indices such as -1 or 12 are ignored rather than throwing.
        if (idx >= 0 && idx < flags.length) {
            flags[idx] = flag;
        }
    }
    /**
     * Appends rather than replaces: two calls with [1.0, 2.0] leave four entries. Each element
     * must be a Float, or the cast throws ClassCastException partway, and the elements added
     * before it stay in the list.
     */
    public void addAccelCurve(ArrayList accelCurve) {
        for (Object value : accelCurve) {
            this.accelCurve.add((Float) value);
        }
    }
    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }
    public float getBrake() {
        return brake;
    }
    public void setBrake(float brake) {
        this.brake = brake;
    }
    public void setSpeed(int speed) {
        this.speed = speed;
    }
    /**
     * Same append-and-cast rules as addAccelCurve.
     */
    public void addBrakeCurve(ArrayList brakeCurve) {
        for (Object value : brakeCurve) {
            this.brakeCurve.add((Float) value);
        }
    }
    public int getId() {
        return id;
    }
    public int getRating() {
        return rating;
    }
    public void setGrip(float grip) {
        this.grip = grip;
    }
    public void setHandling(int handling) {
        this.handling = handling;
    }
    /**
     * Same append-and-cast rules as addAccelCurve.
     */
    public void addGripCurve(ArrayList gripCurve) {
        for (Object value : gripCurve) {
            this.gripCurve.add((Float) value);
        }
    }
    public int getSpeed() {
        return speed;
    }
    public void setDrift(int drift) {
        this.drift = drift;
    }
    /**
     * Same append-and-cast rules as addAccelCurve.
     */
    public void addDriftCurve(ArrayList driftCurve) {
        for (Object value : driftCurve) {
            this.driftCurve.add((Float) value);
        }
    }
    public float getGrip() {
        return grip;
    }
    public void setNitro(int nitro) {
        this.nitro = nitro;
    }
    /**
     * Same append-and-cast rules as addAccelCurve.
     */
    public void addGearCurve(ArrayList gearCurve) {
        for (Object value : gearCurve) {
            this.gearCurve.add((Float) value);
        }
    }
    public int getHandling() {
        return handling;
    }
    public void setMass(int mass) {
        this.mass = mass;
    }
    public int getDrift() {
        return drift;
    }
    public void setUnlockProgress(int unlockProgress) {
        this.unlockProgress = unlockProgress;
    }
    public int getNitro() {
        return nitro;
    }
    public void setRewardLevelId(int rewardLevelId) {
        this.rewardLevelId = rewardLevelId;
    }
    public int getMass() {
        return mass;
    }
    public void setRewardStageIdx(int rewardStageIdx) {
        this.rewardStageIdx = rewardStageIdx;
    }
    public int getUnlockProgress() {
        return unlockProgress;
    }
    public void setTire(int tire) {
        this.tire = tire;
    }
    public int getRewardLevelId() {
        return rewardLevelId;
    }
    public void setSuspension(int suspension) {
        this.suspension = suspension;
    }
    public void setTuning(int tuning) {
        this.tuning = tuning;
    }
    public boolean isUnlocked() {
        return unlocked;
    }
    public int getRewardStageIdx() {
        return rewardStageIdx;
    }
    public void setBoost(int boost) {
        this.boost = boost;
    }
    /**
     * Throws NullPointerException if PlayerInfo.getInstance() returns null. The result carries only
     * id.
     */
    public PlayerInfo$Info$CarInfo toCarInfo() {
        // The instance itself is not used further; only its presence is checked.
        Objects.requireNonNull(PlayerInfo.getInstance());
        return new PlayerInfo$Info$CarInfo(id);
    }
    public void setHeat(int heat) {
        this.heat = heat;
    }
}
