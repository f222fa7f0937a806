/*
 * Copies a Photo's uri, width, height, size and video flag so they can be appended to a click log
 * line. A null photo gives a null uri, zeros and not-video, which prints as "photo{null, 0x0,
 * 0B}".
 */
package com.tencent.albummanage.business.report;

import com.tencent.albummanage.model.entity.Photo;

/**
 * 随点击上报附带的照片信息。
 */
public class ReportPhotoObj
{
	public final String uri;

	public final int width;

	public final int height;

	public final long size;

	public final boolean video;

	public ReportPhotoObj(Photo photo)
	{
		uri = photo == null ? null : photo.getUri();
		width = photo == null ? 0 : photo.getWidth();
		height = photo == null ? 0 : photo.getHeight();
		size = photo == null ? 0 : photo.getSize();
		video = photo != null && photo.isVideo();
	}

	@Override
	public String toString()
	{
		return "photo{" + uri + ", " + width + "x" + height + ", " + size + "B" + (video ? ", video" : "") + "}";
	}
}
