/*
 * One entry of the sign study lists: its name, its meaning and the list type it belongs to
 * (0 traffic signs, 1 road markings, 2 police gestures, 3 dashboard lights).
 */
package com.almelio.jkaojinl.model;

public class SingData {

    private String name;
    private String meaning;
    private int type;

    public String getName() {
        return name;
    }

    public String getMeaning() {
        return meaning;
    }

    public int getType() {
        return type;
    }
}
