package com.tencent.component.network.downloader.strategy;

import java.util.ArrayList;
import java.util.List;

/**
 * The IPs of one domain key on one network type, with a cursor at the IP to use next. The primary
 * index marks the IP of the first failure seen, -1 while there is none.
 */
public class IpBucket {
    public final List<BackupIPStrategy.IPInfo> ips = new ArrayList<BackupIPStrategy.IPInfo>();
    private int cursor;
    private int primaryIndex = -1;

    public void add(BackupIPStrategy.IPInfo info) {
        if (info != null) ips.add(info);
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public int getPrimaryIndex() {
        return primaryIndex;
    }

    public void setPrimaryIp(String ip) {
        for (int i = 0; i < ips.size(); i++) {
            if (ips.get(i).ip.equals(ip)) {
                primaryIndex = i;
                return;
            }
        }
    }
}
