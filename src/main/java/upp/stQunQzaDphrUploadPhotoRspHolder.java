/*
 * Mutable box for one stQunQzaDphrUploadPhotoRsp, so a reply can be returned through an argument.
 */
package upp;

public final class stQunQzaDphrUploadPhotoRspHolder
{
	public stQunQzaDphrUploadPhotoRsp value;

	public stQunQzaDphrUploadPhotoRspHolder()
	{
	}

	public stQunQzaDphrUploadPhotoRspHolder(stQunQzaDphrUploadPhotoRsp value)
	{
		this.value = value;
	}

}
