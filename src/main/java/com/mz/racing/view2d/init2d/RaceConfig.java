/*
 * Holds the settings of one race as plain fields, each with a matching getter and setter. Nothing
 * is validated or derived.
 */
package com.mz.racing.view2d.init2d;

public class RaceConfig {
	protected String name;
	protected String title;
	protected String imagePath;
	protected float scale;
	protected int level;
	protected int rank;
	protected int price;
	protected int quantity;
	/**
	 * The arrays are stored and returned as the same references, not copies. Changes made to an
	 * array after it is passed to setEffects, setSlots or setEntries show through getEffects,
	 * getSlots and getEntries.
	 */
	protected RaceEffect effects[];
	protected RaceSlot slots[];
	/**
	 * Each RaceEntry holds a final reference back to a RaceConfig, so entries and their config can
	 * point at each other.
	 */
	protected RaceEntry entries[];
	/**
	 * capacity and quantity are independent ints; nothing here keeps quantity within capacity.
	 */
	protected int capacity;
	protected String soundPath;
	protected float power;
	
	
	public String getName() {
		return name;
	}
	public void setPower(float power) {
		this.power = power;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * A null array is accepted and later returned as null.
	 */
	public void setEffects(RaceEffect[] effects) {
		this.effects = effects;
	}
	public void setSlots(RaceSlot[] slots) {
		this.slots = slots;
	}
	public void setEntries(RaceEntry[] entries) {
		this.entries = entries;
	}
    public String getTitle() {
        return title;
    }
    public void setScale(float scale) {
        this.scale = scale;
    }
    public void setRank(int rank) {
        this.rank = rank;
    }
    public void setTitle(String title) {
        this.title = title;
    }

	public float getPower() {
		return power;
	}
    /**
     * Setters store values as given; negative prices or quantities are not rejected.
     */
    public void setPrice(int price) {
        this.price = price;
    }
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
    public String getImagePath() {
        return imagePath;
    }
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }
    public String getSoundPath() {
        return soundPath;
    }
    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }
	public float getScale() {
		return scale;
	}
	public int getLevel() {
		return level;
	}
	public int getRank() {
		return rank;
	}
	public int getPrice() {
		return price;
	}
	public RaceEffect[] getEffects() {
		return effects;
	}
	public int getQuantity() {
		return quantity;
	}
	public RaceEntry[] getEntries() {
		return entries;
	}
	public int getCapacity() {
		return capacity;
	}
	public RaceSlot[] getSlots() {
		return slots;
	}
}
