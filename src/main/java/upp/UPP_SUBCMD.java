/*
 * Defines the sub-command codes both as int constants and as one typed instance per code. The
 * codes are grouped by hundreds, 1 to 5, 101 to 110, 201 to 206, 301 to 302, 401 to 402, 501, 601
 * to 605 and 701 to 702, with the groups labelled by the inline comments. Each instance is built
 * with a slot index, its code and its name; the constructor stores it in __values, which both
 * convert methods scan to turn a code or a name back into the shared instance.
 */
package upp;

public final class UPP_SUBCMD implements java.io.Serializable  
{
//相册
public static final int _UPP_SUBCMD_ADD_ALBUM = 1;
public static final int _UPP_SUBCMD_LIST_ALBUM_BYIDX = 2;
public static final int _UPP_SUBCMD_MODIFY_ALBUM = 3;
public static final int _UPP_SUBCMD_DEL_ALBUM = 4;
public static final int _UPP_SUBCMD_GET_ALBUM = 5;

//照片
public static final int _UPP_SUBCMD_LIST_PHOTO_BYIDX = 101;
public static final int _UPP_SUBCMD_UPLOAD_PHOTO = 102;
public static final int _UPP_SUBCMD_MODIFY_PHOTO = 103;
public static final int _UPP_SUBCMD_DEL_PHOTO = 104;
public static final int _UPP_SUBCMD_GET_PHOTO = 105;
public static final int _UPP_SUBCMD_LIST_PHOTO_TOPN = 106;
public static final int _UPP_SUBCMD_ZZ_PHOTO = 107;
public static final int _UPP_SUBCMD_ZZ_PHOTO_BYURL = 108;
//分享到Qzone
public static final int _UPP_SUBCMD_SHAREQZONE_PHOTO = 109;
public static final int _UPP_SUBCMD_MOVE_PHOTO = 110;

//评论
public static final int _UPP_SUBCMD_LIST_COMMENT = 201;
public static final int _UPP_SUBCMD_ADD_COMMENT = 202;
public static final int _UPP_SUBCMD_DEL_COMMENT = 203;
public static final int _UPP_SUBCMD_ADD_REPLY = 204;
public static final int _UPP_SUBCMD_DEL_REPLY = 205;
public static final int _UPP_SUBCMD_GET_COMMENT = 206;

//用户信息
public static final int _UPP_SUBCMD_GET_USER = 301;
public static final int _UPP_SUBCMD_MODIFY_USER = 302;

//屏蔽图片
public static final int _UPP_SUBCMD_SHIELD_PHOTO = 401;
public static final int _UPP_SUBCMD_UNSHIELD_PHOTO = 402;

public static final int _UPP_SUBCMD_LIST_PHOTO_CMT = 501;

public static final int _UPP_SUBCMD_QUN_CLEAN = 601;
public static final int _UPP_SUBCMD_QUN_LIST_PHOTO_TOPN = 602;
//取圈内某个人的topN幅图片
public static final int _UPP_SUBCMD_QUN_LIST_PHOTO_BY_ONE = 603;
public static final int _UPP_SUBCMD_DEL_BATCH_PHOTOS = 604;
// 标示用户上传完成
public static final int _UPP_SUBCMD_UPLOAD_FINISH = 605;

public static final int _UPP_SUBCMD_QUERY_DUP = 701;
public static final int _UPP_SUBCMD_QUERY_UPLOADAUTH = 702;




/**
 * Holds all 33 instances, one per code. Adding a code means raising this length and giving the new
 * instance the next free index, 33; an index past the end fails during class initialization, and
 * an unfilled slot stays null, which convert would dereference.
 */
private static UPP_SUBCMD[] __values = new UPP_SUBCMD[33];

/**
 * The first argument is the slot position, not the code: indexes run 0 to 32 in declaration order
 * while codes jump between groups, so UPP_SUBCMD_UPLOAD_PHOTO sits at index 6 with code 102.
 */
public final static UPP_SUBCMD UPP_SUBCMD_ADD_ALBUM = new UPP_SUBCMD(0,_UPP_SUBCMD_ADD_ALBUM,"UPP_SUBCMD_ADD_ALBUM");
public final static UPP_SUBCMD UPP_SUBCMD_LIST_ALBUM_BYIDX = new UPP_SUBCMD(1,_UPP_SUBCMD_LIST_ALBUM_BYIDX,"UPP_SUBCMD_LIST_ALBUM_BYIDX");
public final static UPP_SUBCMD UPP_SUBCMD_MODIFY_ALBUM = new UPP_SUBCMD(2,_UPP_SUBCMD_MODIFY_ALBUM,"UPP_SUBCMD_MODIFY_ALBUM");
public final static UPP_SUBCMD UPP_SUBCMD_DEL_ALBUM = new UPP_SUBCMD(3,_UPP_SUBCMD_DEL_ALBUM,"UPP_SUBCMD_DEL_ALBUM");
public final static UPP_SUBCMD UPP_SUBCMD_GET_ALBUM = new UPP_SUBCMD(4,_UPP_SUBCMD_GET_ALBUM,"UPP_SUBCMD_GET_ALBUM");
public final static UPP_SUBCMD UPP_SUBCMD_LIST_PHOTO_BYIDX = new UPP_SUBCMD(5,_UPP_SUBCMD_LIST_PHOTO_BYIDX,"UPP_SUBCMD_LIST_PHOTO_BYIDX");
public final static UPP_SUBCMD UPP_SUBCMD_UPLOAD_PHOTO = new UPP_SUBCMD(6,_UPP_SUBCMD_UPLOAD_PHOTO,"UPP_SUBCMD_UPLOAD_PHOTO");
public final static UPP_SUBCMD UPP_SUBCMD_MODIFY_PHOTO = new UPP_SUBCMD(7,_UPP_SUBCMD_MODIFY_PHOTO,"UPP_SUBCMD_MODIFY_PHOTO");
public final static UPP_SUBCMD UPP_SUBCMD_DEL_PHOTO = new UPP_SUBCMD(8,_UPP_SUBCMD_DEL_PHOTO,"UPP_SUBCMD_DEL_PHOTO");
public final static UPP_SUBCMD UPP_SUBCMD_GET_PHOTO = new UPP_SUBCMD(9,_UPP_SUBCMD_GET_PHOTO,"UPP_SUBCMD_GET_PHOTO");
public final static UPP_SUBCMD UPP_SUBCMD_LIST_PHOTO_TOPN = new UPP_SUBCMD(10,_UPP_SUBCMD_LIST_PHOTO_TOPN,"UPP_SUBCMD_LIST_PHOTO_TOPN");
public final static UPP_SUBCMD UPP_SUBCMD_ZZ_PHOTO = new UPP_SUBCMD(11,_UPP_SUBCMD_ZZ_PHOTO,"UPP_SUBCMD_ZZ_PHOTO");
public final static UPP_SUBCMD UPP_SUBCMD_ZZ_PHOTO_BYURL = new UPP_SUBCMD(12,_UPP_SUBCMD_ZZ_PHOTO_BYURL,"UPP_SUBCMD_ZZ_PHOTO_BYURL");
public final static UPP_SUBCMD UPP_SUBCMD_SHAREQZONE_PHOTO = new UPP_SUBCMD(13,_UPP_SUBCMD_SHAREQZONE_PHOTO,"UPP_SUBCMD_SHAREQZONE_PHOTO");
public final static UPP_SUBCMD UPP_SUBCMD_MOVE_PHOTO = new UPP_SUBCMD(14,_UPP_SUBCMD_MOVE_PHOTO,"UPP_SUBCMD_MOVE_PHOTO");
public final static UPP_SUBCMD UPP_SUBCMD_LIST_COMMENT = new UPP_SUBCMD(15,_UPP_SUBCMD_LIST_COMMENT,"UPP_SUBCMD_LIST_COMMENT");
public final static UPP_SUBCMD UPP_SUBCMD_ADD_COMMENT = new UPP_SUBCMD(16,_UPP_SUBCMD_ADD_COMMENT,"UPP_SUBCMD_ADD_COMMENT");
public final static UPP_SUBCMD UPP_SUBCMD_DEL_COMMENT = new UPP_SUBCMD(17,_UPP_SUBCMD_DEL_COMMENT,"UPP_SUBCMD_DEL_COMMENT");
public final static UPP_SUBCMD UPP_SUBCMD_ADD_REPLY = new UPP_SUBCMD(18,_UPP_SUBCMD_ADD_REPLY,"UPP_SUBCMD_ADD_REPLY");
public final static UPP_SUBCMD UPP_SUBCMD_DEL_REPLY = new UPP_SUBCMD(19,_UPP_SUBCMD_DEL_REPLY,"UPP_SUBCMD_DEL_REPLY");
public final static UPP_SUBCMD UPP_SUBCMD_GET_COMMENT = new UPP_SUBCMD(20,_UPP_SUBCMD_GET_COMMENT,"UPP_SUBCMD_GET_COMMENT");
public final static UPP_SUBCMD UPP_SUBCMD_GET_USER = new UPP_SUBCMD(21,_UPP_SUBCMD_GET_USER,"UPP_SUBCMD_GET_USER");
public final static UPP_SUBCMD UPP_SUBCMD_MODIFY_USER = new UPP_SUBCMD(22,_UPP_SUBCMD_MODIFY_USER,"UPP_SUBCMD_MODIFY_USER");
public final static UPP_SUBCMD UPP_SUBCMD_SHIELD_PHOTO = new UPP_SUBCMD(23,_UPP_SUBCMD_SHIELD_PHOTO,"UPP_SUBCMD_SHIELD_PHOTO");
public final static UPP_SUBCMD UPP_SUBCMD_UNSHIELD_PHOTO = new UPP_SUBCMD(24,_UPP_SUBCMD_UNSHIELD_PHOTO,"UPP_SUBCMD_UNSHIELD_PHOTO");
public final static UPP_SUBCMD UPP_SUBCMD_LIST_PHOTO_CMT = new UPP_SUBCMD(25,_UPP_SUBCMD_LIST_PHOTO_CMT,"UPP_SUBCMD_LIST_PHOTO_CMT");
public final static UPP_SUBCMD UPP_SUBCMD_QUN_CLEAN = new UPP_SUBCMD(26,_UPP_SUBCMD_QUN_CLEAN,"UPP_SUBCMD_QUN_CLEAN");
public final static UPP_SUBCMD UPP_SUBCMD_QUN_LIST_PHOTO_TOPN = new UPP_SUBCMD(27,_UPP_SUBCMD_QUN_LIST_PHOTO_TOPN,"UPP_SUBCMD_QUN_LIST_PHOTO_TOPN");
public final static UPP_SUBCMD UPP_SUBCMD_QUN_LIST_PHOTO_BY_ONE = new UPP_SUBCMD(28,_UPP_SUBCMD_QUN_LIST_PHOTO_BY_ONE,"UPP_SUBCMD_QUN_LIST_PHOTO_BY_ONE");
public final static UPP_SUBCMD UPP_SUBCMD_DEL_BATCH_PHOTOS = new UPP_SUBCMD(29,_UPP_SUBCMD_DEL_BATCH_PHOTOS,"UPP_SUBCMD_DEL_BATCH_PHOTOS");
public final static UPP_SUBCMD UPP_SUBCMD_UPLOAD_FINISH = new UPP_SUBCMD(30,_UPP_SUBCMD_UPLOAD_FINISH,"UPP_SUBCMD_UPLOAD_FINISH");
public final static UPP_SUBCMD UPP_SUBCMD_QUERY_DUP = new UPP_SUBCMD(31,_UPP_SUBCMD_QUERY_DUP,"UPP_SUBCMD_QUERY_DUP");
public final static UPP_SUBCMD UPP_SUBCMD_QUERY_UPLOADAUTH = new UPP_SUBCMD(32,_UPP_SUBCMD_QUERY_UPLOADAUTH,"UPP_SUBCMD_QUERY_UPLOADAUTH");



/**
 * Scans the slots in index order and returns the first instance whose code matches; for example
 * convert(203) passes indexes 0 to 16 and returns UPP_SUBCMD_DEL_COMMENT at index 17.
 */
public final static UPP_SUBCMD convert(int value){
    for(int i=0; i < __values.length; i ++){
      UPP_SUBCMD c = __values[i];
      if(c.value() == value)
        return __values[i];
    }

    // Reached for any code with no instance, such as 111; with assertions enabled this throws
    // AssertionError, otherwise the caller receives null.
    assert false;
    return null;
  }

/**
 * Matches the exact, case-sensitive constant name returned by toString, so
 * convert("UPP_SUBCMD_GET_USER") returns the instance with code 301, and a lower-case name falls
 * through to the null return.
 */
public final static UPP_SUBCMD convert(String name){
    for(int i=0; i < __values.length; i ++){
      UPP_SUBCMD c = __values[i];
      if(c.toString().equals(name))
        return __values[i];
    }

    assert false;
    return null;
  }

private int __value;
private String __T = new String();


/**
 * Stores the name returned by toString and the code returned by value, then places the instance at
 * its slot in __values.
 */
private UPP_SUBCMD(int index, int _value, String T){
	__T = T;
	__value = _value;
	__values[index] = this;
}
/**
 * Returns the numeric code, for example 604 for UPP_SUBCMD_DEL_BATCH_PHOTOS, which is what
 * convert(int) compares against.
 */
public final int value(){
	return __value;
}
public final String toString(){
	return __T;
}
}
