/*
 * Callback for a config request that ignores errors and pushes. On a non-null result it casts the
 * payload to mobile_get_config_rsp and passes its cookies, scene flag and config to the
 * ConfigManager singleton.
 */
package com.tencent.wns.session;

import com.tencent.wns.jce.QMF_PROTOCAL.mobile_get_config_rsp;

import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.data.protocol.RequestCallback;

class ConfigResponseHandler
  implements RequestCallback
{
  final SessionManager session;

  ConfigResponseHandler(SessionManager sessionManager)
  {
    this.session = sessionManager;
  }

  @Override
  public void onError(long seq, int errorCode, String errorMessage)
  {
  }

  @Override
  public void onPush(long seq, boolean flag, byte[] data)
  {
  }

  @Override
  public void onResult(long seq, int errorCode, Object data, boolean flag)
  {
    if (data == null)
      return;
    // Any non-null payload of another type would throw ClassCastException here.
    mobile_get_config_rsp configRsp = (mobile_get_config_rsp)data;
    ConfigManager.getInstance().updateConfig(configRsp.cookies, configRsp.scene_flag, configRsp.getConfig());
  }
}
