/*
 * Wraps one stSignleBlack in a public mutable field for passing it by reference.
 */
package upp;

public final class stSignleBlackHolder
{

	public stSignleBlackHolder()
	{
	}

	public stSignleBlackHolder(stSignleBlack value)
	{
		this.value = value;
	}

	public stSignleBlack value;
}
