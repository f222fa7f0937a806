/*
 * Stores one blacklisted album directory as an ORMLite row keyed by its path, tagged DEFAULT or
 * USER.
 */
package com.tencent.albummanage.model.entity;

import com.j256.ormlite.field.DatabaseField;

/**
 * blacklist
 * album path name
 */
public class BlackList {

    /**
     * Values for type; a row is DEFAULT unless the two-argument constructor or setType gives
     * another value.
     */
    public static final int DEFAULT = 0;
    public static final int USER = 1;

    @DatabaseField(id = true, index = true, unique = true)
    private String dir;

    @DatabaseField(index = true)
    private int type = DEFAULT;

    public BlackList() {

    }

    public BlackList(String dir) {
        this.dir = dir;
    }

    public BlackList(String dir, int type) {
        this.dir = dir;
        this.type = type;
    }

    public String getDir() {
        return dir;
    }

    /**
     * Resets type to DEFAULT, so call setType after setDir, not before, to keep a USER tag.
     */
    public BlackList setDir(String dir) {
        this.dir = dir;
        this.type = DEFAULT;
        return this;
    }

    public int getType() {
        return type;
    }

    public BlackList setType(int type) {
        this.type = type;
        return this;
    }
}
