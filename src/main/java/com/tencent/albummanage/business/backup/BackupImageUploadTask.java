/*
 * Describes one image or video-cover upload to the backup service, filling the upload library's
 * ImageUploadTask fields. The constructor stores only the path, upload type and event. init() must
 * then run to read the file, attach login credentials, EXIF, location and MD5, and copy the MD5
 * and event data into mapExt. setVideoPath turns the task into a cover paired with a video file,
 * adding video metadata and the combined size. refreshMd5ByFile recomputes the hash and writes any
 * change back to the stored Photo.
 */
package com.tencent.albummanage.business.backup;

import FileUpload.MultiPicInfo;
import FileUpload.PicExtendInfo;
import FileUpload.stPoi;

import android.text.TextUtils;

import com.android.gallery3d.app.Log;
import com.tencent.albummanage.business.account.logic.LoginUserSig;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.photo.PhotoListDataHelper;
import com.tencent.albummanage.business.photo.VideoFactory;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.ExifUtil;
import com.tencent.albummanage.util.FileHashUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.PathUtil;
import com.tencent.albummanage.widget.thumb.ThumbGenerator;
import com.tencent.component.account.login.AccountQuery;
import com.tencent.component.utils.image.LocalExifInterface;
import com.tencent.upload.uinterface.IUploadTaskType;
import com.tencent.upload.uinterface.data.ImageUploadTask;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfTokenInfo;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class BackupImageUploadTask extends ImageUploadTask implements ITask {

    public static String appid = "albummanage";
    private static final String TAG = "BackupImageUploadTask";
    /**
     * Path-to-MD5 cache shared by all tasks. It is loaded from PhotoListDataHelper by the first
     * init that needs it and kept once it is non-null.
     */
    private static HashMap md5Maps = null;
    private ITask.TaskState mState = ITask.TaskState.STATE_WAIT;
    private String mErrorMessage = "";
    private int mErrorCode = 0;
    private long mFileSize = 0L;
    private long mProgressBytes = 0L;
    public String originalPath;
    /**
     * Set by setVideoPath. When true, the task uploads a cover image for mVideoPath.
     */
    public boolean mIsVideoCover = false;
    public String mVideoPath;
    public String mAlbumId;
    public String mPhotoId;
    public String mPlayUrl;
    public long mEventTime;
    public String mEventName;

    /**
     * Filled only by init(), so it stays false until init has run.
     */
    private boolean fileExists;

    public BackupImageUploadTask(String imagePath, int type, long eventTime, String eventName) {
        super(false, imagePath);

        originalPath = imagePath;
        this.iUploadType = type;
        this.mEventTime = eventTime;
        this.mEventName = eventName;
        fileExists = false;
    }

    public void init() {
        File file = new File(originalPath);
        fileExists = file.exists();

        uploadFilePath = originalPath;
        // Derived from the path, so two tasks for the same path get the same flowId.
        flowId = originalPath.hashCode();
        autoRotate = true;
        // lastModified is in milliseconds, so dividing by 1000 gives seconds. A missing file gives
        // 0.
        iUploadTime = file.lastModified() / 1000;
        sRefer = appid;
        reportRefer = appid;
        mutliPicInfo = new MultiPicInfo();
        // 上传类型为3且超过3MB，或为GIF时，iSync为0
        iSync = iUploadType == 3 && file.length() > 3145728L || ThumbGenerator.isGifFile(originalPath) ? 1 : 0;
        // Inverts the result above. A large type-3 file or a GIF ends with iSync 0, and any other
        // file ends with 1.
        iSync = iSync == 0 ? 1 : 0;

        initLoginInfo();

        setState(TaskState.STATE_WAIT);

        File fileObject = new File(originalPath);
        // This is the image size alone. setVideoPath later adds the video's length to it.
        setFileSize(fileObject.length());

        loadExif();
        // loadExtra may fill md5 from the stored Photo record, so it must run before the empty-MD5
        // check below.
        loadExtra();

        // MD5 fallback order: the Photo record's value first, then the shared cache, then hashing
        // the file itself.
        if (TextUtils.isEmpty(md5)) {
            if (md5Maps == null) {
                // If this returns null, the cache stays null and the next init tries again.
                md5Maps = PhotoListDataHelper.getPhotoMD5HashMap();
            }

            if (md5Maps != null) {
                String currentMd5 = (String) md5Maps.get(getOriginalPath());
                if (currentMd5 != null) {
                    setMD5(currentMd5);
                } else {
                    setMD5();
                }
            } else {
                Log.i(TAG, "read and set md5");
                setMD5();
            }
        }

        if (mapExt == null) {
            mapExt = new HashMap<String, String>();
        }
        // Written on every init, so any later MD5 change must also update this entry, as
        // refreshMd5ByFile does.
        mapExt.put("sFileMD5", md5);
        mapExt.put("iEventTime", Long.toString(mEventTime));
        mapExt.put("sEventName", mEventName);
    }

    /**
     * Copies the active account's stored signature into the task's login fields. Without a
     * signature, those fields keep their defaults and only a log line is written.
     */
    private void initLoginInfo() {
        AccountQuery query = new AccountQuery();
        query.accountId = AlbumLoginManager.getAccountManager().getActiveAccountId();
        query.accountClass = LoginUserSig.class.getName();

        LoginUserSig tempArgs = (LoginUserSig)AlbumLoginManager.getLoginManager().get(query);
        if (tempArgs != null) {

            QmfTokenInfo token = new QmfTokenInfo();

            // Login type 1 maps to token type 192 and type 3 maps to 224. Any other login type
            // leaves Type at its default.
            if(tempArgs.getLoginType() == 1) {
                token.Type = 192;
            }else if(tempArgs.getLoginType() == 3) {
                token.Type = 224;
            }

            token.Key = tempArgs.getA2();
            token.ext_key = new HashMap<Integer, String>();
            token.ext_key.put(1, new String(tempArgs.getOpenID()));

            this.iLoginType = 5;
            this.iUin = AlbumLoginManager.getInstance().getCurrentUin();
            this.vLoginData = token.toByteArray();
            this.vLoginKey = tempArgs.getB2();
            this.b2Gt = tempArgs.getB2Gt();
        } else {
            Logger.i(TAG, "usersig is null");
        }
    }

    /**
     * Cover tasks are skipped. A null hash, or one equal to the current md5, changes nothing.
     * Otherwise the task, mapExt and the stored Photo are all updated so they carry the same hash.
     */
    public void refreshMd5ByFile() {
        if (!isVideoCover()) {
            // 按文件内容重新计算MD5，不一致时更新任务和数据库
            File file = new File(originalPath);
            String newMd5 = FileHashUtil.computeMd5(file);
            if (newMd5 != null && !newMd5.equals(md5)) {
                Logger.i(TAG, "md5 error , change " + originalPath + " to " + newMd5);
                setMD5(newMd5);
                if (mapExt == null) {
                    mapExt = new HashMap<String, String>();
                }
                mapExt.put("sFileMD5", newMd5);
                Photo pItem = DataProvider.getInstance().getPhotoByUri(originalPath);
                if (pItem == null) {
                    Logger.i(TAG, "refresh md5 in database fail because of photo is null");
                } else {
                    pItem.setMd5(newMd5);
                    DataProvider.getInstance().updatePhoto(pItem);
                }
            }
        }
    }

    /**
     * The cover flag and path are set before the video is checked, so they stay set even when this
     * returns false. It returns true only when VideoFactory can build a Photo from the path.
     */
    public boolean setVideoPath(String videoPath) {
        if (mapExt == null) {
            mapExt = new HashMap<String, String>();
        }

        mIsVideoCover = true;
        mVideoPath = videoPath;

        File file = new File(videoPath);
        long size = file.length();
        Photo videoItem = VideoFactory.createPhotoByUri(videoPath);
        if (videoItem != null) {
            mapExt.put("video", "1");
            mapExt.put("video_md5", FileHashUtil.computeMd5(new File(mVideoPath)));
            mapExt.put("video_size", size + "");
            mapExt.put("video_duration", videoItem.getDuration() + "");
            mapExt.put("video_format", PathUtil.getExtensionOrEmpty(videoPath));

            // Cover uploads are forced to iSync 0, whatever init chose.
            iSync = 0;
            iUploadTime = file.lastModified() / 1000;   // 上传时间(从1970年1月1日至今的秒数)
            // The size becomes image plus video. A 204800-byte cover with a 5242880-byte video
            // gives 5447680.
            setFileSize(new File(originalPath).length() + size);

            return true;
        }

        return false;
    }

    public void setVideoCoverInfo(String aid, String pid, String playUrl) {
        mAlbumId = aid;
        mPhotoId = pid;
        mPlayUrl = playUrl;
    }

    public boolean isFileExists() {
        return fileExists;
    }

    public boolean isVideoCover() {
        return mIsVideoCover;
    }

    /**
     * True once setVideoCoverInfo has been given a non-null album id.
     */
    public boolean isVideoCoverValid() {
        return mAlbumId != null;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public String getAlbumId() {
        return mAlbumId;
    }

    public String getPhotoId() {
        return mPhotoId;
    }

    public String getPlayUrl() {
        return mPlayUrl;
    }

    @Override
    public IUploadTaskType getUploadTaskType() {
        // Returns a new type object on each call. It carries only constant protocol values.
        return new BackupImageUploadType();
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    public long getProgressBytes() {
        return mProgressBytes;
    }

    public void setProgressBytes(long bytes) {
        mProgressBytes = bytes;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /**
     * On IOException the stack trace is printed and stExtendInfo keeps its previous value.
     */
    private void loadExif() {
        try {
            HashMap<String, String> map =
                    ExifUtil.readExif(new LocalExifInterface(getOriginalPath()));

            stExtendInfo = new PicExtendInfo();
            stExtendInfo.mapExif = map;
        } catch (IOException ex) {
            ex.printStackTrace();
            return;
        }
    }

    /**
     * Does nothing when the photo is not in PhotoListDataManager. In that case uploadPoi stays
     * unset and md5 is left for init's fallback.
     */
    private void loadExtra() {
        Photo photo = PhotoListDataManager.getPhotoItemByUri(getOriginalPath());
        if (photo != null) {
            uploadPoi = new stPoi();
            uploadPoi.poi_x = String.valueOf(photo.getLongitude());
            uploadPoi.poi_y = String.valueOf(photo.getLatitude());
            uploadPoi.poi_address = photo.getLocation();
            // This may set md5 to null or to an empty string. init's TextUtils.isEmpty check
            // treats both as missing.
            md5 = photo.getMd5();
        }
    }

    @Override
    public ITask.TaskState getState() {
        return mState;
    }

    @Override
    public void setState(ITask.TaskState state) {
        mState = state;
    }

    @Override
    public String getErrorMessage() {
        return mErrorMessage;
    }

    @Override
    public void setErrorMessage(String msg) {
        mErrorMessage = msg;
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public void setErrorCode(int code) {
        mErrorCode = code;
    }

    public String getMD5() {
        return md5;
    }

    public void setMD5(String md5) {
        this.md5 = md5;
    }

    /**
     * Hashes the file at originalPath and overwrites any md5 already set.
     */
    public void setMD5() {
        File fileObject = new File(originalPath);
        md5 = FileHashUtil.computeMd5(fileObject);
    }
}
