/*
 * Wraps one stShareQZonePhotoRsp in a public mutable field, so a response can be handed back
 * through an argument.
 */
package upp;

public final class stShareQZonePhotoRspHolder
{

	public stShareQZonePhotoRspHolder()
	{
	}

	public stShareQZonePhotoRspHolder(stShareQZonePhotoRsp value)
	{
		this.value = value;
	}

	public stShareQZonePhotoRsp value;
}
