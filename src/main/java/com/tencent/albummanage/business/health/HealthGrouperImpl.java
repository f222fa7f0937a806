/*
 * Static helpers that split lists of InternalPathData into groups of similar images. Each groupByX
 * first fills one field per item from the file (pixel size, EXIF date or last-modified time). It
 * then hands groupBy a comparator and a judge; groupBy sorts the list in place and cuts it
 * wherever the judge separates two items. Groups of fewer than two items are discarded, and an
 * empty outcome is returned as null. groupBySimilarity instead compares native similarity scores
 * of thumbnails.
 */
package com.tencent.albummanage.business.health;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.tencent.albummanage.util.DateUtil;
import com.tencent.albummanage.util.DensityUtil;
import com.tencent.albummanage.util.ExifUtil;
import com.tencent.albummanage.util.JNITool;
import com.tencent.albummanage.util.ThumbnailHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

class HealthGrouperImpl {
    private HealthGrouperImpl(){
    }

    //最小的EXIF时间差
    final static long MinExifSpanTime = 3 * 1000; //单位ms
    //最小的修改时间差
    final static long MinLastModifySpanTime = 3 * 1000; //单位ms，时间差过大的放进不同组
  
    /**
     * Sorting reorders the caller's list. Each item is judged against the first item of the
     * current run, not its predecessor. Example with times 0, 2000 and 4000 ms: 2000 joins 0, but
     * 4000 is 4000 ms from the base, so it starts a new run; [0, 2000] is kept and the lone [4000]
     * is dropped.
     */
    private static ArrayList groupBy(ArrayList listArray, Comparator<InternalPathData> comparator, GroupJudger<InternalPathData> judger){
        if(listArray == null || listArray.size() < 2) return null;
        //先按照比较器排序
        if(comparator != null) Collections.sort(listArray, comparator);
        
        ArrayList result = new ArrayList();
        ArrayList similarGroup = new ArrayList();
        // On the first pass the first item is judged against itself, which every judge here
        // accepts, so it opens the first run.
        InternalPathData lastPathData = (InternalPathData) listArray.get(0);
        for(InternalPathData newPathData: (ArrayList<InternalPathData>) listArray){
         
            //若 judger == null ,认定为一大组的
            if(judger != null && !judger.inSameGroup(lastPathData, newPathData)){ //不在同一组时
                if(similarGroup.size() >= 2){
                    result.add(similarGroup);
                    similarGroup = new ArrayList();
                } else {
                    // A run shorter than two was never added to result, so its list can be cleared
                    // and reused.
                    similarGroup.clear();  //不足两项的丢弃
                }
                
                //不同组时，以新数据作为比较基准
                lastPathData = newPathData;
            }
            similarGroup.add(newPathData);
        }
        
        // The last run is flushed here because no later mismatch will close it.
        if(similarGroup.size() >= 2) result.add(similarGroup);
        if(result.isEmpty()) result = null;
        
        return result;
    }

    //按图像像素尺寸分组
    static ArrayList groupByImageSize(ArrayList pathDataList){
        if(pathDataList.size() < 2) return null;
        ArrayList result = null;
        
        ArrayList pathdataInGroup = new ArrayList();
        
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header bounds are decoded, so no pixel memory is allocated; the one options
        // object is reused because each decode overwrites outWidth and outHeight.
        options.inJustDecodeBounds = true;
        for(InternalPathData item: (ArrayList<InternalPathData>) pathDataList){
            BitmapFactory.decodeFile(item.path, options);
            item.imageSize = new com.tencent.component.utils.Size(options.outWidth, options.outHeight);
        }
         
        result = groupBy(pathDataList, new Comparator<InternalPathData>(){
            @Override
            public int compare(InternalPathData item1, InternalPathData item2){
                // Orders by width, then height, so equal sizes end up adjacent and groupBy can cut
                // at each change.
                if(item1.imageSize.width == item2.imageSize.width)
                    return (item1.imageSize.height - item2.imageSize.height);
                else
                    return (item1.imageSize.width - item2.imageSize.width);
            }
        }, new GroupJudger<InternalPathData>(){
            @Override
            public boolean inSameGroup(InternalPathData a, InternalPathData b){
                com.tencent.component.utils.Size sizeA = a.imageSize;
                com.tencent.component.utils.Size sizeB = b.imageSize;
                // Sizes match only when width and height are both equal, or when both sizes are
                // null.
                return ((sizeA == null && sizeB == null) || (
                        sizeA != null && sizeB != null && sizeA.width == sizeB.width && sizeA.height == sizeB.height));
            }
        });
        
        return result;    
    }
    
    
    //按EXIF拍摄时间分组
    static ArrayList groupByExif(ArrayList pathDataList){
        if(pathDataList.size() < 2) return null;
        ArrayList result = null;
        
        for(InternalPathData item: (ArrayList<InternalPathData>) pathDataList){
            // Items without EXIF data or a datetime tag keep takenTime 0, so they sort first and
            // fall into one group together.
            ExifInterface exif = ExifUtil.getExifInterface(item.path);
            if (exif != null) {
                // 重设照片的日期时间
                String dt = exif.getAttribute(ExifInterface.TAG_DATETIME);
                if (dt != null) {
                    item.takenTime = DateUtil.parseDateTime(dt);
                }
            }
        }
        
        result = groupBy(pathDataList, new Comparator<InternalPathData>(){
            @Override
            public int compare(InternalPathData item1, InternalPathData item2){
                long result = (item1.takenTime - item2.takenTime);
                // The long difference is mapped to -1, 0 or 1 rather than cast to int, which would
                // truncate large millisecond gaps.
                return result < 0 ? -1:(result > 0 ? 1 : 0);
            }
        }, new GroupJudger<InternalPathData>(){
            @Override
            public boolean inSameGroup(InternalPathData a, InternalPathData b){
                // The comparison is strict, so photos exactly 3000 ms apart are split.
                return Math.abs(a.takenTime - b.takenTime) < MinExifSpanTime;
            }
        });
        
        return result;
    }
    
