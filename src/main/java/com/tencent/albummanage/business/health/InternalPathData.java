/*
 * Mutable per-image record that the grouping helpers fill in step by step; the time fields stay 0
 * until read.
 */
package com.tencent.albummanage.business.health;

//比较过程中临时保存的图片数据
class InternalPathData{

    InternalPathData(final String inPath){
        path = inPath;
    }
    
    String path = null; //图片文件路径
    com.tencent.component.utils.Size imageSize; //图片像素尺寸
    long takenTime = 0; //拍摄时间
    long fileModifyTime = 0; //图片文件最后修改时间
}
