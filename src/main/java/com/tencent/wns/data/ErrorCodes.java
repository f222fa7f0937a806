/*
 * Maps WNS result codes to texts for the user through a static SparseArray that is filled once
 * when the class loads. getMessage and getErrorDesc both go through getErrorMessage, so a code
 * missing from the table still yields a generic text carrying the number instead of null.
 */
package com.tencent.wns.data;

import android.util.SparseArray;

/**
 * Texts of the WNS result codes (local codes 5xx, access server codes 1xxx).
 */
public class ErrorCodes {

	/**
	 * Keyed by the int code; SparseArray.get returns null for an absent key, which getErrorMessage
	 * turns into the fallback text.
	 */
	private static final SparseArray<String> MESSAGES = new SparseArray<String>();

	static {
		MESSAGES.put(0, "成功");
		MESSAGES.put(1, "未登录");
		MESSAGES.put(515, "请求超时");
		MESSAGES.put(516, "连接失败");
		MESSAGES.put(517, "数据包错误");
		MESSAGES.put(519, "网络不可用");
		MESSAGES.put(520, "服务未就绪");
		MESSAGES.put(522, "参数错误");
		MESSAGES.put(524, "票据不存在");
		MESSAGES.put(525, "无结果");
		MESSAGES.put(526, "打包失败");
		MESSAGES.put(528, "服务调用超时");
		MESSAGES.put(532, "已发送但网络断开");
		MESSAGES.put(533, "会话失效");
		MESSAGES.put(539, "成功但无数据");
		MESSAGES.put(554, "解密失败");
		MESSAGES.put(555, "解压失败");
		MESSAGES.put(556, "解压长度不符");
		MESSAGES.put(562, "帐号在其他地方登录");
		MESSAGES.put(563, "服务器不支持短命令");
		MESSAGES.put(581, "帐号不存在");
		MESSAGES.put(582, "日志上传失败");
		MESSAGES.put(585, "票据失效，请重新登录");
		MESSAGES.put(601, "鉴权结果无效");
		MESSAGES.put(1052, "会话已过期");
		MESSAGES.put(1053, "会话哈希无效");
		MESSAGES.put(1903, "B2票据无效");
		MESSAGES.put(1904, "B2票据已过期");
		MESSAGES.put(1906, "A2票据无效");
		MESSAGES.put(1910, "登录态无效");
		MESSAGES.put(1915, "版本不允许访问");
		MESSAGES.put(1941, "鉴权失败");
		MESSAGES.put(2103, "命令不存在");
		MESSAGES.put(100030, "登录态校验失败");
	}

	public static String getErrorMessage(int code) {
		String message = MESSAGES.get(code);
		// Example: 1903 returns its table entry, while 9999 has no entry and gives the fallback
		// text with 9999 in parentheses.
		return message != null ? message : "错误(" + code + ")";
	}

	public static String getMessage(int code) {
		return getErrorMessage(code);
	}

	/** Code and text for logs, e.g. " [1903:B2票据无效]". */
	public static String getErrorDesc(int code) {
		return " [" + code + ":" + getErrorMessage(code) + "]";
	}
}
