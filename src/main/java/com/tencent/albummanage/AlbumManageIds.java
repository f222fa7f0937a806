/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.albummanage;

public final class AlbumManageIds {
}
