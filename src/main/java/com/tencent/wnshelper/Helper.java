/*
 * Returns the account held by the AlbumLoginManager singleton; CrashReportHelper reads the user id
 * from it.
 */
package com.tencent.wnshelper;

import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.wns.data.AccountInfo;

public class Helper {
    public static AccountInfo getAccountInfo(){
     return AlbumLoginManager.getInstance().getAccountInfo();
    }

}
