package com.mivavel.Beans;

/** One icon row of a menu list: drawable id and label. */
public class listview_data {
    public int photo;
    public String name;

    public listview_data(int photo, String name) {
        this.photo = photo;
        this.name = name;
    }
}
