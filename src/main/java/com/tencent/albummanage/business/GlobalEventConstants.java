/*
 * Defines event group names as strings and event codes as ints, plus broadcast action and extra
 * keys for OAuth results. Most codes follow the group name whose prefix they share. Each group
 * uses its own range: database 0x5 to 0xb, photo list 0x1000s, album photo list 0x2000s, app
 * 0x3000s, photo 0x4000s, backup 0x5000 to 0x5077, download 0x5100s, cloud 0x6000s, settings
 * 0x8000s and user action 0x9001.
 */
package com.tencent.albummanage.business;

/**
 * Global interest event definitions
 */
public final class GlobalEventConstants {

	public static final String EVENT_DATABASE = "database";

	public static final int EVENT_DATABASE_UPDATE_WHEN_REFRESH = 0x00000005;

	public static final int EVENT_DATABASE_NEW_PHOTO_TAKEN = 0x00000007;
	
	public static final int EVENT_DATABASE_WHEN_DETECTED_NEW_PHOTO_FROM_MEDIA = 0x00000009;
	
	/**
	 * 手动插入图片完成
	 */
	public static final int EVENT_DATABASE_WHEN_DETECTED_NEW_PHOTO_MANUALLY = 0x0000000a;

	public static final int EVENT_DATABASE_DATA_CHANGE = 0x0000000b;

	public static final String EVENT_APP = "app";

	public static final int EVENT_APP_RESUME = 0x00003000;

	public static final int EVENT_APP_ALBUM_UPDATE_DONE = 0x00003001;

	public static final int EVENT_APP_CONFIG_UPDATE = 0x00003002;

	/**
	 * Has the same value as EVENT_APP_CONFIG_UPDATE, so a receiver comparing codes sees the two as
	 * one event, and one switch cannot use both as case labels.
	 */
	public static final int EVENT_APP_PHOTO_VIEW = 0x00003002;

	/**
	 * Shares 0x00003003 with MAIN_SWAP_CATEGORY below, so as with 0x00003002, a switch over app
	 * codes can hold only one of them.
	 */
	public static final int EVENT_APP_BLACK_LIST_CONFIG_UPDATE = 0x00003003;

	public static final int MAIN_SWAP_CATEGORY = 0x00003003;//似乎这是个重复的参数

	public static final String EVENT_SETTING_CHANGED = "setting_changed";

	public static final int EVENT_SETTING_CHANGED_DEVICE_NAME = 0x00008000;

	public static final int EVENT_SETTING_CHANGED_RECEIVE_FAST_TRANSFER = 0x00008001;

	public static final int EVENT_SETTING_CHANGED_BACKUP_QUALITY = 0x00008002;

	public static final int EVENT_SETTING_CHANGED_AUTO_BACKUP_IN_WIFI = 0x00008003;

	public static final int EVENT_SETTING_CHANGED_AUTO_STOP_IN_LOWPOWER = 0x00008004;

	public static final int EVENT_SETTING_CHANGED_UPLOAD_NETWORK_ENVIRONMENT = 0x00008005;

	public static final String EVENT_USER_ACTION = "user_action";

	public static final int EVENT_USER_ACTION_LEAVE_APP = 0x00009001;

	public static final String EVENT_PHOTOLISTVIEW = "photolist";

	public static final int EVENT_PHOTOLISTVIEW_INIT_FIRST_TIME = 0x00001001;

	public static final int EVENT_PHOTOLISTVIEW_PHOTO_DELETED = 0x00001002;

	/**
	 * Photo list codes are not declared in value order. 0x1005, 0x1006 and 0x100a are not used in
	 * this class, so a new photo list code can take one of them without matching another constant
	 * here.
	 */
	public static final int EVENT_PHOTOLISTVIEW_ALBUM_DELETED = 0x00001007;

	public static final int EVENT_PHOTOLISTVIEW_NEW_PHOTO = 0x00001003;

	public static final int EVENT_PHOTOLISTVIEW_PHOTO_DELETED_ON_SCAN = 0x00001004;

	public static final int EVENT_PHOTOLISTVIEW_UPDATE = 0x00001008;

	public static final int EVENT_PHOTOLISTVIEW_NEW_ALBUM_SELECTION = 0x00001009;

	public static final int EVENT_PHOTOLISTVIEW_CANCEL_JOB = 0x0000100b;

	public static final int EVENT_PHOTOLISTVIEW_RESUME_JOB = 0x0000100c;
	
	public static final int EVENT_PHOTOLISTVIEW_PHOTO_PRELOAD_DONE = 0x0000100d;

    public static final int EVENT_PHOTOLISTVIEW_PHOTO_UPDATE_POSITION = 0x0000100e;

    public static final int EVENT_PHOTOLISTVIEW_PHOTO_REPAINT = 0x0000100f;
	
	public static final int EVENT_PHOTOLISTVIEW_PHOTO_FAV_CHANGE = 0x00001010;
	
	/**
	 *展示列表中图片
	 **/
	public static final int EVENT_PHOTOLISTVIEW_SHOW_LISTVIEW = 0x00001011;
	
