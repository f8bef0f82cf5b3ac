/*
 * Download thread that chooses where a resource is saved when the caller gave no local path.
 * processFilePath opens a connection to the resource URI only to read two headers. It then tries,
 * in order, the quoted filename in Content-Disposition, the last segment of Content-Location, the
 * resource's extra data, an MD5 of the decoded URI, and finally a name built from the resource id.
 * The chosen name is placed under the download root directory, and baseName strips directory parts
 * from names taken from headers.
 */
package com.nd.hy.android.edu.study.commune.view.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.commons.util.code.MD5;
import com.nd.hy.android.download.core.base.Config;
import com.nd.hy.android.download.core.data.model.DownloadResource;
import com.nd.hy.android.download.core.exception.DownloadException;
import com.nd.hy.android.download.core.service.thread.DownloadFileThread;
import com.nd.hy.android.download.core.service.thread.base.DownloadTaskThreadDelegate;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 下载线程，按自定义规则确定本地文件路径
 */
public class PlusDownloadFileThread extends DownloadFileThread {

    /**
     * Matches only the quoted form, e.g. attachment; filename="report.pdf" captures report.pdf; an
     * unquoted filename or an inline disposition does not match.
     */
    protected static final Pattern PATTERN_CONTENT_DISPOSITION = Pattern.compile("attachment;\\s*filename\\s*=\\s*\"([^\"]*)\"");

    public PlusDownloadFileThread(final Context context, final DownloadResource resource,
                                  final DownloadTaskThreadDelegate delegate) {
        super(context, resource, delegate);
    }

    /**
     * 获取本地文件路径，优先使用下载时由业务侧提供，否者使用默认规则
     */
    @Override
    protected String processFilePath(final DownloadResource resource) throws IOException, DownloadException {
        if (TextUtils.isEmpty(resource.getLocalPath())) {
            String filename = null;
            final HttpURLConnection connection = getConnection(resource.getUri());
            final String contentDisposition = connection.getHeaderField("Content-Disposition");
            final String contentLocation = connection.getHeaderField("Content-Location");
            // The connection is closed right after the headers are read; the body is not fetched
            // here.
            connection.disconnect();

            if (TextUtils.isEmpty(filename) && contentDisposition != null) {
                final Matcher m = PATTERN_CONTENT_DISPOSITION.matcher(contentDisposition);
                if (m.find()) {
                    Log.d(TAG, "get filename from content-disposition");
                    // baseName keeps only the last segment, e.g. ../x/a.pdf has its last slash at
                    // index 4 and becomes a.pdf.
                    filename = baseName(m.group(1));
                }
            }
            if (TextUtils.isEmpty(filename) && contentLocation != null) {
                final String decodedLocation = Uri.decode(contentLocation);
                // Locations that end in a slash or carry a query string are skipped, and the next
                // source is tried.
                if (decodedLocation != null && !decodedLocation.endsWith("/")
                        && decodedLocation.indexOf('?') < 0) {

                    Log.d(TAG, "get filename from content-location");
                    // E.g. /files/a.doc gives pos 7 and the name a.doc; a location with no slash
                    // gives pos 0 and is used whole.
                    final int pos = decodedLocation.lastIndexOf('/') + 1;

                    if (pos > 0) {
                        filename = baseName(decodedLocation.substring(pos));
                    } else {
                        filename = baseName(decodedLocation);
                    }
                }
            }
            if (TextUtils.isEmpty(filename)) {
                // Extra data from the resource is used as the name as it is, without passing
                // through baseName.
                filename = resource.getExtraData();
            }
            if (TextUtils.isEmpty(filename)) {
                // Try to get a name from the URI
                final String decodedUri = Uri.decode(resource.getUri());
                if (decodedUri != null && !decodedUri.endsWith("/") && decodedUri.indexOf('?') < 0) {
                    Log.d(TAG, "get filename from uri");
                    // The digest replaces the readable name, so the file keeps no extension from
                    // the URI, and the same decoded URI always maps to the same file name.
                    filename = MD5.toMd5(decodedUri);
                }
            }
            if (TextUtils.isEmpty(filename)) {
                Log.d(TAG, "set local path to default filename");
                // Reached when the URI ends with a slash or holds a query string, e.g. resource id
                // 12 gives defaultFileName_12.
                filename = "defaultFileName_" + resource.getId();
            }

            final String localPath = Config.DOWNLOAD_ROOT_DIRECTORY + File.separator + filename;
            Log.i(TAG, resource.getUri() + " will be saved to " + localPath);

            return localPath;

        } else {

            // A path supplied by the caller is returned unchanged, and no request is made.
            return resource.getLocalPath();
        }
    }

    private static String baseName(final String name) {
        if (name == null) {
            return null;
        }
        // Both slash kinds count as separators; with neither present, lastIndexOf gives -1 and the
        // +1 keeps the whole name.
        final String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        // A dot name would point at a directory, so null is returned and processFilePath moves on
        // to its next source.
        if (".".equals(base) || "..".equals(base)) {
            return null;
        }
        return base;
    }
}
