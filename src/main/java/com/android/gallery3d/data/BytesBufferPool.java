/*
 * Keeps at most mPoolSize arrays of mBufferSize bytes for reuse. get takes the most recently
 * returned one, or makes a new array when the list is empty. recycle keeps a buffer only if it has
 * the right length and the list has room; otherwise it drops the buffer.
 */
package com.android.gallery3d.data;

import java.util.ArrayList;

/**
 * A few byte buffers that image decoding borrows as its temporary storage and gives back.
 */
public class BytesBufferPool {

    private final int mPoolSize;
    private final int mBufferSize;
    private final ArrayList<byte[]> mList;

    public BytesBufferPool(int poolSize, int bufferSize) {
        mList = new ArrayList<byte[]>(poolSize);
        mPoolSize = poolSize;
        mBufferSize = bufferSize;
    }

    public synchronized byte[] get() {
        int n = mList.size();
        return n > 0 ? mList.remove(n - 1) : new byte[mBufferSize];
    }

    public synchronized void recycle(byte[] buffer) {
        if (buffer.length == mBufferSize && mList.size() < mPoolSize) {
            mList.add(buffer);
        }
    }

    public synchronized void clear() {
        mList.clear();
    }
}
