/*
 * Leaves fillTable empty, so the pay table has no entries.
 */
package com.mz.racing.play.item.data;

/**
 * No pay code has a table entry, so getTableEntry answers null for every code.
 */
class DefaultItemPayTable extends ItemPayTable {

    @Override
    protected void fillTable() {
    }
}
