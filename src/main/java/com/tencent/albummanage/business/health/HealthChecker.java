/*
 * Screens photos for low quality using native noise, blur and exposure scores. It also groups
 * likely near-duplicate photos through a cascade of filters: identical pixel size, then EXIF time,
 * then file modification time, applied twice. Both methods return null instead of an empty list.
 * getInstance lazily creates one shared instance without locking.
 */
package com.tencent.albummanage.business.health;

import com.tencent.albummanage.util.JNITool;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片体检
 */
public class HealthChecker {
	
	/**
	 * Indices into the score array returned by detectNoiseBlurExposure.
	 */
	private static final int NOISE = 0;
	private static final int BLUR = 1;
	private static final int EXPOSURE = 2;
	
	/**
	 * A path is flagged when its noise or blur score is below its threshold, or when its exposure
	 * lies strictly between the black and white limits.
	 */
	private static final float NOISE_THRESHOLD = 0.5f;
	private static final float BLUR_THRESHOLD = 0.6f;
	private static final float EXPOSURE_WHITE_THRESHOLD = 0.3f;
	private static final float EXPOSURE_BLACK_THRESHOLD = -0.3f;	
	private static final float SIMILARITY_THRESHOLD = 0.8f;
	
	private static HealthChecker sInstance = null;
	
	private HealthChecker() {
		
	}
	
	public static HealthChecker getInstance() {
		if (sInstance == null) {
			sInstance = new HealthChecker();
		}
		return sInstance;
	}	
	
	/***
	 * 找出低质图片,输入的pathList保持不变
	 * 
	 * @return 质量低的图像的路径(按照pathList的顺序)。如果没有任何低质图像,则返回null
	 */
	public List checkLowQuality(List pathList) {
	      List pathHandlerArray = null;
	      if(pathList != null && pathList.size() != 0) {
	          pathHandlerArray = new ArrayList();
	          for(String path : (List<String>) pathList) {
	              float[] scores = JNITool.getInstance().detectNoiseBlurExposure(path);
	              // A path whose native scores are null or empty is skipped and never reported.
	              if(scores == null || scores.length == 0) continue;
	              // Needs at least three scores. Example: {0.7, 0.9, 0.1} passes noise and blur,
	              // but 0.1 lies inside (-0.3, 0.3), so the path is added; with exposure 0.5 it
	              // would not be.
	              if(scores[NOISE] < NOISE_THRESHOLD || // 噪音图像
	                      scores[BLUR] < BLUR_THRESHOLD || // 模糊图像
	                      (EXPOSURE_BLACK_THRESHOLD < scores[EXPOSURE] && scores[EXPOSURE] < EXPOSURE_WHITE_THRESHOLD) // 曝光值处于阈值区间内的图像
	                      ) pathHandlerArray.add(path);
	          }
	          // A null or empty input, or no flagged path, all give null.
	          if(pathHandlerArray.size() == 0) pathHandlerArray = null;
	      }
	      return pathHandlerArray;
	}
    
    /**
     * 对相似图片进行分组，不修改已输入的pathList
     * @param pathList 输入的图片路径。
     * @return 返回分组后的路径组，同一组中的路径在同一List中。没有分组时返回null。
     * */
    public ArrayList getSimilarityGroup(List pathList) {
        ArrayList similarityGroup = new ArrayList(); //分组结果。
        
        // pathList must be non-null, and at least three paths are needed; with two or fewer the
        // result is null.
        if(pathList.size() > 2){
        
            //将输入的pathlist转换为InternalPathdata数组
            ArrayList pathDataArray =  new ArrayList(pathList.size()+ 2);
            for(Object item: pathList){
                pathDataArray.add(new InternalPathData((String)item));
            }
            
            //按图像尺寸分组
            pathDataArray = HealthGrouperImpl.groupByImageSize(pathDataArray);
            if(pathDataArray == null) return null;

            for(ArrayList sizeGroup: (ArrayList<ArrayList>) pathDataArray){
                //按照EXIF时间分组
                ArrayList pathdataInGroup = HealthGrouperImpl.groupByExif(sizeGroup);
                if(pathdataInGroup == null) continue;
                
                for(ArrayList exifGroup: (ArrayList<ArrayList>) pathdataInGroup){
                    //按照文件修改时间分组
                    pathdataInGroup = HealthGrouperImpl.groupByModifyTime(exifGroup);
                    if(pathdataInGroup == null) continue;
                    
                    for(ArrayList modifyTimeGroup: (ArrayList<ArrayList>) pathdataInGroup){
                        //再次按照文件修改时间分组
                        ArrayList modifyTimeGroups = HealthGrouperImpl.groupByModifyTime(modifyTimeGroup);
                        if(modifyTimeGroups == null) continue;
                        
                        for(ArrayList group: (ArrayList<ArrayList>) modifyTimeGroups){
                            // Each group surviving every filter becomes one list of path strings,
                            // in modification-time order.
                            ArrayList pathHandleList = new ArrayList();
                            similarityGroup.add(pathHandleList);
                            
                            for(InternalPathData item: (ArrayList<InternalPathData>) group){
                                pathHandleList.add(item.path);
                            }
                        }       
                    }
                }
            }
        }
        
        if(similarityGroup.isEmpty()) similarityGroup = null;

        return similarityGroup;
    }
}
