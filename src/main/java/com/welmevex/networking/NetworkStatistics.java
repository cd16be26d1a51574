package com.welmevex.networking;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the bytes read from the server. The decoder increases it on the network thread and the
 * font stage reads it on the render thread.
 */
public class NetworkStatistics {

    private final AtomicLong bytesRead = new AtomicLong();

    /**
     * @param amount the number of bytes just read.
     */
    public void increaseBytesRead(int amount) {
        bytesRead.addAndGet(amount);
    }

    /**
     * @return the number of bytes read so far.
     */
    public long getBytesRead() {
        return bytesRead.get();
    }
}
