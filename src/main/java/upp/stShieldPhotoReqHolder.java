/*
 * Wraps one stShieldPhotoReq in a public mutable field for passing it by reference.
 */
package upp;

public final class stShieldPhotoReqHolder
{

	public stShieldPhotoReqHolder()
	{
	}

	public stShieldPhotoReqHolder(stShieldPhotoReq value)
	{
		this.value = value;
	}

	public stShieldPhotoReq value;
}
