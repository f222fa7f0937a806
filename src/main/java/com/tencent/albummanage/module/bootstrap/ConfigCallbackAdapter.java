/*
 * Receives the directory blacklist fetched by AppBootstrap.initConfig and passes the raw config
 * text to AppConfig. A failed fetch is ignored here, with no retry.
 */
package com.tencent.albummanage.module.bootstrap;

import com.tencent.albummanage.global.config.AppConfig;
import com.tencent.albummanage.global.config.BlackListConfigListener;

class ConfigCallbackAdapter implements BlackListConfigListener {
    final AppBootstrap bootstrap;

    ConfigCallbackAdapter(AppBootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    @Override
    public void onBlackListUpdated(String configContent) {
        AppConfig.getInstance().updateBlackList(configContent);

    }

    @Override
    public void onUpdateFailed(int errorCode, String message) {

    }

}
