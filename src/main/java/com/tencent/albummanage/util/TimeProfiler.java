package com.tencent.albummanage.util;

import com.android.gallery3d.app.Log;
import com.tencent.albummanage.business.Global;

public class TimeProfiler {
	private static String TAG = "Profiler";
	/**
	 * startTime 0 means not started. Stopping then returns -1, logs nothing and leaves Global
	 * untouched.
	 */
	long startTime=0, endTime=0;
	private String label = "";
	private int counter=0;
	private double lastSpan=0;
	public TimeProfiler() {
		label = "";
	}

	/**
	 * Calling start again restarts timing. Stop does not reset startTime, so repeated stops all
	 * measure from the same start.
	 */
	public TimeProfiler start() {
		startTime = System.currentTimeMillis();
		return this;
	}

	/**
	 * in default log via Logger
	 * 
	 * @return elapsed milliseconds, -1 if not started
	 */
	public double stop() {
		return  stopAndLog("", true);
	}

	/**
	 * Logging
	 * 
	 * @param str
	 *            Logging text
	 * @param log
	 *            enable
	 * @return elapsed milliseconds, -1 if not started
	 */
	private double stopAndLog(String str, boolean log) {
		return logElapsed(str, log, true);
		
	}

	/**
	 * Above 2000 ms logs as error, above 1000 ms as warning, otherwise debug. info picks Logger
	 * over Log, and both callers pass true. If Logger throws, the line falls back to Log.d.
	 */
	private double logElapsed(String str, boolean log, boolean info) {
		double v = -1;
		if (startTime > 0) {
			endTime = System.currentTimeMillis();
			v = convertUnit(endTime-startTime, "seconds");
			if (log) {
				try {
					if(v>2000) {
						if(info) {
							Logger.error(TAG, label + " " + str
									+ " time spend: " + v + " ms!!!!!");
						} else {
							Log.e(TAG, label + " " + str
									+ " time spend: " + v + " ms!!!!!");
						}
					} else if(v>1000) {
						if(info) {
							Logger.warn(TAG, label + " " + str
									+ " time spend: " + v + " ms!!!!!");
						} else {
							Log.w(TAG, label + " " + str
									+ " time spend: " + v + " ms!!!!!");
						}
					} else{
						if(info) {
							Logger.debug(TAG, label + " " + str
									+ " time spend: " + v + " ms!!!!!");
						} else {
							Log.d(TAG, label + " " + str
									+ " time spend: " + v + " ms!!!!!");
						}
					}
				} catch (java.lang.ExceptionInInitializerError e) {
					Log.d(TAG, label + " " + str
							+ " time spend: " + v + " ms");
					e.printStackTrace();
				} catch (Exception e) {
					Log.d(TAG, label + " " + str
							+ " time spend: " + v + " ms");
					e.printStackTrace();
				}
			}
			// The time is recorded even when logging is disabled.
			Global.getInstance().updateTimeSpend(label, v);
		}
		return v;
	}

	/**
	 * Stop and log with an extra text
	 * 
	 * @param label
	 *            text appended to the log line
	 * @return elapsed milliseconds, -1 if not started
	 */
	public double stopWithName(String label) {
		// label here is only appended to the log text; the profiler's own label stays the same.
		return stopAndLog(label, true);
	}

	/**
	 * set label
	 * 
	 * @param label
	 * @return TimeProfiler
	 */
	public TimeProfiler setLabel(String label) {
		this.label = label;
		return this;
	}

	/**
	 * Returns ms unchanged whatever unit says, so results are milliseconds.
	 */
	private static double convertUnit(long ms, String unit) {
		return ms;
	}

	/**
	 * get label
	 * 
	 * @return Label string
	 */
	public String getLabel() {
		return label;
	}

	// The other names callers use for the same steps: begin starts, end / mark / getTime / log
	// log the time since the start (with a text when given) and return it.
	public TimeProfiler begin() {
		return start();
	}

	public double end() {
		return stop();
	}

	public double end(String name) {
		return stopWithName(name);
	}

	public double stop(String name) {
		return stopWithName(name);
	}

	public double mark() {
		return stop();
	}

	public double mark(String name) {
		return stopWithName(name);
	}

	public double getTime(String name) {
		return stopWithName(name);
	}

	public double log(String msg) {
		return stopWithName(msg);
	}
}
