/*
 * Chooses which access servers a session should try, and keeps a per-network memory of the last
 * server that worked. getServerProfiles reloads the ports, rebuilds ordered TCP and HTTP candidate
 * lists, then returns either the remembered server alone or a batch of parallel candidates.
 * getNextServers walks the same lists through shared cursors after each failure, so it only finds
 * list entries once getServerProfiles has built them. saveRecentServer and loadRecentServers write
 * and read the remembered servers through RecentServerStore under a key taken from the current
 * network. isRetryDue reports when that memory is old enough to probe again.
 */
package com.tencent.wns.session;

import com.tencent.base.os.NetworkState;
import com.tencent.base.os.ProxyConfig;
import com.tencent.base.os.WifiState;
import com.tencent.base.os.info.AccessPoint;
import com.tencent.base.os.info.ServiceProvider;
import com.tencent.wns.config.ConfigItem;
import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.network.DomainManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

public class ServerManager extends ServerSelector {
    /**
     * Created lazily by getInstance; the private constructor keeps it the only instance.
     */
    private static ServerManager instance = null;
    /**
     * Ports tried for each access host, reread by loadPorts on every getServerProfiles call.
     */
    private int[] ports = null;
    /**
     * Wi-Fi network id seen last; a different id causes the remembered servers to be reloaded.
     */
    private String lastWifiId = null;
    private int cdnPort = 80;
    /**
     * Servers remembered for the current network, held with server type 3; in the foreground a
     * non-null value is returned alone by getServerProfiles.
     */
    private ServerProfile recentTcpServer = null;
    private ServerProfile recentHttpServer = null;
    /**
     * Save time of the record loaded for this network, compared by isRetryDue.
     */
    private long recentTimestamp = 0L;
    /**
     * Starts as the name of AccessPoint.NONE, so the first getServerProfiles on a named access
     * point reloads the remembered servers.
     */
    private String accessPointName = AccessPoint.NONE.getName();
    /**
     * How many entries of each list go into one parallel batch; the constructor replaces these
     * defaults with config values.
     */
    private int tcpConnCount = 2;
    private int httpConnCount = 2;
    private String defaultHost = null;
    private String operatorHost = null;
    private String backupHost = null;
    private String cdnHost = null;
    /**
     * Ordered candidates; tcpIndex and httpIndex point at the next entry to hand out and only move
     * forward until a rebuild resets them.
     */
    private List tcpServers = null;
    private List httpServers = null;
    private int tcpIndex = 0;
    private int httpIndex = 0;
    /**
     * Set on each getServerProfiles call; while true, saveRecentServer skips its duplicate check
     * and always writes.
     */
    private boolean isBackground = false;

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized ServerSelector getInstance() {
        if (instance == null) {
            instance = new ServerManager();
        }

        return instance;
    }

    /**
     * Operator and backup hosts fall back to the default host name when the report config has no
     * entry for them.
     */
    private ServerManager() {
        this.loadPorts();
        this.tcpConnCount = (int) ConfigManager.getInstance().getServiceConfig().getNumber("TcpParallelConnCount");
        this.httpConnCount = (int) ConfigManager.getInstance().getServiceConfig().getNumber("HttpParallelConnCount");
        this.tcpServers = new ArrayList();
        this.httpServers = new ArrayList();
        this.tcpIndex = 0;
        this.httpIndex = 0;
        this.defaultHost = "acc.server.example";
        ConfigItem serverConfig = ConfigManager.getInstance().getReportConfig().getOperatorServer();
        this.operatorHost = serverConfig == null?"acc.server.example":serverConfig.getHost();
        serverConfig = ConfigManager.getInstance().getReportConfig().getBackupServer();
        this.backupHost = serverConfig == null?"acc.server.example":serverConfig.getHost();
        this.cdnHost = "cdn.server.example";
        this.recentTcpServer = null;
        this.recentHttpServer = null;
        this.isBackground = false;
    }

