/*
 * Hands out increasing integer indices from one shared counter, which starts at zero and can be
 * reset.
 */
package com.welmevex.entity.pathfinding;

import java.util.concurrent.atomic.AtomicInteger;

public final class Indexer {

    private static final Indexer singleton = new Indexer();


    /**
     * AtomicInteger, so concurrent calls to next never return the same value.
     */
    private AtomicInteger index = new AtomicInteger(0);

    public int next() {
        return index.getAndIncrement();
    }

    /**
     * After this, next returns 0 again; values already handed out are not changed.
     */
    public void clear() {
        index.set(0);
    }

    public static Indexer getSingleton() {
        return singleton;
    }
}
