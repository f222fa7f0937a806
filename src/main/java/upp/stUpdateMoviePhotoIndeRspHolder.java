/*
 * Wraps one stUpdateMoviePhotoIndeRsp in a public mutable field, so a response can be returned
 * through an argument.
 */
package upp;

public final class stUpdateMoviePhotoIndeRspHolder
{

	public stUpdateMoviePhotoIndeRspHolder()
	{
	}

	public stUpdateMoviePhotoIndeRspHolder(stUpdateMoviePhotoIndeRsp value)
	{
		this.value = value;
	}

	public stUpdateMoviePhotoIndeRsp value;
}
