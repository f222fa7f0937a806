/*
 * Describes a video upload for backup, built on the library's VideoUploadTask. Callers set the
 * path, which also fixes flowId. They then call init() to set the referrer, reset the state and
 * attach login credentials. They may also call setCoverInfo to attach an encoded request that
 * links the video to an album id and photo id with its play URL.
 */
package com.tencent.albummanage.business.backup;

import com.qq.jce.wup.UniAttribute;
import com.tencent.albummanage.business.account.logic.LoginUserSig;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.util.Logger;
import com.tencent.component.account.login.AccountQuery;
import com.tencent.upload.uinterface.data.VideoUploadTask;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfTokenInfo;

import java.util.HashMap;
import java.util.Map;

import upp.stReqComm;
import upp.stUpdateMoviePhotoIndexReq;

public class BackupVideoUploadTask extends VideoUploadTask implements ITask {

	private static final String TAG = "BackupVideoUploadTask";
	/**
	 * Starts at STATE_WAIT and is reset to it by init().
	 */
	private TaskState mState = TaskState.STATE_WAIT;
	public String originalPath;
	private String albumId;
	private String photoId;
	private String playUrl;
	private String coverPath;
	
	public BackupVideoUploadTask() {
		super(101);
 	}
	
	public String getOriginalPath() {
		return originalPath;
	}
	
	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getPhotoId() {
		return photoId;
	}

	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public String getCoverPath() {
		return coverPath;
	}

	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}

	public void init() {
		sRefer = "albummanage";
		
		setState(TaskState.STATE_WAIT);
		initLoginInfo();
	}

	/**
	 * flowId is the path's hashCode, so a null path throws NullPointerException here.
	 */
	public void setOriginalPath(String originalPath) {
		this.originalPath = originalPath;
		
		flowId = originalPath.hashCode();
	}
	
	/**
	 * Same credential copy as the image task: login type 1 gives token type 192 and type 3 gives
	 * 224. A missing signature leaves the login fields untouched.
	 */
	private void initLoginInfo() {
        AccountQuery query = new AccountQuery();
        query.accountId = AlbumLoginManager.getAccountManager().getActiveAccountId();
        query.accountClass = LoginUserSig.class.getName();

        LoginUserSig tempArgs = (LoginUserSig)AlbumLoginManager.getLoginManager().get(query);
        if (tempArgs != null) {

            QmfTokenInfo token = new QmfTokenInfo();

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
     * The cover path is stored as given. aid, pid and playUrl go only into the encoded request.
     */
    public void setCoverInfo(String videoPath, String aid, String pid, String playUrl) {
    	setCoverPath(videoPath);
    	
    	UniAttribute ua = new UniAttribute();
    	
    	stUpdateMoviePhotoIndexReq req = new stUpdateMoviePhotoIndexReq();
    	stReqComm reqComm = new stReqComm();
    	reqComm.setSUserId(AlbumLoginManager.getInstance().getCurrentUid());
    	req.setReqComm(reqComm);
    	req.setLogintype(AlbumLoginManager.getInstance().isQQLogined() ? 1L : 2L);
    	req.setSAlbumId(aid);
    	req.setSPhotoId(pid);
    	Map map = new HashMap();
    	map.put("sPlayUrl", playUrl);
    	req.setMapMovie(map);
    	
    	ua.put("uppvideo", req);
    	
        // The whole request is encoded to bytes and replaces any earlier vBusiNessData, so a
        // second call overwrites the first.
        byte[] data = ua.encode();
        
        vBusiNessData = data;
	}

	@Override
	public TaskState getState() {
		return mState;
	}
	
	@Override
	public void setState(TaskState state) {
		mState = state;
	}

	@Override
	public String getErrorMessage() {
		return null;
	}

	@Override
	public void setErrorMessage(String msg) {
		
	}

	@Override
	public int getErrorCode() {
		return 0;
	}

	@Override
	public void setErrorCode(int code) {
		
	}

}
