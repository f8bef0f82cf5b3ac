/*
 * Sends chat text to a remote word-filter server with an HTTP GET and passes the result to the
 * listener. textFilter submits a task to the shared ThreadPool; the task builds the query URL from
 * filterUrl and siteId and calls getReq, and the StringRes callback parses the JSON reply. On an
 * encoding error, a connection error, an empty or unparsable reply, or a non-zero rc, a non-null
 * listener gets the unmodified content. The method itself returns null, so results arrive only
 * through the listener.
 */
package com.gensee.chatfilter;

import android.text.TextUtils;

import com.gensee.net.AbsHttpAction;
import com.gensee.net.StringRes;
import com.gensee.utils.GenseeLog;
import com.gensee.utils.ThreadPool;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 过滤器示例：将文字发送到filterUrl指定的过滤器服务器，你可以自行搭建一台过滤器服务器。
 */
public class RemoteFilter extends AbsHttpAction implements IGSTextFilter {
    private String filterUrl = "http://192.168.1.164:9093";
    private int siteId = 0;
    private String TAG = RemoteFilter.class.getSimpleName();
    /**
     * Template filled by String.format: siteid as a decimal int, text as the already URL-encoded
     * string.
     */
    private final String METHED_PATH = "/wordfilter/query?siteid=%d&text=%s";

    public RemoteFilter(String uri, int siteId) {
        super(null);
        this.filterUrl = uri;
        setSiteId(siteId);
        GenseeLog.d(TAG, "RemoteFilter oncreate " + this);
    }

    /**
     * filterUrl and siteId are read when the submitted task runs, not when textFilter is called,
     * so a change made in between also affects requests already queued.
     */
    public void setFilterUrl(String filterUrl) {
        this.filterUrl = filterUrl;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    @Override
    public String textFilter(final String content, final OnGSTextFilterListener listerner) {
        ThreadPool.getExecutorService().submit(new Runnable() {

            @Override
            public void run() {
                try {
                    // Example: siteId 5 and content "a b" encode to "a+b", giving filterUrl +
                    // "/wordfilter/query?siteid=5&text=a+b".
                    String methed = filterUrl + String.format(METHED_PATH, siteId, URLEncoder.encode(content, "UTF-8"));
                    getReq(methed, new StringRes() {
                        @Override
                        public void onConnectError(int i, String s) {
                            if (null != listerner) {
                                listerner.onTextFilter(content);
                            }
                        }

                        @Override
                        public void onRes(String res) {
                            if (!TextUtils.isEmpty(res)) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(res);
                                    // optInt returns 0 when "rc" is absent, so a reply without rc
                                    // counts as success; optString then gives "" if "text" is also
                                    // absent.
                                    int rc = jsonObject.optInt("rc");
                                    String msg = jsonObject.optString("msg");
                                    if (rc == 0) {
                                        String text = jsonObject.optString("text");
                                        if (null != listerner) {
                                            listerner.onTextFilter(text);
                                        }
                                    } else {
                                        if (null != listerner) {
                                            listerner.onTextFilter(content);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (null != listerner) {
                                        listerner.onTextFilter(content);
                                    }
                                }
                            } else if (null != listerner) {
                                // An empty reply also falls back to the original text.
                                listerner.onTextFilter(content);
                            }
                        }
                    });
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    if (null != listerner) {
                        listerner.onTextFilter(content);
                    }
                }
            }
        });
        // The filtered text is not available yet here; the listener receives it from the
        // background task.
        return null;
    }
}