    /**
     * Rebuilds the TCP list and rewinds its cursor. First the Wi-Fi server (type 1) when the
     * provider is none of the three carriers and Wi-Fi is up, or the operator host on each port
     * (type 1) for those carriers; then the default host on each port (type 4); then the backup
     * host on each port (type 5). With the four fallback ports on a carrier and a distinct backup
     * host this gives 4+4+4 = 12 entries.
     */
    private void buildTcpServers() {
        this.tcpServers.clear();
        this.tcpIndex = 0;
        ServerProfile profile;
        int index;
        if(NetworkState.getServiceProvider().getName() != ServiceProvider.CHINA_MOBILE.getName() && NetworkState.getServiceProvider().getName() != ServiceProvider.CHINA_UNICOM.getName() && NetworkState.getServiceProvider().getName() != ServiceProvider.CHINA_TELECOM.getName()) {
            if(NetworkState.isWifi()) {
                ConfigItem wifiServer = ConfigManager.getInstance().getReportConfig().getWifiServer();
                if(wifiServer != null) {
                    profile = new ServerProfile(wifiServer.ip, wifiServer.port, 1, 1);
                    this.tcpServers.add(profile);
                }
            }
        } else {
            for(index = 0; index < this.ports.length; ++index) {
                profile = new ServerProfile(this.operatorHost, this.ports[index], 1, 1);
                this.tcpServers.add(profile);
            }
        }

        for(index = 0; index < this.ports.length; ++index) {
            profile = new ServerProfile(this.defaultHost, this.ports[index], 1, 4);
            this.tcpServers.add(profile);
        }

        // When operator and backup hosts resolved to the same name, the backup entries are left
        // out so they don't repeat the operator ones.
        if(this.backupHost != null && !this.backupHost.equals(this.operatorHost)) {
            for(index = 0; index < this.ports.length; ++index) {
                profile = new ServerProfile(this.backupHost, this.ports[index], 1, 5);
                this.tcpServers.add(profile);
            }
        }

    }

    /**
     * Same order as buildTcpServers with protocol 2, plus one last CDN entry (type 6) on cdnPort,
     * so the carrier example yields 13 entries.
     */
    private void buildHttpServers() {
        this.httpServers.clear();
        this.httpIndex = 0;
        ServerProfile profile;
        int index;
        if(NetworkState.getServiceProvider().getName() != ServiceProvider.CHINA_MOBILE.getName() && NetworkState.getServiceProvider().getName() != ServiceProvider.CHINA_UNICOM.getName() && NetworkState.getServiceProvider().getName() != ServiceProvider.CHINA_TELECOM.getName()) {
            if(NetworkState.isWifi()) {
                ConfigItem wifiServer = ConfigManager.getInstance().getReportConfig().getWifiServer();
                if(wifiServer != null) {
                    profile = new ServerProfile(wifiServer.ip, wifiServer.port, 2, 1);
                    this.httpServers.add(profile);
                }
            }
        } else {
            for(index = 0; index < this.ports.length; ++index) {
                profile = new ServerProfile(this.operatorHost, this.ports[index], 2, 1);
                this.httpServers.add(profile);
            }
        }

        for(index = 0; index < this.ports.length; ++index) {
            profile = new ServerProfile(this.defaultHost, this.ports[index], 2, 4);
            this.httpServers.add(profile);
        }

        if(this.backupHost != null && !this.backupHost.equals(this.operatorHost)) {
            for(index = 0; index < this.ports.length; ++index) {
                profile = new ServerProfile(this.backupHost, this.ports[index], 2, 5);
                this.httpServers.add(profile);
            }
        }

        profile = new ServerProfile(this.cdnHost, this.cdnPort, 2, 6);
        this.httpServers.add(profile);
    }

    /**
     * Removes the first list entry equal to each remembered server, so a fallback batch after the
     * remembered server fails does not try it again; the break stops after one removal.
     */
    private void removeRecentServers() {
        int index;
        if(this.recentTcpServer != null && this.recentTcpServer.getProtocol() == 1) {
            for(index = 0; index < this.tcpServers.size(); ++index) {
                if(this.recentTcpServer.equals((ServerProfile)this.tcpServers.get(index))) {
                    this.tcpServers.remove(index);
                    break;
                }
            }
        }

        if(this.recentHttpServer != null && this.recentHttpServer.getProtocol() == 2) {
            for(index = 0; index < this.httpServers.size(); ++index) {
                if(this.recentHttpServer.equals((ServerProfile)this.httpServers.get(index))) {
                    this.httpServers.remove(index);
                    break;
                }
            }

        }
    }

