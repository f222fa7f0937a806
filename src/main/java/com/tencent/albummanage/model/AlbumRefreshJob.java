/*
 * Wraps one provider call as a thread task: when a thread pool runs it, it asks the AlbumProvider
 * to create or update its albums with the given force flag, and it returns no result.
 */
package com.tencent.albummanage.model;

import com.tencent.component.thread.ThreadContext;
import com.tencent.component.thread.ThreadTask;

class AlbumRefreshJob
        implements ThreadTask
{
    final AlbumProvider provider;
    final boolean force;

    AlbumRefreshJob(AlbumProvider provider, boolean force)
    {
        this.provider = provider;
        this.force = force;
    }

    @Override
    public Object run(ThreadContext context)
    {
        this.provider.createOrUpdateAlbums(this.force);
        return null;
    }
}
