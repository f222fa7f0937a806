/*
 * Receives a login result code and its data bundle from the agent.
 */
package com.tencent.component.account.login;

import android.os.Bundle;

public interface LoginCallback {
    void onLoginFinished(int resultCode, Bundle data);
}
