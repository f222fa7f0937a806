/*
 * Holds the one GroupPushHandler, created when this class first loads.
 */
package com.tencent.wns.data.push;

final class GroupPushHandlerHolder
{
  static final GroupPushHandler instance = new GroupPushHandler();
}
