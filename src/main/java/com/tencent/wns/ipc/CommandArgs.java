/*
 * Read-only view of a command request: command string, business data, login type, name account and
 * action.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

public final class CommandArgs extends IpcPayload {

    public CommandArgs() {
    }

    public CommandArgs(Bundle bundle) {
        super(bundle);
    }

    /**
     * Returns an empty string instead of IpcPayload's dump of the bundle, so logging this object
     * prints none of its fields.
     */
    @Override
    public String toString() {
        StringBuffer ret = new StringBuffer("");
        return ret.toString();
    }

    public int getLoginType() {
        return bundle.getInt("loginType");
    }

    public String getCommand() {
        return bundle.getString("command");
    }

    public byte[] getBusiData() {
        return bundle.getByteArray("busiData");
    }

    public String getNameAccount() {
        return bundle.getString("nameAccount");
    }

    public int getAction() {
        return bundle.getInt("action");
    }
}
