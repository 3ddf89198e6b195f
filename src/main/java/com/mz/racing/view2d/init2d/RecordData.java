/*
 * A named record with a raw entries list, start and end times, mode, tag and note. It starts out
 * visible.
 */
package com.mz.racing.view2d.init2d;

import java.util.ArrayList;

public class RecordData {
    public String name;
    public ArrayList entries = new ArrayList();
    public long startTime;
    public long endTime;
    public String mode;
    public String tag;
    public String note;
    public boolean visible;
    public RecordData()
    {
        visible = true;
    }
}
