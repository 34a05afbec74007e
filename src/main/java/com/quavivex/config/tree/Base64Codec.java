package com.quavivex.config.tree;

import java.util.Base64;

public final class Base64Codec
{
    private Base64Codec()
    {
    }

    // Standard Base64 (RFC 4648, padded) of the given bytes.
    public static byte[] encode(byte[] data)
    {
        return Base64.getEncoder().encode(data);
    }
}