    /**
     * Called to begin connecting; see the steps below for when the remembered servers are reloaded
     * and which profiles come back.
     */
    @Override
    public ServerProfile[] getServerProfiles(boolean isBackground) {
        ServerProfile[] profiles;
        String networkName;
        // A change of access point name, compared ignoring case, reloads the remembered servers
        // for the new network and rereads the operator and backup hosts.
        if(!this.accessPointName.equalsIgnoreCase(networkName = NetworkState.getAccessPointName())) {
            this.accessPointName = networkName;
            this.loadRecentServers();
            ConfigItem serverConfig = ConfigManager.getInstance().getReportConfig().getOperatorServer();
            this.operatorHost = serverConfig == null?"acc.server.example":serverConfig.getHost();
            serverConfig = ConfigManager.getInstance().getReportConfig().getBackupServer();
            this.backupHost = serverConfig == null?"acc.server.example":serverConfig.getHost();
        } else if(NetworkState.isWifi()) {
            // On an unchanged access point a Wi-Fi switch is detected by network id; a null id
            // leaves lastWifiId as it was and reloads nothing.
            networkName = WifiState.getNetworkId();
            if(networkName != null && !networkName.equals(this.lastWifiId)) {
                this.lastWifiId = WifiState.getNetworkId();
                this.loadRecentServers();
                ConfigItem serverConfig = ConfigManager.getInstance().getReportConfig().getOperatorServer();
                this.operatorHost = serverConfig == null?"acc.server.example":serverConfig.getHost();
                serverConfig = ConfigManager.getInstance().getReportConfig().getBackupServer();
                this.backupHost = serverConfig == null?"acc.server.example":serverConfig.getHost();
            }
        }

        // Lists are rebuilt on every call, so both cursors restart at the top even if an earlier
        // batch advanced them.
        this.loadPorts();
        this.buildTcpServers();
        this.buildHttpServers();
        this.isBackground = isBackground;
        // Foreground only: the remembered TCP server, or failing that the remembered HTTP server,
        // is returned as a one-element array. In the background neither is used nor removed, and a
        // full batch follows.
        if(!this.isBackground) {
            this.removeRecentServers();
            if(this.recentTcpServer != null) {
                profiles = new ServerProfile[]{this.recentTcpServer};
                WnsLog.info("MutiServerManager", "reset isBackGroud = " + isBackground + ",has recently tcp server" + this.recentTcpServer);
                return profiles;
            }

            if(this.recentHttpServer != null) {
                profiles = new ServerProfile[]{this.recentHttpServer};
                WnsLog.info("MutiServerManager", "reset isBackGroud = " + isBackground + ",has recently http server" + this.recentHttpServer);
                return profiles;
            }
        }

        // Takes the first tcpConnCount TCP and httpConnCount HTTP entries, e.g. 2+2 gives four
        // parallel attempts. Slots beyond the size of a list are left null.
        profiles = new ServerProfile[this.tcpConnCount + this.httpConnCount];

        int index;
        for(index = 0; index < this.tcpConnCount; ++index) {
            profiles[index] = this.nextTcpProfile();
        }

        for(index = 0; index < this.httpConnCount; ++index) {
            profiles[this.tcpConnCount + index] = this.nextHttpProfile();
        }

        for(index = 0; index < profiles.length; ++index) {
            WnsLog.info("MutiServerManager", "reset isBackGroud = " + isBackground + ",has no recently server, so try " + this.tcpConnCount + "+" + this.httpConnCount + ",server No." + index + ":" + profiles[index]);
        }

        return profiles;
    }

    /**
     * With nothing remembered it is never due. With only an HTTP server remembered the
     * NoneTcpRetryInterval setting applies, otherwise UpdateOptimumIpInterval; e.g. a record saved
     * 700000 ms ago against an interval of 600000 is due. Age is measured from recentTimestamp as
     * set by loadRecentServers.
     */
    @Override
    public boolean isRetryDue() {
        if(this.recentTcpServer == null && this.recentHttpServer == null) {
            return false;
        } else {
            long now = System.currentTimeMillis();
            if(this.recentTcpServer == null) {
                return now - this.recentTimestamp >= ConfigManager.getInstance().getServiceConfig().getNumber("NoneTcpRetryInterval");
            } else {
                return now - this.recentTimestamp >= ConfigManager.getInstance().getServiceConfig().getNumber("UpdateOptimumIpInterval");
            }
        }
    }

