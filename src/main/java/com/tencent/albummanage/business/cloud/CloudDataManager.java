/*
 * Converts server structures from the upp package into local cloud entities (photos, albums,
 * events) and back for events. It also builds the md5 maps and upload marks that CloudCache
 * stores. Photo conversion reads optional values from the extension map, each group in its own try
 * block, so one bad or missing value only leaves its own fields unset. Event conversion pairs each
 * event response with its thumbnails, then adds any listed events that had no response as events
 * without photos. The current user's uin or uid, read from the login manager, is stamped onto
 * marks and events.
 */
package com.tencent.albummanage.business.cloud;

import android.text.TextUtils;

import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.cloud.structure.ThumbEventPhoto;
import com.tencent.albummanage.model.entity.CloudAlbum;
import com.tencent.albummanage.model.entity.CloudEvent;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.UploadMark;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.StringUtils2;
import com.tencent.albummanage.util.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import upp.stEvent;
import upp.stEventListByNumRsp;
import upp.stEventPhoto;
import upp.stEventRsp;
import upp.stPhotoSepcInfo;
import upp.stUppAlbum;
import upp.stUppPhoto;

public class CloudDataManager {
    private static final String TAG = "CloudDataManager";

    /**
     * 从upp数据中生成照片实体
     * @param uppPhoto upp photo
     * @return 云端照片实体
     */
    public static CloudPhoto getCloudPhotoFromUppPhoto(stUppPhoto uppPhoto) {
        CloudPhoto cp = new CloudPhoto();
        cp.setPhotoId(uppPhoto.sPhotoId);
        // The remote photo id also serves as the photo's uri, so cloud photos are keyed by id
        // wherever a uri is expected.
        cp.setUri(uppPhoto.sPhotoId);
        cp.setRemoteUrl(uppPhoto.sUrl);
        cp.setDesc(uppPhoto.sDesc);
        cp.setDate_taken(uppPhoto.iUpdateTime);
        cp.setLocation(uppPhoto.poi.poi_address);
        
        Map mapExt = uppPhoto.mapExt;
        if (mapExt != null) {
            String tmpValue = "";
            // The format suffix is appended as a query component. Example: downurl "a?b=1" with
            // spec type 3 gives "a?b=1&.png", and a missing downurl gives "?.png". If getExtension
            // fails, the suffix is empty and only the separator is added.
            try {
                String extension = getExtension(uppPhoto.mapPhotoSpecInfo);
                tmpValue = (String) mapExt.get("downurl");
                tmpValue = tmpValue == null ? "" : tmpValue;
                cp.setDownloadUrl(tmpValue + (tmpValue.contains("?") ? "&" : "?") + extension);
            } catch (Exception ee) {
                Logger.error(TAG, "get downloadUrl error : " + ee + ", value -> " + tmpValue);
            }
        }
                
        if (mapExt != null) {
            String origMd5 = "";
            String md5 = "";
            try {
                origMd5 = (String) mapExt.get("sFileMD5");//原文件md5
                if (mapExt.containsKey("sRealFileMD5")) {
                    md5 = (String) mapExt.get("sRealFileMD5");//编码后md5
                } else {
                    md5 = "";
                }
                // The encoded-file md5 is preferred when present and non-empty; otherwise the
                // original-file md5 is used for both fields.
                md5 = StringUtils2.isEmpty(md5) ? origMd5 : md5;
                cp.setMd5(md5);
                cp.setOrigMd5(origMd5);
            } catch (Exception ee) {
                Logger.error(TAG, "get md5 error : " + ee + ", value -> " + md5);
            }
        }
        
        // Fields are set in order, so a non-numeric uploadstate leaves the status and duration
        // unset while keeping the play and download urls; a missing uploadstate or duration
        // defaults to 0.
        if (mapExt != null && "1".equals(mapExt.get("video"))) {
            Logger.info(TAG, "getCloudPhotoFromUppPhoto found a video  " + uppPhoto.getSPhotoId());
            try {
                cp.setType(2);//视频
                String playUrl = (String) mapExt.get("playurl");
                cp.setPlayUrl(StringUtils2.isEmpty(playUrl) ? "" : playUrl);
                String videoDownUrl = (String) mapExt.get("moviedownurl");
                cp.setVideoDownUrl(StringUtils2.isEmpty(videoDownUrl) ? "" : videoDownUrl);
                String uploadstate = (String) mapExt.get("uploadstate");
                uploadstate = uploadstate == null ? "0" : uploadstate;
                cp.setStatus(Integer.parseInt(uploadstate));
                uploadstate = (String) mapExt.get("duration");
                uploadstate = uploadstate == null ? "0" : uploadstate;
                cp.setDuration(Integer.parseInt(uploadstate));
            } catch (Exception ee) {
                Logger.error(TAG, "get video info error : " + ee + ", value -> " + (String) mapExt.get("playurl"));
            }
        }
        // poi_x becomes latitude and poi_y becomes longitude. The gps map is attached only when
        // both are non-empty and parse as doubles; otherwise the photo has no gps at all rather
        // than half a coordinate.
        HashMap<String, Double> gpsMap = new HashMap<String, Double>(2);
        boolean notGps = false;
        try {
            String tmp = uppPhoto.getPoi().poi_x;
            if (tmp != null && !tmp.equals("")) {
                gpsMap.put("latitude", Double.parseDouble(tmp));
            }else{
                notGps = true;
            }
        } catch (Exception ee) {
            Logger.error(TAG, "poi_x to double error: " + ee.getMessage());
            notGps = true;
        }
        
        try {
            String tmp = uppPhoto.getPoi().poi_y;
            if (tmp != null && !tmp.equals("")) {
                gpsMap.put("longitude", Double.parseDouble(tmp));
            }else{
                notGps = true;
            }
        } catch (Exception ee) {
            notGps = true;
            Logger.error(TAG, "poi_y to double error: " + ee.getMessage());
        }

        if (!notGps) {
            cp.setGps(gpsMap);
        }
        
        cp.setLocation(uppPhoto.poi.poi_address);
        
        return cp;
    }

