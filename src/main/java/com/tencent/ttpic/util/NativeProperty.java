package com.tencent.ttpic.util;

public class NativeProperty 
{
	private static final String className = NativeProperty.class.getSimpleName( );
	
	private static boolean loaded;

	static {
		// Loaded once when the class is first used. Where the library cannot be had, no CPU
		// feature is reported.
		try {
			System.loadLibrary( "tools" );
			loaded = true;
		} catch ( UnsatisfiedLinkError e ) {
			loaded = false;
		}
	}
	
	public static int getCpuInfo( ) {
		return loaded ? nGetCpuInfo( ) : 0;
	}
	
	public static boolean hasCpuFeatureFour( ) {
		// Tests bit 2 (mask 4). Each call queries native code again.
		return (getCpuInfo( ) & 1<<2) != 0;
	}
	
	public static boolean hasCpuFeatureOne( ) {
		return (getCpuInfo( ) & 1<<0) != 0;
	}
	
	private static native int nGetCpuInfo( );
}
