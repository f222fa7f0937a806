/*
 * Supplies a fixed debug server instead of a dynamic list. The constructor takes either a plain
 * "host:port" string used for every network, or a JSON object giving one address for Wi-Fi, one
 * per mobile carrier and a default. getServers picks the entry for the current network and parses
 * it into a single ServerProfile. getNext gives no alternatives, save stores nothing and isDynamic
 * reports false.
 */
package com.tencent.wns.session;

import com.tencent.base.data.Base64Codec;
import com.tencent.base.os.NetworkState;
import com.tencent.base.os.info.ServiceProvider;
import com.tencent.wns.log.WnsLog;

import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugServerManager extends ServerSelector
{
    /**
     * One address per network kind; a null entry makes getServers return null while that network
     * is active.
     */
    String wifiServer;
    String cmccServer;
    String unicomServer;
    String telecomServer;
    String defaultServer;

    /**
     * Last parsed host and port, overwritten by every getServers call that gets as far as
     * splitting.
     */
    String host;
    int port;

    public DebugServerManager(String ip)
    {
        if (ip!=null && ip.startsWith("{"))
        {
            try
            {
                // Every key must be present, since a missing wifi, mobile, cmcc, unicom, telecom
                // or default entry throws JSONException; the fields are assigned only after all
                // reads succeed, so a bad string leaves all five null rather than half set.
                JSONObject json = new JSONObject(ip);
                String wifiIp = json.getString("wifi");
                JSONObject mobile = json.getJSONObject("mobile");
                String cmccIp = mobile.getString("cmcc");
                String unicomIp = mobile.getString("unicom");
                String telecomIp = mobile.getString("telecom");
                String defaultIp = json.getString("default");

                wifiServer = wifiIp;
                cmccServer = cmccIp;
                unicomServer = unicomIp;
                telecomServer = telecomIp;
                defaultServer = defaultIp;
            }
            catch (JSONException e)
            {
                wifiServer = cmccServer = unicomServer = telecomServer = defaultServer = null;
                WnsLog.info("TestServerManager", "Debug IP Format Error : ", e);
            }
        }
        else
        {
            // A non-JSON string, null included, is used for every network alike.
            wifiServer = cmccServer = unicomServer = telecomServer = defaultServer = ip;
        }
    }

    @Override
    public ServerProfile[] getNext(ServerProfile server, int type)
    {
        WnsLog.info("TestServerManager", "getNext");        
        return null;
    }

    @Override
    public boolean isDynamic()
    {
        return false;
    }

    @Override
    public boolean save(ServerProfile server)
    {
        WnsLog.info("TestServerManager", "save");
        return true;
    }

    @Override
    public ServerProfile[] getServers(boolean refresh)
    {
        String server = null;
        
        if (NetworkState.isWifi())
        {
            server = wifiServer;
        }
        else
        {
            ServiceProvider serviceProvider = NetworkState.getProvider();
            
            // Off Wi-Fi the carrier decides the address, and any provider other than the three
            // named falls to defaultServer.
            switch (serviceProvider)
            {
            case CHINA_TELECOM: 
                server = telecomServer;
                break;
            case CHINA_MOBILE: 
                server = cmccServer;
                break;
            case CHINA_UNICOM:
                server = unicomServer;
                break;
            default: 
                server = defaultServer; 
                break;
            }
        }
        
        ServerProfile[] servers = null;
        
        if (server != null)
        {
            try
            {
                String[] isp = server.split(":");
                
                // 采样Server格式为 ip:port
                if (isp != null && isp.length > 1)
                {
                    host = isp[0].trim();
                    port = Base64Codec.toInt(isp[1].trim(), 0);
                }
                else
                {
                    WnsLog.d("TestServerManager", "Server Format Error, Change to Null Server");
                    host = null;
                    port = 0;
                }
            }
            
            catch (NullPointerException e)
            {
                WnsLog.verbose("TestServerManager", "reset NullPointerException", e);
                
                return servers;
            }
            catch (PatternSyntaxException e)
            {
                WnsLog.verbose("TestServerManager", "reset NullPointerException", e);
                
                return servers;
            }

            // When parsing did not throw, the result holds exactly one profile.
            servers = new ServerProfile[] { new ServerProfile(host, port, 1, 7) };
            
            WnsLog.info("TestServerManager", "reset " + servers[0]);
        }

        return servers;
    }

}
