/*
 * Hooks fired by the slide sequence: out start, out end, in end.
 */
package com.tencent.ttpic.util;

public interface AnimationCallback
{
	public void onSlideOutStart( );

	public void onSlideOutEnd( );
	
	public void onSlideInEnd( );
}
