/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tencent.albummanage.util.imageload;

class PhotoTaskLock {
}
