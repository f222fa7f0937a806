package com.tencent.albummanage.util.interpolator;

/**
 * The list animations' name for {@link com.tencent.albummanage.util.animation.InterpolatorCurves}.
 */
public final class InterpolatorCurves extends com.tencent.albummanage.util.animation.InterpolatorCurves
{
	private InterpolatorCurves()
	{
	}

	/** The smooth-step curve. */
	public static double interpolate(double t)
	{
		return smoothStep(t);
	}
}
