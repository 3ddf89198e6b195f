/*
 * Mutable pair of a slot index and a count, both 0 until set, with no checks on either value.
 */
package com.mz.racing.view2d.duobao;

public class DuobaoSlot {

	private int slotIndex;
	private int slotCount;

	public int getSlotIndex() {
		return slotIndex;
	}

	public void setSlotIndex(int slotIndex) {
		this.slotIndex = slotIndex;
	}

	public int getSlotCount() {
		return slotCount;
	}

	public void setSlotCount(int slotCount) {
		this.slotCount = slotCount;
	}
	
}
