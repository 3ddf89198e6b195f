/*
 * Groups items under a label and a category. The items list starts empty and is reachable only
 * through getItems, which returns the live list for callers to add to.
 */
package com.mz.racing.view2d.init2d;

import java.util.ArrayList;

public class ItemGroup
{
    private String label;
    private String category;
    private ArrayList items;
    
    public ItemGroup()
    {
        items = new ArrayList();
    }
    public String getLabel() {
        return label;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public String getCategory() {
        return category;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    public ArrayList getItems() {
        return items;
    }
}
