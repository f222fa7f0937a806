/*
 * Mutable box that holds one stGetPhotoMd5Rsp in its public value field.
 */
package upp;

public final class stGetPhotoMd5RspHolder
{

	public stGetPhotoMd5RspHolder()
	{
	}

	public stGetPhotoMd5RspHolder(stGetPhotoMd5Rsp stgetphotomd5rsp)
	{
		value = stgetphotomd5rsp;
	}

	public stGetPhotoMd5Rsp value;
}
