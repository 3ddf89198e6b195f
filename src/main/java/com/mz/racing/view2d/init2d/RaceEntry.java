/*
 * One entry of a race, tied to its RaceConfig at construction, with an empty values map and items
 * list ready to fill.
 */
package com.mz.racing.view2d.init2d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RaceEntry
{
    public int index;
    /**
     * Final, so an entry stays bound to the config it was built with.
     */
    final RaceConfig config;
    public long timestamp;
    public String title;
    public Map values;
    public ArrayList items;
    public int status;
    public RaceEntry(RaceConfig config)
    {
        values = new HashMap();
        items = new ArrayList();
        this.config = config;
    }
}
