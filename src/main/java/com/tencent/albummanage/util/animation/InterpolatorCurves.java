package com.tencent.albummanage.util.animation;

/**
 * Easing curves over progress t in [0, 1], each going from 0 to 1.
 */
public class InterpolatorCurves
{
	protected InterpolatorCurves()
	{
	}

	/** Ease in and out: 3t^2 - 2t^3. */
	public static double smoothStep(double t)
	{
		t = clamp(t);
		return t * t * (3 - 2 * t);
	}

	/** A steeper ease in and out, fastest in the middle: 6t^5 - 15t^4 + 10t^3. */
	public static double smoothPeak(double t)
	{
		t = clamp(t);
		return t * t * t * (t * (6 * t - 15) + 10);
	}

	static double clamp(double t)
	{
		return t < 0 ? 0 : (t > 1 ? 1 : t);
	}
}
