/*
 * Holds statistics for one mounted volume: device, mount directory, file system, block counts and
 * size, a read-only flag, and an optional link to a shared volume. toString prints these fields.
 * equals treats two entries as the same volume when their block sizes match and their three block
 * counts differ from each other's by nearly equal amounts.
 */
package com.tencent.albummanage.util;

public class StorageInfo {
    public String devName;
    public String mountDir;
    public String fileSystem;
    public long totalBlocks;
    public long freeBlocks;
    public long availableBlocks;
    public long blockSize;
    public boolean readOnly;

    /**
     * toString reports only whether this link is set, not the linked volume's details.
     */
    StorageInfo sharedVolume;

    @Override
    public String toString() {
        return "{"+"DevName="+devName + ", MountDir="+mountDir + ", FileSystem="+fileSystem +
            ", TotalBlocks="+totalBlocks + ", FreeBlocks="+freeBlocks + ", AvailableBlocks="+availableBlocks +
            ", BlockSize="+blockSize + ", Shared="+(sharedVolume != null) + "}";
    }

    @Override
    public boolean equals(Object o) {
        StorageInfo oo = (StorageInfo) o;
        if (blockSize != oo.blockSize) {
            return false;
        }
        // Same volume if all three block counts differ by (nearly) the same amount
        long total = totalBlocks - oo.totalBlocks;
        long free = freeBlocks - oo.freeBlocks;
        long available = availableBlocks - oo.availableBlocks;
        // Example: total differs by 100, free by 98, and available by 97. The pairwise gaps are 2,
        // 3 and 1, all within 4, so the entries are equal. If free differed by 90 instead,
        // |100−90| = 10 and the result is false.
        if (Math.abs(total - free) > 4
                || Math.abs(total - available) > 4
                || Math.abs(free - available) > 4) {
            return false;
        }
        return true;
    }
}
