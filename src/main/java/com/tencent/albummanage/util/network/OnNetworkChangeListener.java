package com.tencent.albummanage.util.network;

/**
 * Another name of {@link NetworkChangeListener}.
 */
public interface OnNetworkChangeListener extends NetworkChangeListener
{
}
