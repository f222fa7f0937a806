/*
 * Empty package-private class with no members.
 */
package com.tencent.wns.diagnosis.service;

class DiagnosisMarker {
}
