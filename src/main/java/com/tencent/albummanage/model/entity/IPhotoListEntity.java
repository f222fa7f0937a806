/*
 * Contract for entries in a grouped photo list: their photos plus week, day, month, title-flag and
 * location accessors.
 */
package com.tencent.albummanage.model.entity;

import java.util.List;

public interface IPhotoListEntity {
    public List getPhotoList();

    public String getWeek();

    public String getDayStr();

    public String getMonthStr();

    public boolean isShowTitle();

    public String getLocation();
}
