package com.tencent.component.utils.image.photoScanner;

/**
 * Held only weakly by the manager; both callbacks arrive on the main thread.
 */
public interface ImageScanListener {
	
	/**
	 * 扫描开始 
	 * @param isFull 是否全量扫描
	 */
	public void onImageScanBegin(boolean isFull);
	/**
	 * 扫描完成 
	 * @param isSuccess 是否成功完成
	 */
	public void onImageScanEnd(boolean isSuccess);
	
}
