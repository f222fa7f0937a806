/*
 * Wraps one stUpdateMoviePhotoIndexReq in a public mutable field, so a request can be passed and
 * replaced by reference.
 */
package upp;

public final class stUpdateMoviePhotoIndexReqHolder
{

	public stUpdateMoviePhotoIndexReqHolder()
	{
	}

	public stUpdateMoviePhotoIndexReqHolder(stUpdateMoviePhotoIndexReq value)
	{
		this.value = value;
	}

	public stUpdateMoviePhotoIndexReq value;
}
