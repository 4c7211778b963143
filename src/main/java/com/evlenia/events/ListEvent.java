/*
 * Carries a list of ListItem objects with an int type code, which mixes read/update codes with
 * flow and selection codes. The one-argument constructor leaves the list empty rather than null.
 */
package com.evlenia.events;

import com.evlenia.model.base.ListItem;

import java.util.ArrayList;
import java.util.List;

public class ListEvent {
    public static final int READ_EVENT=0;
    public static final int UPDATE_EVENT=1;
    /**
     * UPDATE_EVENT and FLOW_TODO both equal 1, so the type value alone does not tell these two
     * sets apart.
     */
    public static final int FLOW_TODO=1;
    public static final int FLOW_MY=2;
    public static final int FLOW_FINISHED=3;
    public static final int SELECT_P=4;
    private int type;
    private List<ListItem> listItems = new ArrayList<>();

    public ListEvent(int type) {
        this.type = type;
    }

    public ListEvent(List<ListItem> listItems,int type) {
        this.type=type;
        this.listItems = listItems;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ListItem> getListItems() {
        return listItems;
    }

    public void setListItems(List<ListItem> listItems) {
        this.listItems = listItems;
    }
}
