/*
 * Mutable box for one stQunQzaDphrUploadPhotoReq, so a request can be passed back through an
 * argument.
 */
package upp;

public final class stQunQzaDphrUploadPhotoReqHolder
{
	public stQunQzaDphrUploadPhotoReq value;

	public stQunQzaDphrUploadPhotoReqHolder()
	{
	}

	public stQunQzaDphrUploadPhotoReqHolder(stQunQzaDphrUploadPhotoReq value)
	{
		this.value = value;
	}

}
