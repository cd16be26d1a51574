/*
 * Encodes and decodes length-prefixed strings in Netty buffers. Each string is written as a
 * two-byte count of its encoded bytes followed by those bytes, and it is read back by taking the
 * count and then decoding exactly that many bytes. The UTF-8 variants delegate to the
 * charset-taking methods, so the writer and the reader must use the same charset.
 */
package com.welmevex.networking;

import com.google.common.base.Charsets;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

public final class ByteBufUtils {
    /**
     * The class holds only static helpers, and constructing one throws.
     */
    private ByteBufUtils() {
        throw new AssertionError();
    }

    public static ByteBuf writeString(ByteBuf buffer, String val, Charset charset) {
        byte[] bytes = val.getBytes(charset);
        buffer.writeShort(bytes.length);
        return buffer.writeBytes(bytes, 0, bytes.length);
    }

    public static ByteBuf writeUTF8String(ByteBuf buffer, String val) {
        return writeString(buffer, val, Charsets.UTF_8);
    }

    public static int lengthOf(String message, Charset charset) {
        return message.getBytes(charset).length;
    }

    public static int lengthOfUTF8(String message) {
        return lengthOf(message, Charsets.UTF_8);
    }

    public static String readString(ByteBuf buffer, Charset charset) {
        byte[] bytes = new byte[buffer.readShort()];
        buffer.readBytes(bytes, 0, bytes.length);
        return new String(bytes, charset);
    }

    public static String readUTF8String(ByteBuf buffer) {
        return readString(buffer, Charsets.UTF_8);
    }
}
