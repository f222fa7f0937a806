package com.tencent.wns.util;

/**
 * The name some callers use for JceCodec.
 */
public class JceUtil extends JceCodec {
}
