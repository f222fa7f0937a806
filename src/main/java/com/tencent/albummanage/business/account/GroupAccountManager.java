/*
 * Keeps accounts through the component AccountManager, built with the given context and the fixed
 * name "account".
 */
package com.tencent.albummanage.business.account;

import android.content.Context;

import com.tencent.component.account.AccountManager;

public class GroupAccountManager extends AccountManager {

    public GroupAccountManager(Context context) {
        super(context, "account");
    }
}
