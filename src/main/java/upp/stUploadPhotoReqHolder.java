/*
 * Wraps one stUploadPhotoReq in a public field that can be set or replaced.
 */
package upp;

public final class stUploadPhotoReqHolder
{
	public stUploadPhotoReq value;

	public stUploadPhotoReqHolder()
	{
	}

	public stUploadPhotoReqHolder(stUploadPhotoReq value)
	{
		this.value = value;
	}

}
