package com.tencent.ttpic.util;

public class NativeProperty 
{
	private static final String className = NativeProperty.class.getSimpleName( );
	
	static {
		// Loaded once when the class is first used. nGetCpuInfo fails without it.
		System.loadLibrary( "tools" );
	}
	
	public static int getCpuInfo( ) {
		return nGetCpuInfo( );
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
