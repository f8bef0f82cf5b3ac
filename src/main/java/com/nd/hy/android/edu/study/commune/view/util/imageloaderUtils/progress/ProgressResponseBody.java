/*
 * Wraps an OkHttp response body so each read reports the running byte total against contentLength
 * to a ProgressListener, tagged with the request URL.
 */
package com.nd.hy.android.edu.study.commune.view.util.imageloaderUtils.progress;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody
{
    private String url;
    private ResponseBody responseBody;
    private ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(String url, ResponseBody responseBody, ProgressListener listener)
    {
        this.url = url;
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType()
    {
        return responseBody.contentType();
    }

    @Override
    public long contentLength()
    {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source()
    {
        // The buffered source is created once and reused, so the running total in its single
        // ForwardingSource counts every read of this body.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }

        return bufferedSource;
    }

    private Source wrapSource(Source source)
    {
        return new ForwardingSource(source)
        {
            long totalRead = 0L;
            @Override
            public long read(@NonNull Buffer sink, long byteCount) throws IOException
            {
                long bytesRead = super.read(sink, byteCount);
                //-1表示完成
                totalRead += (bytesRead == -1 ? 0 : bytesRead);

                if (listener != null) {
                    // Example: reads of 8192, 8192 and 1000 bytes, then -1, report 8192, 16384,
                    // 17384 and again 17384 with done true. The error argument is always null from
                    // here.
                    listener.onProgress(url, totalRead, contentLength(), bytesRead == -1, null);
                }
                return bytesRead;
            }
        };
    }
}
