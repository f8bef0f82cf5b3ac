/*
 * Downloads one DownloadResource over HttpURLConnection into "<localPath>.download". It resumes
 * with a Range header when a partial temporary file exists, and renames the file to localPath once
 * the byte count checks out. getFileSize probes the size beforehand, using -2 for chunked
 * responses of unknown size. download() repeats downloadFile() on SocketException. Every request
 * goes through getConnection, which applies the optional DNS-cache URL, the headers and the status
 * check, with retries. readStream copies the body and reports speed.
 * ProgressReportRandomAccessFile turns each write into resource and task progress. The resource
 * and the delegate's task are shared state, saved to the database after each change.
 */
package com.nd.hy.android.download.core.service.thread;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.activeandroid.util.IOUtils;
import com.nd.hy.android.commons.util.code.MD5;
import com.nd.hy.android.commons.util.device.UserAgentUtils;
import com.nd.hy.android.download.core.base.Config;
import com.nd.hy.android.download.core.base.Constants;
import com.nd.hy.android.download.core.data.model.DownloadResource;
import com.nd.hy.android.download.core.data.model.DownloadStatus;
import com.nd.hy.android.download.core.exception.DownloadException;
import com.nd.hy.android.download.core.exception.FileSizeInvalidException;
import com.nd.hy.android.download.core.service.cache.ServicePrefCache;
import com.nd.hy.android.download.core.service.thread.base.AbsDownloadResourceThread;
import com.nd.hy.android.download.core.service.thread.base.DownloadTaskThreadDelegate;
import com.nd.hy.android.download.core.utils.FileUtil;
import com.nd.hy.android.hermes.dns.DnsHandler;
import com.nd.hy.android.hermes.dns.DnsValues;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 默认方式下载文件线程
 *
 */
public class DownloadFileThread extends AbsDownloadResourceThread {

    protected static final String TAG = "DownloadFileThread";
    protected static final String CONTENT_LENGTH = "Content-Length";
    protected static final String TRANSFER_ENCODING = "Transfer-Encoding";
    protected static final String CONTENT_DISPOSITION = "Content-Disposition";
    protected static final String CONTENT_TYPE = "Content-Type";
    protected static final String CONTENT_LOCATION = "Content-Location";
    protected static final String CONTENT_RANGE = "Content-Range";
    protected static final String ACCEPT_ENCODING = "Accept-Encoding";
    /**
     * Used both as the BufferedInputStream buffer size and as the largest chunk read per loop in
     * readStream.
     */
    protected static final int BUFFER_SIZE = 8192;
    /**
     * Milliseconds, applied to both the connect timeout and the read timeout.
     */
    protected static final int TIME_OUT = 20000;
    /**
     * Number of attempts getConnection makes before rethrowing the last DownloadException.
     */
    protected static final int RETRY_TIME = 3;
    /**
     * Pause in milliseconds between attempts, both in download() and in getConnection.
     */
    protected static final int RETRY_INTERVAL = 1000;

    /**
     * 从Content-Disposition中提取文件名
     */
    private static final Pattern PATTERN_CONTENT_DISPOSITION = Pattern
            .compile("attachment;\\s*filename\\s*=\\s*\"([^\"]*)\"");

    /**
     * Static, so it is computed from mContext on the first connection of any instance and reused
     * by all later ones.
     */
    private static String sUserAgent;

    /**
     * 是否解析域名地址
     */
    private boolean analyzeDNS = false;

    public DownloadFileThread(Context context, DownloadResource downloadResource,
                              DownloadTaskThreadDelegate downloadTaskThreadDelegate) {
        super(context, downloadResource, downloadTaskThreadDelegate);

        // The preference is read once here, so changing it only affects threads created
        // afterwards.
        analyzeDNS = new ServicePrefCache(context).isAnalyzeDNS();
    }

