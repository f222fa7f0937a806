/*
 * Defines the integer codes that CompassReport logs. Three-level codes go together to
 * report(action, subAction, reserves): 7 actions numbered 1–7, 21 subactions numbered 1–21 and 42
 * reserves numbered 1–42, each group counted from 1 in name order. Single events, numbered
 * 1001–1056, go alone to report(int). Because the groups reuse the same small numbers, a logged
 * value is identified by its place in the line, not by the value itself.
 */
package com.tencent.albummanage.business.report;

/**
 * 统计上报的编码：action / subaction / reserves 三级点击编码，以及单独的事件编码。
 */
public final class ReportConfig
{
	// 动作
	public static final int ACTION_CLICK = 1;
	/**
	 * CompassReport prints these as bare numbers after "action=", so the log holds only the value,
	 * never the constant's name.
	 */
	public static final int ACTION_CLOUD = 2;
	public static final int ACTION_EDIT_PHOTO = 3;
	public static final int ACTION_LOCAL = 4;
	public static final int ACTION_PHOTO = 5;
	/**
	 * OpenUnbackupTask passes ACTION_READ with SUBACTION_UNBACKUP and RESERVES_UNBACKUP_ORIGIN,
	 * and CompassReport logs that call as "action=6 subaction=18 reserves=36".
	 */
	public static final int ACTION_READ = 6;
	public static final int ACTION_VIDEO = 7;

	// 子动作
	public static final int SUBACTION_ALBUM = 1;
	/**
	 * Subaction values overlap the action values: 2 is both SUBACTION_BIGIMG and ACTION_CLOUD, so
	 * only the argument order tells them apart.
	 */
	public static final int SUBACTION_BIGIMG = 2;
	public static final int SUBACTION_CLOUD = 3;
	public static final int SUBACTION_CLOUDPHOTO = 4;
	public static final int SUBACTION_CLOUDTASK = 5;
	public static final int SUBACTION_CLOUD_ALBUMLIST = 6;
	public static final int SUBACTION_CLOUD_BIGIMG = 7;
	public static final int SUBACTION_CLOUD_DELETE = 8;
	public static final int SUBACTION_CLOUD_DOWNLOAD = 9;
	public static final int SUBACTION_CLOUD_INDEX = 10;
	/**
	 * The four EDIT_PHOTO subactions share a name prefix with ACTION_EDIT_PHOTO, but nothing here
	 * links them; any action can be logged with any subaction.
	 */
	public static final int SUBACTION_EDIT_PHOTO_CROP = 11;
	public static final int SUBACTION_EDIT_PHOTO_DEPTH = 12;
	public static final int SUBACTION_EDIT_PHOTO_FILTER = 13;
	public static final int SUBACTION_EDIT_PHOTO_ROTATE = 14;
	public static final int SUBACTION_LOCAL = 15;
	public static final int SUBACTION_PHOTO = 16;
	public static final int SUBACTION_SHARE = 17;
	/**
	 * This is 18, the middle value of the OpenUnbackupTask report traced at ACTION_READ, which
	 * ends with RESERVES_UNBACKUP_ORIGIN, 36.
	 */
	public static final int SUBACTION_UNBACKUP = 18;
	public static final int SUBACTION_USE = 19;
	public static final int SUBACTION_VIDEO_DELETE = 20;
	public static final int SUBACTION_VIDEO_DOWNLOAD = 21;

