package com.tencent.component.utils;

/**
 * Lazily creates one instance on the first get; the argument of that first call is passed to
 * create, later arguments are ignored.
 */
public abstract class Singleton<T, P> {
    private volatile T instance;

    protected abstract T create(P args);

    public final T get(P args) {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create(args);
                }
            }
        }
        return instance;
    }
}
