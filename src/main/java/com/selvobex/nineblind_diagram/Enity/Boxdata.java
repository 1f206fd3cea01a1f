/*
 * Holder for one row of the boxdata table. NineBlindApplication.insertData writes both fields to
 * the table, and getData fills them from a cursor.
 */
package com.selvobex.nineblind_diagram.Enity;

/** One saved image: its file and when it was saved. */
public class Boxdata {
    private String path;
    private String time;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
