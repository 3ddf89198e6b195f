/*
 * A Serializable count of upgrade cards with two constructors: one keyed by an int id, which
 * leaves grade null, and one keyed by a car grade, which leaves id at zero. After construction
 * only the count can change, through setCount.
 */
package com.mz.racing.view2d.init2d;

import com.mz.racing.play.data.CarAttribute;

import java.io.Serializable;

/**
 * A stack of upgrade cards, keyed by character id or by car grade.
 */
public class PlayerInfo$Info$UpgradeCard implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Zero when the stack was built from a grade, so a reader must check grade for null to tell
     * which key is set.
     */
    private int id;
    private CarAttribute.EGrade grade;
    private int count;

    public PlayerInfo$Info$UpgradeCard(int id, int count) {
        this.id = id;
        this.count = count;
    }

    public PlayerInfo$Info$UpgradeCard(CarAttribute.EGrade grade, int count) {
        this.grade = grade;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public CarAttribute.EGrade getGrade() {
        return grade;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
