/*
 * Single-method hook that takes a ReportParams and returns the ReportParams to use in its place.
 */
package com.syteria.protocol.agent;

public interface RequestFilter {
    ReportParams filter(ReportParams reportParams);
}
