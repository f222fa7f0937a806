/*
 * Translates between WNS service command names such as "wns.login" and short "$A"-style codes
 * through one shared lazily created instance whose fixed table is filled in the constructor.
 * getCmdCode looks up forward, getCmdName searches backward, and both fall back to returning their
 * input unchanged. A separate enabled flag starts false and is only stored and read here.
 */
package com.tencent.wns.data;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ServiceCmdMap
{
    private static ServiceCmdMap instance = null;
    /**
     * Fixed name-to-code table filled once in the constructor; keys are command names and values
     * are codes.
     */
    Map commandCodes;
    private boolean enabled;

    private ServiceCmdMap()
    {
        commandCodes = new HashMap();
        enabled = false;
        if (commandCodes != null)
        {
            commandCodes.put("wns.login", "$A1");
            commandCodes.put("wns.deviceReport", "$A2");
            commandCodes.put("wns.logoff", "$A3");
            commandCodes.put("wns.deviceCut", "$A4");
            commandCodes.put("wns.heartbeat", "$A5");
            commandCodes.put("wns.serverlist", "$A7");
            commandCodes.put("wns.speed4test", "$A8");
            commandCodes.put("wns.push.register", "$A9");
            commandCodes.put("wns.pushrsp", "$AA");
            commandCodes.put("wns.logupload", "$AB");
            commandCodes.put("wns.logcontrol", "$AC");
            commandCodes.put("wns.forceReportLog", "$AD");
            commandCodes.put("wns.getconfig", "$AE");
        }
    }

    /**
     * Synchronized so two threads calling at once cannot each build a separate instance.
     */
    public static synchronized ServiceCmdMap getInstance()
    {
        if (instance == null)
            instance = new ServiceCmdMap();
        return instance;
    }

    /**
     * Returns the mapped code, or the input itself when it is unknown or null; for example
     * "wns.heartbeat" gives "$A5", while "foo" gives "foo".
     */
    public String getCmdCode(String serviceCmd)
    {
        String retCmd;
        if (commandCodes != null && serviceCmd != null)
        {
            retCmd = (String)commandCodes.get(serviceCmd);
            if (retCmd == null)
                retCmd = serviceCmd;
        }
        else
        {
            retCmd = serviceCmd;
        }
        return retCmd;
    }

    // Reverse lookup: maps a short command code back to its command name.
    public String getCmdName(String code)
    {
        Object retCmdName = code;
        // If the input is already a command name it is returned unchanged; otherwise every entry's
        // code is compared without regard to case, so "$a3" gives "wns.logoff", and input matching
        // nothing, including null, comes back as given.
        if (commandCodes != null && !commandCodes.containsKey(code))
            for (Iterator iterator = commandCodes.entrySet().iterator(); iterator.hasNext();)
            {
                java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
                String cmd = (String)entry.getKey();
                String commandCode = (String)entry.getValue();
                if (commandCode == null || !commandCode.equalsIgnoreCase(code))
                    continue;
                if (cmd != null)
                    retCmdName = cmd;
                break;
            }

        return ((String) (retCmdName));
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isEnabled()
    {
        return enabled;
    }
}
