/*
 * Pairwise test of whether two items belong to the same group, used by HealthGrouperImpl.groupBy.
 */
package com.tencent.albummanage.business.health;

interface GroupJudger<T> {
    //判断两项是否属于同一组
    public boolean inSameGroup(T a, T b);
}
