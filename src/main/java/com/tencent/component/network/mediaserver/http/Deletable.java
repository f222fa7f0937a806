/*
 * Something that can be deleted, where the deletion may throw any exception.
 */
package com.tencent.component.network.mediaserver.http;

public interface Deletable {
    void delete() throws Exception;
}
