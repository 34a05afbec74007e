package com.quavivex.config.tree;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

// The text a ConfigNode loads (UTF-8 when given as bytes).
public class StreamSource
{
    public StreamSource(InputStream in)
    {
        this(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    public StreamSource(Reader reader)
    {
        this.reader = reader;
    }

    public Reader getReader()
    {
        return reader;
    }

    private Reader reader;
}
