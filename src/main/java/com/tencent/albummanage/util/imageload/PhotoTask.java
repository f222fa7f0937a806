/*
 * Declares a ThreadTask subtype that adds no members of its own.
 */
package com.tencent.albummanage.util.imageload;

import com.tencent.component.thread.ThreadTask;

public interface PhotoTask extends ThreadTask {}
