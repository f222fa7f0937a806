/*
 * Mutable box that holds one stGetPhotoRsp in its value field.
 */
package upp;

public final class stGetPhotoRspHolder
{

	public stGetPhotoRspHolder()
	{
	}

	public stGetPhotoRspHolder(stGetPhotoRsp stgetphotorsp)
	{
		value = stgetphotorsp;
	}

	public stGetPhotoRsp value;
}