	// 保留位
	public static final int RESERVES_ALBUM_BACKUP = 1;
	public static final int RESERVES_ALBUM_CANCEL_HIDE = 2;
	public static final int RESERVES_ALBUM_HIDE = 3;
	public static final int RESERVES_ALBUM_MOVE = 4;
	public static final int RESERVES_ALBUM_WALLPAPER = 5;
	public static final int RESERVES_BIGIMG_FULL = 6;
	public static final int RESERVES_BIGIMG_INFO = 7;
	public static final int RESERVES_BIGIMG_MAP = 8;
	public static final int RESERVES_CLOUDPHOTO_DELETE = 9;
	public static final int RESERVES_CLOUDPHOTO_DOWNLOAD = 10;
	public static final int RESERVES_CLOUDTASK_CANCEL = 11;
	public static final int RESERVES_CLOUDTASK_CANCELALL = 12;
	/**
	 * Shares its name stem with SUBACTION_CLOUD_ALBUMLIST but has the value 13 instead of 6; both
	 * are plain ints, so passing one where the other belongs compiles and silently logs a
	 * different code.
	 */
	public static final int RESERVES_CLOUD_ALBUMLIST = 13;
	public static final int RESERVES_CLOUD_BIGIMG = 14;
	public static final int RESERVES_CLOUD_DELETE = 15;
	public static final int RESERVES_CLOUD_DOWNLOAD = 16;
	public static final int RESERVES_CLOUD_INDEX = 17;
	public static final int RESERVES_CLOUD_LIST = 18;
	public static final int RESERVES_LOCAL_FEEDBACK = 19;
	public static final int RESERVES_LOCAL_SETTING = 20;
	public static final int RESERVES_LOCAL_SETTING_LOGIN = 21;
	public static final int RESERVES_LOCAL_SETTING_LOGOUT = 22;
	public static final int RESERVES_PHOTO_ALBUM = 23;
	public static final int RESERVES_PHOTO_BACKUP = 24;
	public static final int RESERVES_PHOTO_DELETE = 25;
	public static final int RESERVES_PHOTO_LOCAL = 26;
	public static final int RESERVES_PHOTO_MOVE = 27;
	public static final int RESERVES_PHOTO_PHOTO = 28;
	public static final int RESERVES_PHOTO_SELECT = 29;
	public static final int RESERVES_PHOTO_UNSELECT = 30;
	public static final int RESERVES_PHOTO_WALLPAPER = 31;
	public static final int RESERVES_SHARE_FRIENDS = 32;
	public static final int RESERVES_SHARE_QZONE = 33;
	public static final int RESERVES_SHARE_WEBCHAT = 34;
	public static final int RESERVES_SHARE_WX_FRIENDS = 35;
	public static final int RESERVES_UNBACKUP_ORIGIN = 36;
	public static final int RESERVES_UNBACKUP_UPLOAD = 37;
	public static final int RESERVES_USE_NEW = 38;
	public static final int RESERVES_USE_START = 39;
	public static final int RESERVES_USE_UPDATE = 40;
	/**
	 * Each value is written out as a literal, so adding a code leaves every other one unchanged.
	 * 42 is the highest reserves value, and the event codes start well above it, at 1001.
	 */
	public static final int RESERVES_VIDEO_DELETE_NULL = 41;
	public static final int RESERVES_VIDEO_DOWNLOAD_NULL = 42;

