/*
 * Declares an empty package-private class with no members.
 */
package com.tencent.albummanage.module.cloud.progress;

class ProgressPlaceholder {
}
