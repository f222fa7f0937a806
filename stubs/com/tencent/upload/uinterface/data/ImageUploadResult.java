// Stand-in for the upload SDK (com.tencent.upload), written for this project from its callers.
package com.tencent.upload.uinterface.data;

/**
 * Where the server put an uploaded file: its album, its photo id and its URL.
 */
public class ImageUploadResult {

	public String sAlbumID;

	public String sPhotoID;

	public String sBURL;

	public ImageUploadResult(String albumId, String photoId, String url) {
		sAlbumID = albumId;
		sPhotoID = photoId;
		sBURL = url;
	}
}