    /**
     * Picks what to try after failedProfile failed; failReason is only logged. Returns null for a
     * null profile, no available network, a protocol other than 1 or 2, or a used-up list, so
     * callers must handle null. Cursors only advance, so no list entry is handed out twice before
     * the next rebuild.
     */
    @Override
    public ServerProfile[] getNextServers(ServerProfile failedProfile, int failReason) {
        ServerProfile[] profiles = null;
        if(failedProfile == null) {
            WnsLog.error("MutiServerManager", "getNext serverProfile == null!!!");
        } else if(!NetworkState.isAvailable()) {
            WnsLog.error("MutiServerManager", "getNext Network is not available!!!");
        } else {
            WnsLog.info("MutiServerManager", "getNext failserver info:" + failedProfile + ",failReason = " + failReason);
            int index;
            if(failedProfile.getProtocol() == 1) {
                // Type 3 marks a remembered server. Its failure opens a batch of tcpConnCount
                // fresh TCP entries plus the remembered HTTP server when one exists, otherwise the
                // usual TCP+HTTP batch; slots past the end of a list are null.
                if(failedProfile.getServerType() == 3) {
                    if(this.recentHttpServer != null) {
                        profiles = new ServerProfile[this.tcpConnCount + 1];

                        for(index = 0; index < this.tcpConnCount; ++index) {
                            profiles[index] = this.nextTcpProfile();
                        }

                        profiles[this.tcpConnCount] = this.recentHttpServer;

                        for(index = 0; index < profiles.length; ++index) {
                            WnsLog.info("MutiServerManager", "getNext recently tcp failed,and has rencently http server,so try " + this.tcpConnCount + "+" + 1 + ", server No." + index + ":" + profiles[index]);
                        }
                    } else {
                        profiles = new ServerProfile[this.tcpConnCount + this.httpConnCount];

                        for(index = 0; index < this.tcpConnCount; ++index) {
                            profiles[index] = this.nextTcpProfile();
                        }

                        for(index = 0; index < this.httpConnCount; ++index) {
                            profiles[this.tcpConnCount + index] = this.nextHttpProfile();
                        }

                        for(index = 0; index < profiles.length; ++index) {
                            WnsLog.info("MutiServerManager", "getNext recently tcp failed,and has no rencently http server,so try " + this.tcpConnCount + "+" + this.httpConnCount + ", server No." + index + ":" + profiles[index]);
                        }
                    }
                } else if(this.tcpIndex == this.tcpServers.size()) {
                    WnsLog.info("MutiServerManager", "getNext no tcp server to try");
                } else {
                    profiles = new ServerProfile[]{this.nextTcpProfile()};
                    WnsLog.info("MutiServerManager", "getNext get tcp server," + profiles[0]);
                }
            } else if(failedProfile.getProtocol() == 2) {
                // A failed remembered HTTP server is replaced by httpConnCount HTTP entries only,
                // with no TCP.
                if(failedProfile.getServerType() == 3) {
                    profiles = new ServerProfile[this.httpConnCount];

                    for(index = 0; index < this.httpConnCount; ++index) {
                        profiles[index] = this.nextHttpProfile();
                    }

                    for(index = 0; index < profiles.length; ++index) {
                        WnsLog.info("MutiServerManager", "getNext recently http failed,so try " + this.httpConnCount + " http server, server No." + index + ":" + profiles[index]);
                    }
                } else if(NetworkState.isWap() && failedProfile.getProxyIP() == null) {
                    failedProfile.setProxyIP(ProxyConfig.current.getHost());
                    failedProfile.setPorxyPort(ProxyConfig.current.getPort());
                    profiles = new ServerProfile[]{failedProfile};
                    WnsLog.info("MutiServerManager", "getNext http server failed,and is wap network,so try  :" + failedProfile);
                } else if(this.httpIndex == this.httpServers.size()) {
                    WnsLog.info("MutiServerManager", "getNext no http server to try");
                } else {
                    profiles = new ServerProfile[]{this.nextHttpProfile()};
                    WnsLog.info("MutiServerManager", "getNext get http server," + profiles[0]);
                }
            }
        }

        return profiles;
    }

    // key under which the recent servers of the current network are stored
    private String getRecentServerKey() {
        String key = null;
        // Mobile networks are keyed by APN name, Wi-Fi by network id, Ethernet by one shared key;
        // other network types get null.
        if(NetworkState.isMobile()) {
            key = NetworkState.getApnName();
        } else if(NetworkState.isWifi()) {
            key = WifiState.getNetworkId();
        } else if(NetworkState.isEthernet()) {
            key = "ethernet";
        } else {
            WnsLog.info("MutiServerManager", "Network(" + NetworkState.getNetworkType() + ") is unkown,so donot save recently IP");
        }

        // This one fixed id is treated like having no key, so nothing is saved or loaded for it.
        if("00:00:00:00:00:00".equals(key)) {
            key = null;
        }

        return key;
    }

