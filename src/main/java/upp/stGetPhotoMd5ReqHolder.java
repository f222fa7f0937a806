/*
 * Mutable box that holds one stGetPhotoMd5Req in its public value field.
 */
package upp;

public final class stGetPhotoMd5ReqHolder
{

	public stGetPhotoMd5ReqHolder()
	{
	}

	public stGetPhotoMd5ReqHolder(stGetPhotoMd5Req stgetphotomd5req)
	{
		value = stgetphotomd5req;
	}

	public stGetPhotoMd5Req value;
}
