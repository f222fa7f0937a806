/*
 * Wraps one stShieldPhotoRsp in a public mutable field for passing it by reference.
 */
package upp;

public final class stShieldPhotoRspHolder
{

	public stShieldPhotoRspHolder()
	{
	}

	public stShieldPhotoRspHolder(stShieldPhotoRsp value)
	{
		this.value = value;
	}

	public stShieldPhotoRsp value;
}