    /**
     * 从upp数据中生成相簿实体
     * @param uppAlbum upp album
     * @return 云端相簿实体
     */
    public static CloudAlbum getCloudAlbumFromUppAlbum(stUppAlbum uppAlbum) {
        CloudAlbum ca = new CloudAlbum();
        
        ca.setPath(uppAlbum.sAlbumId);
        ca.setCoverUrl(uppAlbum.sCoverUrl);
        ca.setSize(uppAlbum.iDiskUsed);
        ca.setCount(uppAlbum.iPhotoCnt);
        ca.setLastUpdate(uppAlbum.iLastUploadTime);
        
        Map mapExt = uppAlbum.mapExt;
        // A missing or non-numeric shoottime makes Long.parseLong throw, which is caught, so the
        // modified date then stays 0.
        long tmpValue = 0;
        if (mapExt != null) {
            try {
                tmpValue = Long.parseLong((String) mapExt.get("shoottime"));
            } catch (Exception ee) {
                Logger.error(TAG, "get shoot time error : " + ee + ", value -> " + tmpValue);
            }
        }
        ca.setDate_modified(tmpValue);
        
        ca.setAlias(uppAlbum.sTitle);
        
        return ca;
    }
    
    /**
     * The key joins the md5 and the uin, so the same file gets a separate mark for each user.
     * Example: md5 "abc" with uin 123 gives key "abc_123". The map's values are ignored.
     */
    public static List getUploadMarkListFromMd5(Map md5s) {
        List<UploadMark> uploadMarks = new ArrayList<UploadMark>();

        if (md5s != null && md5s.size() > 0) {
            long userId = AlbumLoginManager.getInstance().getCurrentUin();
            for (Object map : md5s.entrySet()) {
                Map.Entry entry = (Map.Entry) map;
                
                String md5 = (String) entry.getKey();

                UploadMark um = new UploadMark();
                um.setKey(md5 + "_" + userId);
                um.setMd5(md5);
                um.setUserId(userId);
                
                uploadMarks.add(um);
            }
        }
        
        return uploadMarks;
    }
    
    /**
     * Each response becomes one event for the current uid, and its thumbnails are serialized
     * through ThumbEventPhoto.toString into photo strings in response order.
     */
    public static ArrayList getCloudEventFromEventRsp(List<stEventRsp> rsp){
        ArrayList<CloudEvent> events = new ArrayList<CloudEvent>();
        String uid = AlbumLoginManager.getInstance().getCurrentUid();
        for (stEventRsp stEventRsp : rsp) {
            CloudEvent event = new CloudEvent();
            event.setUid(uid);
            event.setEventTime(stEventRsp.getEvent().getIEventTime());
            event.setEventName(stEventRsp.getEvent().getSEventName());
            event.setPhotoNum((int) stEventRsp.getEvent().getIPhotoNum());
            ArrayList<stEventPhoto> photos = stEventRsp.getVtPhoto();
            ArrayList<String> pStrs = new ArrayList<String>();
            for (stEventPhoto stPhoto : photos) {
                ThumbEventPhoto tep = new ThumbEventPhoto(stPhoto.getSMiniUrl());
                Map mapExt = stPhoto.getMapExt();
                // The video flag is touched only when the key exists, and it is true only for the
                // exact string "1".
                if (mapExt != null && mapExt.containsKey("video")) {
                    tep.setVideo("1".equals(mapExt.get("video")));
                }
                pStrs.add(tep.toString());
            }
            event.setPhotoStrings(pStrs);
            events.add(event);
        }
        return events;
    }
    
