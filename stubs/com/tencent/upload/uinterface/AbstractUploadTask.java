// Stand-in for the upload SDK (com.tencent.upload), written for this project from its callers.
package com.tencent.upload.uinterface;

/**
 * One file to upload, with the sign-in data the server checks: the WNS B2 ticket (vLoginKey) and
 * its session key (b2Gt), which encrypt the upload's packets, and the A2 token (vLoginData).
 */
public abstract class AbstractUploadTask {

	public String uploadFilePath;

	public int flowId;

	public String sRefer = "";

	public int iLoginType;

	public long iUin;

	public byte[] vLoginData;

	public byte[] vLoginKey;

	public byte[] b2Gt;

	/** The application's own data for the server, handed on as it is. */
	public byte[] vBusiNessData;

	public IUploadTaskCallback uploadTaskCallback;

	public abstract IUploadTaskType getUploadTaskType();
}
