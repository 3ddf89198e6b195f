/*
 * A key/value pair with a list of tags, which can be duplicated through copy or clone.
 */
package com.mz.racing.view2d.init2d;

import java.util.ArrayList;

public class ItemTemplate
{   
    protected String key;
    protected String value;
    protected ArrayList tags;
    
    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public ArrayList getTags() {
        return tags;
    }
    public ItemTemplate()
    {
        tags = new ArrayList();
    }
    
    /**
     * Delegates to copy and does not call super.clone.
     */
    public Object clone()
    {
        return copy();
    }

    /**
     * Key and value are shared references, but the tags list is new, so adding to the copy's tags
     * leaves the original unchanged. Every tag must be a Float or the cast throws
     * ClassCastException.
     */
    public ItemTemplate copy() {
        ItemTemplate copy = new ItemTemplate();
        copy.setKey(key);
        copy.setValue(value);
        
        for(Object tag : tags)
            copy.getTags().add((Float) tag);
        return copy;
    }
    
}
