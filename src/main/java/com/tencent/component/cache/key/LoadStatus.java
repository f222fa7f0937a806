/*
 * Tracks a load: state 2 when created or paused, 1 after resume; fail also pauses and records the
 * error.
 */
package com.tencent.component.cache.key;

public final class LoadStatus
{
    private int state;
    private Throwable error;
    
    LoadStatus() {
        super();
        this.state = 2;
    }
    
    final void resume() {
        this.state = 1;
    }
    
    final void pause() {
        this.state = 2;
    }
    
    final void fail(final Throwable throwable) {
        this.pause();
        this.error = throwable;
    }
}
