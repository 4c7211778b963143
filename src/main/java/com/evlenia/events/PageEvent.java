/*
 * Describes one page of loaded data: the payload, whether it is a first page, a further page or an
 * empty result, and a which number chosen by the sender. The factories first, more and noData
 * build the three cases. The one-argument constructor keeps type at FIRST and which at 0.
 */
package com.evlenia.events;

public class PageEvent {
    public static final int FIRST=1;
    public static final int MORE=2;
    public static final int NODATA=3;
    private int type=FIRST;
    /**
     * Not read or checked here; it is stored exactly as the factory or setter gets it.
     */
    private int which;
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }


    public PageEvent(Object data) {
        this.data = data;
    }

    public PageEvent(Object data, int type, int which) {
        this.data = data;
        this.type = type;
        this.which = which;
    }

    public static PageEvent first(Object obj, int which) {
        return new PageEvent(obj, FIRST, which);
    }

    public static PageEvent more(Object obj, int which) {
        return new PageEvent(obj, MORE, which);
    }

    public static PageEvent noData(Object obj, int which) {
        return new PageEvent(obj, NODATA, which);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWhich() {
        return which;
    }

    public void setWhich(int which) {
        this.which = which;
    }

    @Override
    public String toString() {
        return "PageEvent{" +
                "type=" + type +
                ", which=" + which +
                ", data=" + data +
                '}';
    }
}
