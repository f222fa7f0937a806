// Stand-in for the upload SDK (com.tencent.upload), written for this project from its callers.
package com.tencent.upload.uinterface;

/**
 * What the application tells the upload service about its environment.
 */
public interface IUploadConfig {

	/**
	 * The upload server ("host:port") of a server environment (IUploadService.setTestServer), or
	 * null when none is set.
	 */
	String getServer(int testServer);
}
