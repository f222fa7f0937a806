/*
 * Static configuration constants for media scanning. They hold lists of camera, screenshot and
 * general photo folder paths, folders to skip, resource directory names, feature description
 * texts, and default external storage roots keyed by device brand and model.
 */
package com.tencent.albummanage.global.config;

import com.tencent.albummanage.util.DateUtil;

import java.util.HashMap;
import java.util.Map;

public final class ConfigConstants {
    /**
     * Evaluated once when the class initializes, so it keeps the same value for the life of the
     * process.
     */
    public static final String basePath = DateUtil.getCurrentTime();
    
    public static final String[] featureTexts = { "单张照片详情", "数据查询性能优化", "页面切换性能优化", "首次安装启动app性能优化", "出现在照片流规则：\n相机|截图|大于100K|有gps信息的" };
    // 资源目录和内容
    public static String[] resourceDirNames = new String[] { "cache", "skin", "theme", "icon", "adv" };
    /**
     * These entries carry a leading slash, unlike the bare relative names in photoFolderNames.
     * Here the screenshot folder is lowercase "screenshots", while cameraAndScreenshotDirs uses
     * "Screenshots", which matters on case-sensitive file systems.
     */
    public static String[] cameraDirs = new String[] { "/100ANDRO",
            "/Camera", "/screenshots" }; // 照相，截屏
    public static String[] dcimCameraDirs = new String[] { "/DCIM/Camera" };
    public static String[] cameraAndScreenshotDirs = new String[] { "/100ANDRO",
            "/Camera", "/Screenshots" };
    /**
     * Relative folder paths, some nested, such as "Tencent/QQ_Images", and some with non-ASCII
     * names. Like the other arrays here, the field is public and not final, so any code can
     * replace or edit it at runtime.
     */
    public static String[] photoFolderNames = new String[] { "100ANDRO",
            "Camera", "Screenshots", "DCIM", "Pictures/Instagram", "Pictures",
            "Haozhaopian",
            "163photo",
            "LINEcamera",
            "CartoonCamera",
            "yourcamera",
            "MTXX",
            "PicsArt",
            "Photoshake",
            "相片组合",
            "YoudaoPic", //有道云图
            "sina/weibo/save",
            "Tencent/QzonePic", // QQ空间图片
            "Tencent/QQ_Images",
            "Tencent/QQfile_recv",
            "Tencent/weibo/save",
            "netease/wei_download",
            "Renren/Image",
            "ZAKER/ZAKER",
             "ZAKER/Download",
            "pris/image",
            "netease/newsreader/netease_down_pic",
            "TENCENT_NEWS",
            "SohuNewsDown",
            "tieba",
            "image",
            "微云保存的文件",
            "download",
            "UCDownload", //uc浏览器下载的东西
            "QQBrowser/图片收藏", //QQ图片收藏
            "tencent/MicroMsg/WeiXin",
            "Tencent/Tencentnews/download",
            "Group/GroupPic",
            "coolpad/截屏图片", //酷派手机的截屏
            "photo",
            "bluetooth",
            "Pitu",
     };
    public static String[] screenshotFolderNames = new String[] { "Screenshots" };
    //需要跳过的文件夹
    public static String[] ignoredFolderNames = new String[] { "sogou/sga/dimcode",  "sogou/sga/mergetheme"};
    
    //按机型指定的外部存储根目录
    public static Map defaultSdCardPaths = new HashMap() {{
        // Keys are lower-case brand and model strings joined by a space. HashMap keys are
        // case-sensitive, so lookups must use that same form, or they return null.
        put("samsung gt-i9300", "/storage/sdcard1");
        put("xiaomi 2013022", "/storage/sdcard0");
    }};
    
}