    //按文件修改时间分组
    static ArrayList groupByModifyTime(ArrayList pathDataList){
        if(pathDataList.size() < 2) return null;
        ArrayList result = null;

        for(InternalPathData item: (ArrayList<InternalPathData>) pathDataList){
            File jpegFile = new File(item.path);
            // Missing files keep their previous fileModifyTime, which is 0 for a new item.
            if(jpegFile.exists()) item.fileModifyTime = jpegFile.lastModified();
        }
        
        result = groupBy(pathDataList, new Comparator<InternalPathData>(){
            @Override
            public int compare(InternalPathData item1, InternalPathData item2){
                long result = (item1.fileModifyTime - item2.fileModifyTime);
                return result < 0 ? -1:(result > 0 ? 1 : 0);
            }
        }, new GroupJudger<InternalPathData>(){
            @Override
            public boolean inSameGroup(InternalPathData a, InternalPathData b){
                return Math.abs(a.fileModifyTime - b.fileModifyTime) < MinLastModifySpanTime;
            }
        });

        return result;  
        
    }

    //按相似度分组
    private static ArrayList groupBySimilarity(ArrayList pathDataList){
        // Walks adjacent pairs (index, index+1) and scores firstItemThumbnail against the
        // thumbnail of the next item. A score above 0.8 extends the current run, and anything else
        // ends it.
        if(pathDataList == null) return null;
        ArrayList result = new ArrayList();

        int itemCount = pathDataList.size();
        if(itemCount < 2){
            return null;
        }
       
        // Each decoded size is passed to DensityUtil.fitSize with this 1000×1000 reference before
        // a thumbnail is requested at that size.
        com.tencent.component.utils.Size referenceThumbImgSize = new com.tencent.component.utils.Size(1000, 1000); //缩略图的参考尺寸
        
        ArrayList similarGroup = null;
        
        Bitmap firstItemThumbnail = null;
        int index = 0;
        
        ThumbnailHelper thumbHelper = new ThumbnailHelper();
        
        while(index < itemCount - 1){
            InternalPathData item = (InternalPathData) pathDataList.get(index);
            InternalPathData item1 = (InternalPathData) pathDataList.get(index + 1);

            BitmapFactory.Options options= new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // Only the bounds are read, and the same options object serves both files because each
            // decode overwrites the out fields.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(item.path, options);
            
            com.tencent.component.utils.Size thumbImgSize = new com.tencent.component.utils.Size(options.outWidth, options.outHeight);
           
            BitmapFactory.decodeFile(item1.path, options);
            com.tencent.component.utils.Size thumbImg1Size = new com.tencent.component.utils.Size(options.outWidth, options.outHeight);
            
            DensityUtil.fitSize(thumbImgSize, referenceThumbImgSize); 
            DensityUtil.fitSize(thumbImg1Size, referenceThumbImgSize); 
            
            // The base thumbnail is loaded only on the first pass.
            if(index == 0){
                firstItemThumbnail = thumbHelper.getThumbnail(item.path, thumbImgSize.width,
                        thumbImgSize.height);
            }
            
            Bitmap curItemThumbnail = thumbHelper.getThumbnail(item1.path, thumbImg1Size.width,
                    thumbImg1Size.height);
           
             float similarity = JNITool.getInstance().detectSimilarity(firstItemThumbnail, curItemThumbnail);
            // The group is created on the first match in a run, already holding item, and is added
            // to result at once; later matches append only item1. Example: pairs (0,1) and (1,2)
            // pass, (2,3) fails and (3,4) passes, giving [0,1,2] and [3,4].
            if (similarity > 0.8f) {
                if(similarGroup == null){
                    similarGroup = new ArrayList();
                    similarGroup.add(item);
                    result.add(similarGroup);
                }
                
                similarGroup.add(item1);
            }else {
               similarGroup = null;
            }
            
            // The base thumbnail is recycled after each comparison to release its pixel memory.
            if(firstItemThumbnail != null){
                //回收缩略图
                firstItemThumbnail.recycle();
                firstItemThumbnail = null;
            }
           
            // The current thumbnail is recycled only on the final pair.
            if(index + 1 == itemCount - 1){
                if(curItemThumbnail != null) curItemThumbnail.recycle();
            }
            
            index++;

        }
                
        if(result == null || result.isEmpty()) result = null;
        return result;
        
    }
}