	public static final int EVENT_PHOTOLISTVIEW_SHOW_EVENT_GUIDE = 0x00001012;

	public static final String EVENT_ALBUMPHOTOLIST = "albumphotolist";

	public static final int EVENT_ALBUMPHOTOLIST_PHOTO_MOVED = 0x00002000;

	public static final int EVENT_ALBUMPHOTOLIST_PHOTO_DELETED = 0x00002001;

	public static final int EVENT_ALBUMPHOTOLIST_NEW_HIDDEN_ALBUM = 0x00002003;

	public static final int EVENT_ALBUMPHOTOLIST_NEW_PHOTOS_IN_HIDDEN_ALBUM = 0x00002004;

	public static final int EVENT_ALBUMPHOTOLIST_UPDATE = 0x00002005;
	
	public static final String EVENT_BACKUP = "backup";

	/**
	 * Backup and download codes share the 0x5000 block. Backup stays below 0x5100, with its popup
	 * codes at 0x5066 and 0x5077 and pause and continue at 0x5010 and 0x5011.
	 */
	public static final int EVENT_BACKUP_SINGLE_SUCCESS = 0x00005000;

	public static final int EVENT_BACKUP_ALL_FINISHED = 0x00005001;

	public static final int EVENT_BACKUP_SERVICE_START = 0x00005002;

	public static final int EVENT_BACKUP_ALL_TASK_CREATED = 0x00005004;

	public static final int EVENT_BACKUP_CANCEL_TASK = 0x00005007;
	
	public static final int EVENT_BACKUP_UPLOAD_RESUME_POPUP = 0x00005066;
	
	public static final int EVENT_BACKUP_UPLOAD_RESUME_POPUP_CANCEL = 0x00005077;

	public static final int EVENT_BACKUP_ALL_PAUSE = 0x00005010;

	public static final int EVENT_BACKUP_ALL_CONTINUE = 0x00005011;
	
	public static final String EVENT_DOWNLOAD = "download";
	
	public static final int EVENT_DOWNLOAD_ALL_TASK_CREATED = 0x00005100;
	
	public static final int EVENT_DOWNLOAD_BEGIN = 0x00005101;
	
	public static final int EVENT_DOWNLOAD_ALL_PAUSE = 0x00005102;
	
	public static final int EVENT_DOWNLOAD_ALL_CONTINUE = 0x00005103;
	
	public static final int EVENT_DOWNLOAD_SINGLE_SUCCESS = 0x00005104;
	
	public static final int EVENT_DOWNLOAD_ALL_FINISHED = 0x00005105;
	
	public static final int EVENT_DOWNLOAD_CANCEL_TASK = 0x00005106;

	public static final String EVENT_CLOUD = "cloud";
	
	public static final int EVENT_CLOUD_UPDATE_PHOTO_LIST = 0x00006001;
	
	public static final int EVENT_CLOUD_REFRESH_UN_BACKUP_COUNT = 0x00006002;
	
	public static final int EVENT_CLOUD_DELETE_PHOTO = 0x00006004;
	
	public static final int EVENT_CLOUD_DELETE_PHOTO_SUCC = 0x00006005;
	
	/**
	 * Declared after the delete codes but valued 0x6003, between the refresh and delete codes.
	 */
	public static final int EVENT_CLOUD_HELPER_MSG = 0x00006003;

	public static final String EVENT_PHOTO = "photo";

   /**
	* 在文件夹中新发现照片
	*/
	public static final int EVENT_NEW_PHOTO_DETECTED = 0x00004002;

	public static final int EVENT_PHOTO_SCAN = 0x00004000;

	public static final class OAuth {
		/**
		 * getSimpleName on this nested class gives OAuth, so NAME is album_OAuth; for example,
		 * ACTION_AUTH_QQ_FINISHED is album_OAuth_auth_qq_finished. These strings come from a
		 * method call, so they are computed when OAuth initializes and are not compile-time
		 * constants, which means they cannot be switch case labels. Renaming the class changes
		 * every one of them.
		 */
		private static final String NAME = "album_" + OAuth.class.getSimpleName();

		public static final String
		ACTION_AUTH_WECHAT_FINISHED = NAME + "_auth_wechat_finished",
		ACTION_AUTH_QQ_FINISHED = NAME + "_auth_qq_finished";

		/**
		 * The extras carry the same NAME prefix, so senders and receivers must use these fields
		 * rather than literal keys, which would drift if NAME changed.
		 */
		public static final String
		EXTRA_AUTH_SUCCEED = NAME + "_auth_succeed",
		EXTRA_AUTH_ID = NAME + "_auth_id",
		EXTRA_AUTH_TOKEN = NAME + "_auth_token",
		EXTRA_AUTH_EXPIRE_TIME = NAME + "_auth_expire_time",
		EXTRA_AUTH_ERROR_CODE = NAME + "_auth_error_code",
		EXTRA_AUTH_ERROR_MSG = NAME + "_auth_error_msg";

	}
}
