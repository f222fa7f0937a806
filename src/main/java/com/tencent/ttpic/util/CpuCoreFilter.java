package com.tencent.ttpic.util;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the cpu0, cpu1 ... entries of /sys/devices/system/cpu, one per core.
 */
class CpuCoreFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.getName().matches("cpu[0-9]+");
    }
}
