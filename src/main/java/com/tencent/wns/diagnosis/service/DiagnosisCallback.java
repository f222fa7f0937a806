package com.tencent.wns.diagnosis.service;

/**
 * 任务的回调接口
 */
public interface DiagnosisCallback {

    /**
     * 任务的回调
     *
     * @param result    保存的数据
     */
    void onDiagnosisResult(int errorCode, String errorInfo, DiagnosisReport result);
}
