/*
 * Mutable box that holds one stGetPhotoReq in its value field.
 */
package upp;

public final class stGetPhotoReqHolder
{

	public stGetPhotoReqHolder()
	{
	}

	public stGetPhotoReqHolder(stGetPhotoReq stgetphotoreq)
	{
		value = stgetphotoreq;
	}

	public stGetPhotoReq value;
}
