package com.tencent.albummanage.model.entity;

import com.j256.ormlite.field.DatabaseField;

/**
 * userconfig: a per-user key/value row. The database helper creates and drops the table; no
 * other code reads it yet.
 */
public class UserConfig {

    @DatabaseField(id = true)
    private String key;

    @DatabaseField
    private String value;

    public UserConfig() {
    }
}
