/*
 * Wraps one stUploadPhotoRsp in a public field that can be set or replaced.
 */
package upp;

public final class stUploadPhotoRspHolder
{
	public stUploadPhotoRsp value;

	public stUploadPhotoRspHolder()
	{
	}

	public stUploadPhotoRspHolder(stUploadPhotoRsp value)
	{
		this.value = value;
	}

}