	// 单独上报的事件
	public static final int ENCRYPT_ALBUM_IN_SELECTION_ALBUM_ENCRYPT = 1001;
	/**
	 * Event codes rise by one per constant in name order; the ENCRYPT_ALBUM group runs 1001–1023,
	 * and CompassReport.report(1002) logs "event=1002".
	 */
	public static final int ENCRYPT_ALBUM_IN_SELECTION_DECRYPT = 1002;
	public static final int ENCRYPT_ALBUM_IN_SELECTION_DELETE = 1003;
	public static final int ENCRYPT_ALBUM_IN_SELECTION_FAV_LIST_ENCRYPT = 1004;
	public static final int ENCRYPT_ALBUM_IN_SELECTION_MOVE = 1005;
	public static final int ENCRYPT_ALBUM_IN_SELECTION_PHOTOLIST_ENCRYPT = 1006;
	public static final int ENCRYPT_ALBUM_IN_SELECTION_SHARE_QQ = 1007;
	public static final int ENCRYPT_ALBUM_IN_SELECTION_SHARE_QZONE = 1008;
	public static final int ENCRYPT_ALBUM_IN_SELECTION_SHARE_WECHAT = 1009;
	public static final int ENCRYPT_ALBUM_IN_SELECTION_SHARE_WECHAT_ZONE = 1010;
	public static final int ENCRYPT_ALBUM_IN_VIEWER_ALBUM_ENCRYPT = 1011;
	public static final int ENCRYPT_ALBUM_IN_VIEWER_DECRYPT = 1012;
	public static final int ENCRYPT_ALBUM_IN_VIEWER_DELETE = 1013;
	public static final int ENCRYPT_ALBUM_IN_VIEWER_DETAIL = 1014;
	public static final int ENCRYPT_ALBUM_IN_VIEWER_FAV_LIST_ENCRYPT = 1015;
	public static final int ENCRYPT_ALBUM_IN_VIEWER_MOVE = 1016;
	public static final int ENCRYPT_ALBUM_IN_VIEWER_PHOTOLIST_ENCRYPT = 1017;
	public static final int ENCRYPT_ALBUM_IN_VIEWER_SHARE_QQ = 1018;
	public static final int ENCRYPT_ALBUM_IN_VIEWER_SHARE_QZONE = 1019;
	public static final int ENCRYPT_ALBUM_IN_VIEWER_SHARE_WECHAT = 1020;
	public static final int ENCRYPT_ALBUM_IN_VIEWER_SHARE_WECHAT_ZONE = 1021;
	public static final int ENCRYPT_ALBUM_TOP_MENU_ADD_ENCRYPT_PHOTO = 1022;
	public static final int ENCRYPT_ALBUM_TOP_MENU_CHANGE_PASSWORD = 1023;
	/**
	 * The FAV_ codes take 1024–1032 and the TIME_RETRIEVAL_ codes take 1033–1034, with no gap
	 * after the ENCRYPT_ALBUM group.
	 */
	public static final int FAV_CANCLE_IN_SELECTTION_ALBUM = 1024;
	public static final int FAV_CANCLE_IN_SELECTTION_PHOTOLIST = 1025;
	public static final int FAV_CANCLE_IN_VIEWER_ALBUM = 1026;
	public static final int FAV_CANCLE_IN_VIEWER_FAV = 1027;
	public static final int FAV_CANCLE_IN_VIEWER_PHOTOLIST = 1028;
	public static final int FAV_CONFIRM_IN_SELECTTION_ALBUM = 1029;
	public static final int FAV_CONFIRM_IN_SELECTTION_PHOTOLIST = 1030;
	public static final int FAV_CONFIRM_IN_VIEWER_ALBUM = 1031;
	public static final int FAV_CONFIRM_IN_VIEWER_PHOTOLIST = 1032;
	public static final int TIME_RETRIEVAL_CLICK_PIC = 1033;
	public static final int TIME_RETRIEVAL_ENTER = 1034;
	/**
	 * The last 22 event codes use non-ASCII identifiers, which Java allows. The first group of
	 * eleven runs 1035–1045.
	 */
	public static final int 云端照片流_选择态_事件二级页新建事件点击 = 1035;
	public static final int 云端照片流_选择态_取消输入文字 = 1036;
	public static final int 云端照片流_选择态_点击确定 = 1037;
	public static final int 云端照片流_选择态_移到这里点击 = 1038;
	public static final int 云端照片流_选择态_空白区域激活输入态 = 1039;
	public static final int 云端照片流_选择态_系统输入栏完成按钮点击 = 1040;
	public static final int 云端照片流_选择态_输入icon点击 = 1041;
	public static final int 云端照片流_默认态_取消输入文字 = 1042;
	public static final int 云端照片流_默认态_点击确定 = 1043;
	public static final int 云端照片流_默认态_系统输入栏完成按钮点击 = 1044;
	public static final int 云端照片流_默认态_默认页激活输入态 = 1045;
	/**
	 * The second group of eleven runs 1046–1056; 1056 is the largest value in the class.
	 */
	public static final int 本地照片流_选择态_取消输入文字 = 1046;
	public static final int 本地照片流_选择态_新建事件点击 = 1047;
	public static final int 本地照片流_选择态_点击确定 = 1048;
	public static final int 本地照片流_选择态_移到这里点击 = 1049;
	public static final int 本地照片流_选择态_空白区域激活输入态 = 1050;
	public static final int 本地照片流_选择态_系统输入栏完成按钮点击 = 1051;
	public static final int 本地照片流_选择态_输入icon点击 = 1052;
	public static final int 本地照片流_默认态_取消输入文字 = 1053;
	public static final int 本地照片流_默认态_点击确定 = 1054;
	public static final int 本地照片流_默认态_系统输入栏完成按钮点击 = 1055;
	public static final int 本地照片流_默认态_默认页激活输入态 = 1056;

	/**
	 * A private constructor, so this class only holds constants and is never instantiated.
	 */
	private ReportConfig()
	{
	}
}
