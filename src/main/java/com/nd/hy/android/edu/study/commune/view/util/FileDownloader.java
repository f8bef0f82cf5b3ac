/*
 * Downloads a URL into a file path asynchronously through one shared OkHttp client, and reports
 * progress, errors and success to an optional listener on the main thread. download checks its
 * arguments, then enqueues the call. onResponse checks the status and body, creates parent
 * directories, streams the body in 2048-byte chunks with a progress post after each chunk, then
 * compares the byte count with the declared length. Every listener call goes through the post
 * helpers, which queue it on the main Looper and skip a null listener. Each path ends with a
 * single error post or a single success post, after any progress posts.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载工具类（基于OkHttp实现）
 * <p>支持下载进度回调、异常捕获、空值保护</p>
 *
 */
public class FileDownloader {

    /**
     * 共享的OkHttpClient（复用连接池）
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();

    /**
     * 主线程Handler（用于回调UI操作）
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 私有构造方法（禁止实例化，工具类设计规范）
     */
    private FileDownloader() {

    }

    /**
     * 下载文件
     *
     * @param url          下载地址（不能为空）
     * @param savePath     文件保存路径（需包含文件名，不能为空）
     * @param listener     下载回调监听（成功/失败/进度），可选
     */
    public static void download(String url,
                                           String savePath,
                                           DownloadListener listener) {
        // 1. 空值校验
        if (url == null || url.isEmpty() || savePath == null || savePath.isEmpty()) {
            // An empty or null argument fails before any request is built. The error is posted, so
            // the listener runs only after download has returned.
            postError(listener, "下载地址或保存路径为空");
            return;
        }


        // 2. 创建请求并执行
        Request request = new Request.Builder()
                .url(url)
                .build();

        // enqueue runs the request on OkHttp's dispatcher threads, so onFailure and onResponse run
        // off the main thread. That is why every result goes through MAIN_HANDLER.
        HTTP_CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(listener, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 响应校验
                if (!response.isSuccessful()) {
                    postError(listener, "请求失败，状态码：" + response.code());
                    // The response is closed on every early return, so its connection is released.
                    response.close();
                    return;
                }

                if (response.body() == null) {
                    postError(listener, "响应体为空");
                    return;
                }

                // 文件写入逻辑
                File file = new File(savePath);
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    // A parent directory that cannot be created ends the download with an error
                    // before any bytes are read.
                    if (!parentFile.mkdirs()) {
                        postError(listener, "创建父目录失败：" + parentFile.getAbsolutePath());
                        response.close();
                        return;
                    }
                }

                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;
                long currentContentSize = 0;
                long totalSize = 0;

                try {
                    // contentLength is -1 when the server sends no length. The progress and
                    // completeness checks below only apply when it is positive.
                    totalSize = response.body().contentLength();
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);

                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        currentContentSize += len;

                        // 进度回调（总大小未知时为0）
                        int progress = 0;
                        if (totalSize > 0) {
                            // Progress is the byte ratio times 100, truncated. For example,
                            // 524,288 of 2,097,152 bytes gives 0.25 × 100 = 25.
                            progress = (int)((currentContentSize * 1.0f / totalSize) * 100);
                            progress = Math.min(progress, 100);
                            progress = Math.max(progress, 0);  // 下限保护
                        }
                        // One progress message is posted per chunk, so a 10,485,760-byte file
                        // produces 5,120 posts. While the length is unknown, each post carries 0.
                        postProgress(listener, progress);
                    }
                    fos.flush();

                    // 校验文件大小
                    if (totalSize > 0 && currentContentSize != totalSize) {
                        postError(listener, "文件下载不完整，已删除损坏文件");
                        file.delete();
                    } else {
                        postSuccess(listener, file.getAbsolutePath());
                    }
                } catch (Exception e) {
                    // Any exception while reading or writing removes the partial file.
                    postError(listener, "文件写入失败：" + e.getMessage());
                    file.delete();
                } finally {
                    // 资源关闭（严格释放）
                    try {
                        if (is != null) is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The body is closed after both streams, which releases the underlying
                    // connection.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * 回调主线程执行进度回调
     */
    private static void postProgress(DownloadListener listener, int progress) {
        // The null check runs inside the posted runnable, so a null listener still costs a
        // main-thread message but is never called.
        MAIN_HANDLER.post(() -> {
            if (listener != null) {
                listener.onProgress(progress);
            }
        });
    }

    /**
     * 回调主线程执行错误回调
     */
    private static void postError(DownloadListener listener, String errorMsg) {
        MAIN_HANDLER.post(() -> {
            if (listener != null) {
                listener.onError(errorMsg);
            }
        });
    }

    /**
     * 回调主线程执行成功回调
     */
    private static void postSuccess(DownloadListener listener, String filePath) {
        MAIN_HANDLER.post(() -> {
            if (listener != null) {
                listener.onSuccess(filePath);
            }
        });
    }

    /**
     * 下载回调接口（简洁API，所有回调均在主线程执行）
     */
    public interface DownloadListener {
        /**
         * 下载成功
         *
         * @param filePath 文件保存路径
         */
        void onSuccess(String filePath);

        /**
         * 下载失败
         *
         * @param errorMsg 错误信息
         */
        void onError(String errorMsg);

        /**
         * 下载进度（0-100）
         *
         * @param progress 进度百分比
         */
        void onProgress(int progress);
    }


}