    /**
     * The passed profile's server IP is first replaced by DomainManager's lookup, so the caller's
     * object changes. A copy with type 3 becomes the remembered TCP or HTTP server by protocol;
     * other protocols return false. In the foreground, a profile equal to the one already
     * remembered returns true without touching storage.
     */
    @Override
    public boolean saveRecentServer(ServerProfile profile) {
        if(profile == null) {
            return false;
        } else {
            profile.setServerIP(DomainManager.Instance().queryDomainIP(profile.getServerIP()));
            if(profile.getProtocol() == 1) {
                if(!this.isBackground && this.recentTcpServer != null && this.recentTcpServer.equals(profile)) {
                    return true;
                }

                this.recentTcpServer = new ServerProfile(profile.getServerIP(), profile.getServerPort(), profile.getProxyIP(), profile.getPorxyPort(), profile.getProtocol(), 3);
            } else {
                if(profile.getProtocol() != 2) {
                    return false;
                }

                if(!this.isBackground && this.recentHttpServer != null && this.recentHttpServer.equals(profile)) {
                    return true;
                }

                this.recentHttpServer = new ServerProfile(profile.getServerIP(), profile.getServerPort(), profile.getProxyIP(), profile.getPorxyPort(), profile.getProtocol(), 3);
            }

            // The in-memory servers are already replaced at this point, so a null key only skips
            // storing, and false is returned although memory changed.
            String key = this.getRecentServerKey();
            if(key == null) {
                WnsLog.error("MutiServerManager", "save key == null!!!");
                return false;
            } else {
                WnsLog.info("MutiServerManager", "save key = " + key + ", server profile = " + profile);
                // An existing record is loaded and both servers plus the time overwritten, so the
                // other protocol's server is written back as currently held in memory.
                RecentServerStore store = new RecentServerStore();
                RecentlyServerData data = store.load(key);
                if(data == null) {
                    data = new RecentlyServerData();
                }

                data.setRecentlyTcpServerProfile(this.recentTcpServer);
                data.setRecentlyHttpServerProfile(this.recentHttpServer);
                data.setTimeStamp(System.currentTimeMillis());
                store.save(key, data);
                return true;
            }
        }
    }

    /**
     * Both remembered servers are cleared first, so a network without a key or a stored record
     * starts with none; recentTimestamp keeps its old value in those cases.
     */
    private void loadRecentServers() {
        this.recentTcpServer = null;
        this.recentHttpServer = null;
        String key = this.getRecentServerKey();
        if(key == null) {
            WnsLog.error("MutiServerManager", "updateRecentlyServerProfile key == null!!!");
        } else {
            WnsLog.info("MutiServerManager", "updateRecentlyServerProfile key = " + key);
            RecentServerStore store = new RecentServerStore();
            RecentlyServerData data = store.load(key);
            if(data != null) {
                this.recentTcpServer = data.getRecentlyTcpServerProfile();
                this.recentHttpServer = data.getRecentlyHttpServerProfile();
                this.recentTimestamp = data.getTimeStamp();
            }
        }
    }

    // reads the comma separated port list, falling back to the default ports
    private void loadPorts() {
        // split drops trailing empty parts, so "80,443," gives two ports. Any part that
        // Integer.parseInt rejects, e.g. "80,abc", discards the whole list for the four defaults.
        // A missing setting keeps the ports loaded before, or the defaults on first use; cdnPort
        // is reread every time.
        String portConfig = (String)ConfigManager.getInstance().getServiceConfig().getObject("accPort");
        boolean valid = false;
        String[] parts = null;
        if(portConfig != null) {
            try {
                parts = portConfig.split(",");
                valid = true;
            } catch (PatternSyntaxException e) {
                valid = false;
            }

            if(parts != null) {
                this.ports = new int[parts.length];
                String[] items = parts;
                int count = parts.length;
                int portIndex = 0;

                for(int i = 0; i < count; ++i) {
                    String item = items[i];

                    try {
                        this.ports[portIndex++] = Integer.parseInt(item);
                    } catch (NumberFormatException e) {
                        valid = false;
                        break;
                    }
                }
            }
        } else {
            valid = true;
        }

        if(this.ports == null || this.ports.length <= 0 || !valid) {
            this.ports = new int[4];
            this.ports[0] = 80;
            this.ports[1] = 443;
            this.ports[2] = 8080;
            this.ports[3] = 14000;
        }

        this.cdnPort = (int)ConfigManager.getInstance().getServiceConfig().getNumber("CdnPort");
    }

    /**
     * Returns entries in list order and null, without moving the cursor, once the list is used up;
     * getNextServers tests the same condition to report exhaustion.
     */
    private ServerProfile nextTcpProfile() {
        return this.tcpIndex == this.tcpServers.size()?null:(ServerProfile)this.tcpServers.get(this.tcpIndex++);
    }

    /**
     * Same cursor rule as nextTcpProfile, for the HTTP list.
     */
    private ServerProfile nextHttpProfile() {
        return this.httpIndex == this.httpServers.size()?null:(ServerProfile)this.httpServers.get(this.httpIndex++);
    }
}
