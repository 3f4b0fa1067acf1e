package com.dortara.content;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * Gzip compression wrapper for RequestBody.
 * Compresses request body content using GZIP compression.
 * The compressed length is not known in advance, so no content length is reported.
 */
final class GzipRequestBody extends RequestBody {
    final RequestWrapper owner;
    final RequestBody delegate;

    GzipRequestBody(RequestWrapper wrapper, RequestBody body) {
        owner = wrapper;
        delegate = body;
    }

    @Override
    public final long contentLength() {
        return -1;
    }

    @Override
    public final MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
        delegate.writeTo(gzipSink);
        gzipSink.close();
    }
}
