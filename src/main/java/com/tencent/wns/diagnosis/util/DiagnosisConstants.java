package com.tencent.wns.diagnosis.util;

/**
 * Where the diagnosis keeps its files and the tag of its timeout.
 */
public interface DiagnosisConstants {
    String LOG_DIR = "wns_diagnosis";
    String TIMEOUT_TAG = "diagnosis.timeout";
}