    public static ArrayList getEventListFromRsp(stEventListByNumRsp rsp){
        List<stEventRsp> eventListRsp = rsp.getEventListRsp();
        List<stEvent> vtEvent = rsp.getVtEvent();
        ArrayList<CloudEvent> cloudEventFromEventRsp = getCloudEventFromEventRsp(eventListRsp);
        // Matching is by position: the first entries of vtEvent are taken as covered by the
        // responses. Example: 5 listed events and 3 responses means indices 3 and 4 are added
        // without photos.
        if(vtEvent.size()>eventListRsp.size()){
            String uid = AlbumLoginManager.getInstance().getCurrentUid();
            for(int i = eventListRsp.size(); i < vtEvent.size(); i ++ ){
                stEvent stEventi = vtEvent.get(i);
                CloudEvent eventi = new CloudEvent();
                eventi.setUid(uid);
                eventi.setEventTime(stEventi.getIEventTime());
                eventi.setEventName(stEventi.getSEventName());
                eventi.setPhotoNum((int) stEventi.getIPhotoNum());
                cloudEventFromEventRsp.add(eventi);
            }
        }
        
        return cloudEventFromEventRsp;
    }
    
    /**
     * Inverse of getCloudEventFromEventRsp, but only each thumbnail's mini URL is carried back.
     */
    public static List getEventRspFromCloudEvent(List<CloudEvent> events){
        // Event order is kept, and the photo count comes from the stored count rather than from
        // the size of the thumbnail list.
        ArrayList<stEventRsp> rEvents = new ArrayList<stEventRsp>();
        for (CloudEvent e : events) {
            stEventRsp rsp = new stEventRsp();
            stEvent event = new stEvent();
            event.setIEventTime(e.getEventTime());
            event.setSEventName(e.getEventName());
            event.setIPhotoNum(e.getPhotoNum());
            rsp.setEvent(event);
            ArrayList<stEventPhoto> photos = new ArrayList<stEventPhoto>();
            ArrayList<ThumbEventPhoto> thumbPhotos = e.getPhotos();
            for (ThumbEventPhoto x : thumbPhotos) {
                stEventPhoto s = new stEventPhoto();
                s.setSMiniUrl(x.getUrl());
                photos.add(s);
            }
            rsp.setVtPhoto(photos);
            rEvents.add(rsp);
        }
        return rEvents;
    }
    
    /**
     * Maps each md5 to the current uin. Only paths the data provider returns a photo for
     * contribute, and photos that share an md5 collapse into one entry.
     */
    public static Map getMd5MapFromPaths(List paths) {
        long userId = AlbumLoginManager.getInstance().getCurrentUin();

        Map md5s = new HashMap<String, Long>(paths.size());
        List<Photo> photos = DataProvider.getInstance().getPhotoListByUris(paths);

        for (Photo p : photos) {
            String md5 = p.getMd5();
            
            // A photo stored without an md5 has it recomputed from the file before it is added, so
            // keys are not left empty.
            if (TextUtils.isEmpty(md5)) {
                md5 = FileUtil.registerPhotoMd5(p, true);
                Logger.error(TAG, "lost md5, recount -> " + md5);
            }
            md5s.put(md5, userId);
        }
        
        return md5s;
    }
    /**
     * 从map里面获取图片规格信息。
     * @param uppPhoto
     * @return
     */
    public static String getExtension(Map uppPhoto) {
        String ext = "";
        try {
            Set set = uppPhoto.entrySet();
            Object[] obj = set.toArray();
            // Only whichever spec entry the set yields first is read. A null or empty map throws
            // here, and the catch leaves the result as the empty string.
            Map.Entry entry = (Map.Entry) obj[0];
            stPhotoSepcInfo ls = (stPhotoSepcInfo) entry.getValue();
            int type = (int) ls.iPhotoType;
            // iPhotoType:0：jpg;1：jpg;2：gif;3：png;4：bmp 
            switch (type) {
                case 2:
                    ext = ".gif";
                    break;
                case 3:
                    ext = ".png";
                    break;
                case 4:
                    ext = ".bmp";
                    break;
                // Types 0, 1 and any other value not listed all fall back to ".jpg".
                default:
                    ext = ".jpg";
                    break;
            }
        } catch (Exception ex) {
            Logger.error(TAG, "getExtension error" + ex);
        }
        return ext;
    }
}
