/*
 * Keeps process-wide profiling state in a lazily created singleton. It holds a pool of
 * TimeProfiler objects keyed by label and, for each label, a HashMap with an invocation count and
 * a total time. updateTimeSpend grows these maps, and the average methods and showProfilerData
 * read them. The class also supplies two complementary picture filter conditions, plus camera and
 * screenshot folder checks built from ConfigConstants lists.
 */
package com.tencent.albummanage.business;

import com.tencent.albummanage.global.config.ConfigConstants;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.PathUtil;
import com.tencent.albummanage.util.StorageUtil;
import com.tencent.albummanage.util.TimeProfiler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class Global {
	private static final String TAG = "Global";
	private static Global instance = null;
	
	private ConcurrentHashMap profilerPool;
	private ConcurrentHashMap profilerDataList;
	
	private Global() {
		profilerPool = new ConcurrentHashMap();
		profilerDataList = new ConcurrentHashMap();
	}
	
	public static Global getInstance(){
		
		// The second check inside the lock stops two threads that both saw null from each building
		// an instance.
		if (instance == null){
			synchronized (Global.class) {
				if (instance == null)
					instance  = new Global();
			}
		}
		
		return instance;
	}
	
	/**
	 * The condition from getBadPictureString is the exact negation of this one, so a change to the
	 * size or latitude threshold must be made in both strings.
	 */
	public String getGoodPictureString() {
		return "_size >= 20480 or  latitude > 0";
	}
	
	public TimeProfiler getProfiler(String id){
		TimeProfiler profiler;
		
		// Later calls with the same id share the pooled profiler, which keeps the label it was
		// created with.
		if (profilerPool.get(id) != null){
			profiler = (TimeProfiler)profilerPool.get(id);
		} else{
			profiler = new TimeProfiler().setLabel(id);
			profilerPool.put(id, profiler);
			
		}
		
		return profiler;
	}
	
	public String getBadPictureString(){
		return "_size<20480 and  latitude<=0";
	}
	
	public void updateTimeSpend(String label, double entry){
		
		HashMap map = null ;
		// Example: entries 3.0 then 5.0 for one label leave invokeCount 2 and totalTime 8.0, which
		// getProfileData turns into an average of 4.0.
		if (profilerDataList.get(label) != null){
			map = (HashMap)profilerDataList.get(label);
			int invokeCount = (Integer)map.get("invokeCount");
			double timeLen = (Double)map.get("totalTime") + entry ;
			map.put("invokeCount", invokeCount + 1);
			map.put("totalTime", timeLen);
		
			profilerDataList.put(label, map);
		}else{
			map = new HashMap();
			map.put("invokeCount", 1);
			map.put("totalTime", entry);
			profilerDataList.put(label, map);
		}

	}
	
	
	public double getAverageTimeSpend(String label){
		// The label must already have gone through updateTimeSpend; otherwise the map is null and
		// getProfileData throws NullPointerException.
		return getProfileData(label, (HashMap) profilerDataList.get(label));
	}
	
	public double getProfileData(String label , HashMap map){
        int invokeCount = (Integer)map.get("invokeCount");
        double timeSpend = (Double)map.get("totalTime");
		return timeSpend/invokeCount;
	}
	
	public double getAvarageTimeSpend(TimeProfiler profiler){
		return getAverageTimeSpend(profiler.getLabel());
	}
	
	public void showProfilerData(){
		Logger.logInfo(TAG, "性能测试数据:开始");
		List<HashMap> list = new ArrayList<HashMap>(profilerDataList.size());
		Iterator iter = profilerDataList.keySet().iterator();
		HashMap map = null ;
		String lable = "";
		try {
			while(iter != null && iter.hasNext()){
				lable = (String)iter.next();
				map = (HashMap) profilerDataList.get(lable);
				double timespend = (Double)map.get("totalTime");
				int invokeCount = (Integer)map.get("invokeCount");
				double timespendAverage = timespend/invokeCount;
				
				// These keys are written into the stored per-label maps themselves, so after this
				// call each recorded map also carries average and id.
				map.put("average", timespendAverage);
				map.put("id", lable);
				list.add(map);
				
			}

		} catch (ConcurrentModificationException e) {
			Logger.logWarning(TAG, "showProfilerData ConcurrentModificationException");
			e.printStackTrace();
		}
		// 按平均耗时从大到小排序
		Collections.sort(list, new Comparator<HashMap>() {
			// Reads o2 before o1, so a larger average sorts first: averages 2.0 and 5.0 come out
			// as 5.0, then 2.0. A null or NaN average compares equal to anything.
			public int compare(HashMap o1, HashMap o2) {
				Double d1 = (Double) o2.get("average");
				Double d2 = (Double) o1.get("average");
				return (d1 == null || d2 == null || Double.isNaN(d1.doubleValue()) || Double.isNaN(d2.doubleValue())) ? 0
						: (d1.doubleValue() > d2.doubleValue()) ? 1
								: (d1.doubleValue() < d2.doubleValue()) ? -1 : 0;
			}
		});

		for (HashMap map2 : list) {

			Logger.logDebug(TAG, map2.get("id") + " ： (" + map2.get("invokeCount") + "," + map2.get("average")+")");
		}
		
		Logger.logInfo(TAG, "性能测试：结束");
	
	}

	
	
	public boolean isCameraDir(String pathname){
		
		String srcPath = PathUtil.getExternalRoot();
		String extPath = StorageUtil.getExtSdCardPath();
		boolean isCameraDir = false;
		for (String dir : ConfigConstants.dcimCameraDirs) {
			
			// Needs an exact match against each configured folder under the external root, or
			// under the extra SD card path when that path is non-empty. A null pathname gives
			// false.
			isCameraDir = (pathname != null && pathname.equals(srcPath + dir))
					|| (extPath.length() > 0 && pathname != null && pathname.equals(extPath + dir));
			
			if (isCameraDir)
				break;
		}
		
		return isCameraDir;
	}
	
	/*
	 * 根据目录路径名后缀判断是否为截屏目录
	 */
	
	public boolean isScreenDir(String pathname){
		boolean isScreenDir = false;
		for (String dir : ConfigConstants.screenshotFolderNames) {
			
			// Checks only the suffix, so any path ending in a configured name counts, at any
			// depth. A null pathname gives false.
			isScreenDir = pathname != null && pathname.endsWith(dir);
			
			if (isScreenDir)
				break;
		}

		return isScreenDir;
	}
}