    /**
     * 获取文件大小
     */
    @Override
    public long getFileSize() throws Exception {
        // A full GET is opened only to read headers; it is disconnected before any body is
        // consumed.
        HttpURLConnection urlConnection = getConnection(mDownloadResource.getUri());

        long fileSize = urlConnection.getContentLength();

        //小于0，表示需要进一步判断
        String contentType = urlConnection.getHeaderField(CONTENT_TYPE);
        String transferEncoding = urlConnection.getHeaderField(TRANSFER_ENCODING);

        urlConnection.disconnect();
        // With a Transfer-Encoding header, only "chunked" is accepted, and it yields the -2
        // sentinel; any other value throws. Without that header the length must be positive, so a
        // missing Content-Length (-1) throws.
        if (!TextUtils.isEmpty(transferEncoding)) {
            if (!transferEncoding.equals("chunked")) {
                throw new FileSizeInvalidException();
            } else {
                //块编码，文件大小未知
                fileSize = -2L;
            }

        } else {
            if (fileSize <= 0) {
                throw new FileSizeInvalidException();
            }
        }

        // The content type is only set on the object here, not saved.
        mDownloadResource.setContentType(contentType);

        return fileSize;
    }

    @Override
    public void download() throws IOException, NetworkErrorException, DownloadException {
        // Only SocketException is retried, with 31 retries after the first try (32 attempts at
        // most); any other exception propagates at once. The loop ends only when downloadFile
        // returns true.
        int retry = 31;
        while (true) {
            try {
                if (downloadFile()) {
                    break;
                }
            } catch (SocketException e) {
                e.printStackTrace();
                if (--retry >= 0) {
                    try {
                        // An interrupt only cuts the pause short; the retry still happens.
                        Thread.sleep(RETRY_INTERVAL);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    Log.d(TAG, "retry downloadFile");
                } else {
                    Log.d(TAG, "retry too many times, throw error");
                    throw e;
                }
            }
        }
    }

    /**
     * 下载文件
     */
    private boolean downloadFile() throws IOException, DownloadException, NetworkErrorException {

        Log.d(TAG, "begin download, resource " + mDownloadResource.getResId());
        // The name is resolved once, with an extra request in processFilePath, and saved so that
        // later runs and DeleteFileThread use the same path.
        if (TextUtils.isEmpty(mDownloadResource.getLocalPath())) {
            String localPath = processFilePath(mDownloadResource);
            mDownloadResource.setLocalPath(localPath);
            mDownloadResource.save();
        }

        File downloadFile = new File(mDownloadResource.getLocalPath());
        File saveFile = new File(mDownloadResource.getLocalPath() + ".download");

        //需要断点续传
        HttpURLConnection urlConnection;
        long downloadedSize = 0;
        // Three cases: the final file exists (done, or a name clash), the temporary file exists
        // (resume), or neither exists (fresh download).
        if (downloadFile.exists()) {

            //判断实际文件和应下载的文件大小
            if (mDownloadResource.getFileSize() == downloadFile.length()) {
                Log.i(TAG, mDownloadResource.getUri() + " already exists, don't download again");
                mDownloadResource.setProgress(100);
                mDownloadResource.setStatus(DownloadStatus.STATUS_COMPLETED);
                mDownloadResource.save();

                return true;
            }

            //文件已存在，加上资源id前缀另存
            String downloadPath = mDownloadResource.getLocalPath();
            // Requires localPath to start with DOWNLOAD_ROOT_DIRECTORY plus the separator. For
            // example, "<root>/a.mp4" for resId 7 becomes "<root>/7_a.mp4".
            String relativePath = downloadPath.substring((Config.DOWNLOAD_ROOT_DIRECTORY + File.separator).length(), downloadPath.length());

            downloadPath = Config.DOWNLOAD_ROOT_DIRECTORY + File.separator + mDownloadResource.getResId() + "_" + relativePath;
            mDownloadResource.setLocalPath(downloadPath);
            mDownloadResource.save();

            downloadFile = new File(downloadPath);
            saveFile = new File(downloadPath + ".download");

            // No Range header is sent here. If a temporary file already exists under the new name,
            // the Content-Range check below deletes it.
            urlConnection = getConnection(mDownloadResource.getUri());
        } else if (saveFile.exists()) {

            // The resume offset is the temporary file's length, so 1048576 bytes on disk sends
            // "Range: bytes=1048576-".
            downloadedSize = saveFile.length();
            urlConnection = getConnection(mDownloadResource.getUri()
                    , new Pair<>("Range", "bytes=" + downloadedSize + "-"));

            //断点无效时，删除临时文件并重新请求
            if (urlConnection.getResponseCode() == 416) {//416 是Range断点超出请求错误
                Log.d(TAG, "broken-point is invalid, status code return 416");
                saveFile.delete();
                urlConnection.disconnect();

                urlConnection = getConnection(mDownloadResource.getUri());
                downloadedSize = 0;
            }

        } else {
            urlConnection = getConnection(mDownloadResource.getUri());
        }

        //有对应文件 && 不支持断点续传
        if (saveFile.exists() && urlConnection.getHeaderField(CONTENT_RANGE) == null) {
            Log.w(TAG, urlConnection.getURL().toString() + " don't support broken-point continuingly-transferring");
            saveFile.delete();

            downloadedSize = 0;
        }

        //重新校对文件大小,忽略已下载过的
        if (urlConnection.getHeaderField(CONTENT_LENGTH) != null) {
            long newFileSize;
            if (urlConnection.getHeaderField(CONTENT_RANGE) == null) {
                newFileSize = urlConnection.getContentLength();
            } else {
                newFileSize = urlConnection.getContentLength() + downloadedSize;
            }
            // A changed size is written back, and the task total is shifted by the difference
            // unless the task is chunked (-2). For example, a task of 10,000 with this resource
            // going from 5,000 to 5,200 becomes 10,200.
            if (newFileSize != mDownloadResource.getFileSize()) {
                if (newFileSize == -1) {
                    throw new FileSizeInvalidException();
                }

                Log.d(TAG, "file size is invalid, new content length is " + newFileSize);
                long fileSize = mDownloadTaskThreadDelegate.getDownloadTask().getFileSize();
                if (fileSize != -2L) {
                    mDownloadTaskThreadDelegate.getDownloadTask()
                            .setFileSize(fileSize + (newFileSize - mDownloadResource.getFileSize()));
                }
                mDownloadResource.setFileSize(newFileSize);
                mDownloadResource.save();
                mDownloadTaskThreadDelegate.getDownloadTask().save();

                //删除旧的临时文件，重新请求
                if (saveFile.exists()) {
                    saveFile.delete();
                    urlConnection.disconnect();

                    urlConnection = getConnection(mDownloadResource.getUri());
                    downloadedSize = 0;
                }
            }
        }

        //检查存储空间
        if (mDownloadResource.getFileSize() - downloadedSize > FileUtil.getAvailableStorage()) {
            throw new DownloadException(Constants.EXCEPTION_STORAGE_NOT_ENOUGH);
        }

        RandomAccessFile randomAccessFile;
        try {
            // A chunked task has no known total to divide by, so it writes without progress
            // reporting.
            if (mDownloadTaskThreadDelegate.getDownloadTask().getFileSize() == -2L) {
                randomAccessFile = new RandomAccessFile(saveFile, "rw");
            } else {
                randomAccessFile = new ProgressReportRandomAccessFile(mDownloadResource, downloadedSize, saveFile);
            }
        } catch (FileNotFoundException e) {
            // An open failure is treated as a missing download directory. mkdir creates only the
            // last level. If the directory can't be made, the exception is rethrown; otherwise the
            // file is opened once more.
            File downloadDir = new File(Config.DOWNLOAD_ROOT_DIRECTORY);
            if ((!downloadDir.exists() || !downloadDir.isDirectory())
                    && !downloadDir.mkdir()) {
                //下载目录无法创建
                Log.e(TAG, "Unable to create directory: " + downloadDir.getAbsolutePath());
                throw e;
            }

            if (mDownloadTaskThreadDelegate.getDownloadTask().getFileSize() == -2L) {
                randomAccessFile = new RandomAccessFile(saveFile, "rw");
            } else {
                randomAccessFile = new ProgressReportRandomAccessFile(mDownloadResource, downloadedSize, saveFile);
            }
        }

        //进入下载流程
        long totalSize = readStream(urlConnection, randomAccessFile);
        // A cancel during the final read stops here, before the resource is marked completed.
        mDownloadTaskThreadDelegate.checkInterrupt();

        // For chunked downloads, the size becomes whatever was read. Otherwise the resumed and
        // newly read bytes must add up: 1,000 + 3,999 against 5,000 deletes the temporary file and
        // throws FILE_INCOMPLETE.
        if (mDownloadResource.getFileSize() == -2L) {
            mDownloadResource.setFileSize(totalSize);
        } else if (mDownloadResource.getFileSize() > 0
                && totalSize + downloadedSize != mDownloadResource.getFileSize()) {
            Log.e(TAG, "Download incomplete: " + (totalSize + downloadedSize) + " != " + mDownloadResource.getFileSize());
            saveFile.delete();
            throw new DownloadException(Constants.EXCEPTION_FILE_INCOMPLETE);
        }

        //替换文件名
        saveFile.renameTo(downloadFile);

        // The save below also persists any size set from a chunked read.
        mDownloadResource.setStatus(DownloadStatus.STATUS_COMPLETED);
        mDownloadResource.save();
        Log.d(TAG, "resource#" + mDownloadResource.getResId() + " is completed");
        Log.d(TAG, "end download, resource " + mDownloadResource.getResId());

        return true;
    }

    /**
     * 输入流输出到文件当中
     */
    private final long readStream(HttpURLConnection urlConnection, RandomAccessFile output)
            throws NetworkErrorException, IOException, DownloadException {
        // Returning -1 skips the copy entirely.
        if (output == null) {
            return -1L;
        }

        byte bt[] = new byte[BUFFER_SIZE];
        BufferedInputStream bis = null;
        InputStream in = urlConnection.getInputStream();
        long totalRead = 0;
        long windowRead = 0;
        long startTime = 0;
        long endTime = 0;
        long readBytes = 0;
        try {
            bis = new BufferedInputStream(in, BUFFER_SIZE);

            // Seeking to the end makes the copy an append: position 0 for a new or discarded file,
            // downloadedSize for a resumed one.
            output.seek(output.length());
            startTime = System.currentTimeMillis();
            while (true) {
                // Interruption is checked both before and after each blocking read, so a cancel
                // takes effect within one buffer.
                mDownloadTaskThreadDelegate.checkInterrupt();

                readBytes = bis.read(bt, 0, BUFFER_SIZE);
                if (readBytes == -1) {
                    break;
                }

                mDownloadTaskThreadDelegate.checkInterrupt();

                totalRead += readBytes;
                windowRead += readBytes;
                output.write(bt, 0, (int) readBytes);

                endTime = System.currentTimeMillis();
                //报告网速，每秒报告一次
                if (endTime - startTime >= 1000) {
                    float speed = (float) windowRead * 1000 / (endTime - startTime);
                    mDownloadTaskThreadDelegate.onSpeed((long) speed);

                    //设置当前时间戳
                    startTime = endTime;
                    windowRead = 0;
                }
            }

        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is not a SocketException, so this becomes a DownloadException
            // that download() does not retry.
            throw new DownloadException(Constants.EXCEPTION_NETWORK_ERROR);

        } finally {
            // Runs on every exit, so callers must not reuse the connection or the file after this
            // method.
            urlConnection.disconnect();

            IOUtils.closeQuietly(output);
            IOUtils.closeQuietly(bis);
            IOUtils.closeQuietly(in);
        }

        return totalRead;
    }

    /**
     * 获取一个链接，并带上请求头参数
     *
     * @param headerField 自定义请求头参数，
     *
     * @return 返回响应的HttpURLConnection
     */
    protected HttpURLConnection getConnection(String uri, Pair<String, String>... headerField)
            throws DownloadException, IOException {

        //是否解析DNS，若解析后，则会对原URL替换
        DnsValues dnsValues = null;
        URL url;
        // With a valid cache entry, the request goes to the cached URL, and the original host is
        // sent in the Host header below. Otherwise the given URI is used unchanged.
        if (analyzeDNS) {
            //通过DNS解析缓存获取最新URL
            dnsValues = DnsHandler.fetchDnsCache(uri);
            if (dnsValues.isValid()) {
                url = new URL(dnsValues.getMergeUrl());
            } else {
                //当前链接的DNS解析缓存无效
                url = new URL(uri);
            }

        } else {
            url = new URL(uri);
        }

        DownloadException lastException = null;
        HttpURLConnection urlConnection = null;
        // Only DownloadException is retried; handlerResponseStatus turns status failures and IO
        // errors from reading the status into that type. The pause also follows the final failed
        // attempt.
        for (int i = 0; i < RETRY_TIME; ++i) {
            mDownloadTaskThreadDelegate.checkInterrupt();

            if (i != 0) {
                Log.e(TAG, "request is ready to retry due to error : " + lastException.getMessage());
            }

            try {
                urlConnection = (HttpURLConnection) url.openConnection();

                //请求设置
                urlConnection.setConnectTimeout(TIME_OUT);
                urlConnection.setReadTimeout(TIME_OUT);
                urlConnection.setInstanceFollowRedirects(true);
                if (sUserAgent == null) {
                    sUserAgent = UserAgentUtils.get(mContext);
                }
                urlConnection.setRequestProperty("User-Agent", sUserAgent);
                if (analyzeDNS && dnsValues.isValid()) {
                    urlConnection.setRequestProperty("Host", dnsValues.getUri().getHost());
                }

                //不压缩
                urlConnection.setRequestProperty(ACCEPT_ENCODING, "identity");
                if (headerField != null) {
                    for (Pair<String, String> item : headerField) {
                        urlConnection.setRequestProperty(item.first, item.second);
                    }
                }

                // getResponseCode inside this call sends the request, so every request property
                // must be set before it.
                handlerResponseStatus(urlConnection);

                //返回连接
                return urlConnection;

            } catch (DownloadException e) {
                lastException = e;

                try {
                    Thread.sleep(RETRY_INTERVAL);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }

                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }

        //抛出异常
        throw lastException;
    }

    /**
     * 处理HTTP响应状态码
     */
    protected void handlerResponseStatus(HttpURLConnection urlConnection) throws DownloadException {
        // Any 4xx or 5xx response throws, except 416 (range past the end), which downloadFile
        // answers by starting over. Redirect codes and unknown codes are only logged, and the
        // connection is still returned.
        try {
            int responseCode = urlConnection.getResponseCode();
            String message = urlConnection.getResponseMessage();
            Log.d(TAG, urlConnection.getURL().toString() + " response code = " + urlConnection.getResponseCode());

            if (responseCode / 100 == 5) {
                throw new DownloadException(Constants.EXCEPTION_SERVER_ERROR);

            } else if (responseCode / 100 == 4 && responseCode != 416) {
                throw new DownloadException(Constants.EXCEPTION_RESOURCE_CANNOT_REACH);

            } else if (responseCode == HttpURLConnection.HTTP_MOVED_PERM
                    || responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || responseCode == HttpURLConnection.HTTP_SEE_OTHER) {
                Log.d(TAG, "request has redirected");

            } else if (responseCode == HttpURLConnection.HTTP_PARTIAL
                    || responseCode == HttpURLConnection.HTTP_OK) {
                //正常状态

            } else {
                Log.w(TAG, "unknown status code " + responseCode + ", message = " + message);
            }
        } catch (IOException e) {
            // Converting the exception lets getConnection's retry loop handle network failures
            // while reading the status.
            throw new DownloadException(Constants.EXCEPTION_NETWORK_ERROR);
        }
    }

    /**
     * 远程请求获取文件路径
     */
    protected String processFilePath(DownloadResource resource) throws IOException, DownloadException {
        String filePath = null;
        // The name is tried in this order: the quoted filename in Content-Disposition, the last
        // segment of Content-Location, the MD5 of the resource URI, and finally a default built
        // from the row id.
        if (TextUtils.isEmpty(resource.getLocalPath())) {
            // This is a separate request made only to read the two headers.
            HttpURLConnection urlConnection = getConnection(resource.getUri());
            //获取下载文件名
            //Content-Disposition  attachment;filename=FileName.txt
            String contentDisposition = urlConnection.getHeaderField(CONTENT_DISPOSITION);
            //Content-Disposition | Content-Location
            String contentLocation = urlConnection.getHeaderField(CONTENT_LOCATION);
            urlConnection.disconnect();

            //1. 解析Content-Disposition
            String fileName = null;
            // The pattern matches only the quoted form, such as 'attachment; filename="a.pdf"',
            // which yields "a.pdf".
            if ((TextUtils.isEmpty(fileName)) && (null != contentDisposition)) {
                Matcher m = PATTERN_CONTENT_DISPOSITION.matcher(contentDisposition);
                if (m.find()) {
                    Log.d(TAG, "get filename from content-disposition");
                    fileName = toPlainFileName(m.group(1));
                }
            }

            if (TextUtils.isEmpty(fileName)) {
                //2. 解析Content-Location
                if (contentLocation != null) {
                    contentLocation = Uri.decode(contentLocation);
                }
                if (contentLocation != null) {
                    // Let's check the URL path naively -- if it ends with a
                    // slash, then it can't be the location of meaningful
                    // content.
                    boolean decenturl = !contentLocation.endsWith("/")
                            && contentLocation.indexOf("?") < 0;
                    if (decenturl) {
                        Log.d(TAG, "get filename from content-location");
                        //取最后一个"/"之后的部分
                        int index = contentLocation.lastIndexOf('/') + 1;
                        if (index > 0) {
                            fileName = toPlainFileName(contentLocation.substring(index));
                        } else {
                            fileName = toPlainFileName(contentLocation);
                        }
                    }
                }
            }

            if (TextUtils.isEmpty(fileName)) {
                // 3. 解析资源uri
                String decodedUrl = Uri.decode(resource.getUri());
                if (decodedUrl != null) {
                    // Let's check the URL path naively -- if it ends with a
                    // slash, then it can't be the location of meaningful
                    // content.
                    boolean decenturl = !decodedUrl.endsWith("/")
                            && decodedUrl.indexOf("?") < 0;
                    if (decenturl) {
                        Log.d(TAG, "get filename from uri");
                        // The hash of the decoded URL becomes the name, with no extension. It is
                        // used only when the URL has no "?" and doesn't end with "/".
                        fileName = MD5.toMd5(decodedUrl);
                    }
                }
            }

            if (TextUtils.isEmpty(fileName)) {
                // 4. 使用默认文件名
                Log.d(TAG, "set local path to default filename");
                // This uses the database row id from getId(), not getResId().
                fileName = "defaultFileName_" + resource.getId();
            }

            filePath = Config.DOWNLOAD_ROOT_DIRECTORY + File.separator + fileName;
            Log.i(TAG, resource.getUri() + " will be saved to " + filePath);
        } else {
            filePath = resource.getLocalPath();
        }

        return filePath;
    }

    /**
     * 只保留文件名部分，去掉其中的目录
     */
    private static String toPlainFileName(String name) {
        if (name == null) {
            return null;
        }
        // getName drops any directory part, so "../../x.apk" becomes "x.apk". A result of "." or
        // ".." returns null, which sends processFilePath to its next fallback.
        String result = new File(name).getName();
        if (".".equals(result) || "..".equals(result)) {
            return null;
        }
        return result;
    }

    /**
     * A RandomAccessFile that converts each write into progress figures. Resource progress counts
     * bytes written in this run plus the bytes resumed. Task progress also adds the sizes of
     * resources already completed in the task.
     */
    private final class ProgressReportRandomAccessFile extends RandomAccessFile {
        /**
         * 下载的資源
         */
        private DownloadResource mResource = null;

        /**
         * 本次下载任务 - 已下载的文件
         */
        private long mPreviousTaskFileSize = 0;

        /**
         * 本次下载资源 - 已下载的文件
         */
        private long mPreviousResFileSize = 0;

        /**
         * 本次下载文件资源的总下载大小
         */
        private long mDataSize = 0;

        public ProgressReportRandomAccessFile(DownloadResource resource, long downloadedSize, File file)
                throws FileNotFoundException {
            super(file, "rw");
            mResource = resource;

            // The baseline is taken once, at construction; resources that complete later during
            // this write are not added.
            for (DownloadResource res : mDownloadTaskThreadDelegate.getDownloadTask().getResources()) {
                if (res.getStatus() == DownloadStatus.STATUS_COMPLETED) {
                    mPreviousTaskFileSize += res.getFileSize();
                }
            }
            mPreviousResFileSize = downloadedSize;
        }

        @Override
        public void write(byte[] buffer, int offset, int count) throws IOException {
            super.write(buffer, offset, count);
            mDataSize += count;
            // For example, with a task of 20,000 bytes, 10,000 completed elsewhere, 2,000 resumed
            // and 3,000 written, the task is at 75%. With a resource of 8,000 bytes, the resource
            // is at (3,000+2,000)*100/8,000 = 62%.
            int progress = (int) ((mDataSize + mPreviousResFileSize + mPreviousTaskFileSize) * 100 / mDownloadTaskThreadDelegate.getDownloadTask().getFileSize());
            mResource.setProgress((int) ((mDataSize + mPreviousResFileSize) * 100 / mResource.getFileSize()));
            // The resource is saved on every write, up to once per 8192-byte chunk.
            mResource.save();
            // Only a rise above the task's stored progress is reported, so the reported value
            // never goes down.
            if (mDownloadTaskThreadDelegate.getDownloadTask().getProgress() < progress) {
                mDownloadTaskThreadDelegate.onProgress(progress);
            }
        }
    }
}
