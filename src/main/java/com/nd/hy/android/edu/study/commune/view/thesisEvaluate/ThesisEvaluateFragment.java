/*
 * Shows a paged list of thesis evaluation entries for one circle and syllabus. It fetches them
 * over HTTP and renders them through a header/footer RecyclerView adapter. afterCreate wires the
 * views, the header, the list and pull-to-refresh. onStart, the refresh button and pull-down all
 * go through onRefreshMethod, which clears mDatas and asks for page zero; pull-up asks for the
 * next page, worked out from the rows already shown. Each response is parsed with Gson and
 * appended to mDatas, the list the intermediary renders, and the loading/empty overlay is switched
 * to match. A child click on a row opens the out-of-date dialog, the comment dialog or the
 * evaluation detail screen.
 */
package com.nd.hy.android.edu.study.commune.view.thesisEvaluate;

import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.cache.UserLoginCacheWrapper;
import com.nd.hy.android.commune.data.model.SimpleUser;
import com.nd.hy.android.commune.data.model.ThesisEvaluateListBean;
import com.nd.hy.android.commune.data.protocol.ApiUrl;
import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.base.ContainerActivity;
import com.nd.hy.android.edu.study.commune.view.base.MenuFragmentTag;
import com.nd.hy.android.edu.study.commune.view.callback.OnItemChildClickListener;
import com.nd.hy.android.edu.study.commune.view.home.base.AbsSubFragment;
import com.nd.hy.android.edu.study.commune.view.study.CircleOutOfDateFragment;
import com.nd.hy.android.edu.study.commune.view.util.ClassicsFooterCustomize;
import com.nd.hy.android.edu.study.commune.view.util.ClassicsHeader;
import com.nd.hy.android.edu.study.commune.view.util.FastClickUtils;
import com.nd.hy.android.edu.study.commune.view.util.NetWorkUtils;
import com.nd.hy.android.edu.study.commune.view.util.SimpleHeaders;
import com.nd.hy.android.edu.study.commune.view.util.UITOOL;
import com.nd.hy.android.edu.study.commune.view.util.ViewUtil;
import com.nd.hy.android.edu.study.commune.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.loader.util.ProviderCriteria;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ThesisEvaluateFragment extends AbsSubFragment implements View.OnClickListener, RecyclerView.RecyclerListener {
    public static final String TAG="ThesisEvaluateFragment";
    @BindView(R.id.tv_refresh) TextView mTvRefresh;
    private ThesisEvaluateListBean thesisEvaluateListBean;
    private AsyncHttpClient client;
    /**
     * Computed once when the class loads and used both as the request "limit" and as the
     * multiplier for the "start" offset.
     */
    private static final int PAGE_SIZE = UITOOL.getPageSize(-1);
    private static final int LOADER_ID = genLoaderId();
    /**
     * Mutated in place and never reassigned, because the same list instance is handed to the
     * intermediary in initRecyclerView and again in displayList.
     */
    private List<ThesisEvaluateListBean.DataBean.MapBean.DtoListBean.ListBean> mDatas = new ArrayList<>();
    /**
     * Zero-based page number; remoteData sends pageIndex * PAGE_SIZE as the start offset.
     */
    private int pageIndex = 0;
    private boolean isLoadingMore = false;
    /**
     * Server-reported total for the query, compared with mDatas.size() to decide whether pull-up
     * should fetch more. It stays 0 until the first successful response, so load-more does nothing
     * before then.
     */
    private int totalCount;
    private RecyclerViewHeaderFooterAdapter mAdapter;
    /**
     * Filled by getUserId from the local SimpleUser table and compared with each row's owner on
     * click; it stays 0 when no row matches.
     */
    private long userId = 0;
    private ThesisEvaluateIntermediary mIntermediary;
    private LinearLayoutManager layoutManager;

    private View headerView;
    @Restore("usedCount") private int usedCount;//已使用学时
    @Restore("totalCount") private int requCount;//要求学时
    @Restore("zuoye_haishi_yanxiu") private String zuoye_haishi_yanxiu;//作业还是研修
    @Restore("is_out_of_date") private boolean circleIsOutOfDate;
    @Restore("circleId") private long circleId;
    @Restore("syllabusId") private long syllabusId;

    ProgressBar mPbEmptyLoader;

    @Restore("syllabusName") private String titleName;

    public static ThesisEvaluateFragment newInstance() {
        return new ThesisEvaluateFragment();
    }

    SmartRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    SimpleHeaders simpleHeader;
    RelativeLayout mRlEmpty;

    TextView mTvEmpty;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The client is created lazily with a 20 second timeout; remoteData repeats the same check
        // before each request.
        if (client == null) {
            client= new AsyncHttpClient();
            client.setTimeout(20000);
        }
        // initView must run first because every later step uses the views it looks up.
        // initHeadView must run before initRecyclerView because the adapter adds headerView as its
        // header.
        initView();
        initHeader();
        initHeadView();
        initRecyclerView();
        initSmartRefresh();
        getUserId();

    }

    @Override
    public void onStart () {
        super.onStart();
        // Reloads from page zero each time the fragment starts, including when it comes back from
        // the detail screen.
        onRefreshMethod();
    }

    @Override
    public CharSequence getTitle() {
        return null;
    }

    private void initSmartRefresh() {
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initRefresh();
            }
        });

        swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {//底部加载
                // Fetches another page only while the server total exceeds the loaded rows, e.g.
                // total 25 with 20 loaded. The footer is closed after 2000 ms whether or not a
                // request was made.
                if (totalCount> mDatas.size()) {
                    loadMore();
                }
                refreshlayout.finishLoadMore(2000);
            }
        });

        swipeRefresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        swipeRefresh.setRefreshFooter(new ClassicsFooterCustomize(getActivity()));
        swipeRefresh.setHeaderHeight(60);
        swipeRefresh.setDisableContentWhenRefresh(true);
    }

    private void initRefresh() {
        onRefreshMethod();
    }

    private void loadMore() {
        // Derives the page from rows already in the intermediary, e.g. 20 rows with PAGE_SIZE 10
        // gives pageIndex 2 and start 20.
        pageIndex = mAdapter.getIntermediaryItemCount()/PAGE_SIZE;
        remoteData();
    }

    private void remoteData() {
        if (client == null) {
            client= new AsyncHttpClient();
            client.setTimeout(20000);
        }
        // The full-screen loading overlay is shown only for non-load-more requests.
        if (!isLoadingMore) {
            showLoading();
        }
        String masuss = UserLoginCacheWrapper.INSTANCE.getLoginMasuss();
        RequestParams params = new RequestParams();
        params.put("start", pageIndex * PAGE_SIZE);
        params.put("limit", PAGE_SIZE);
        params.put("circleId", circleId);
        params.put("syllabusId", syllabusId);
        params.put("organizationId", 7);
        // Headers are set on the shared client before every request. The Cookie carries the cached
        // login session value, and a header with the same name replaces the earlier value.
        client.addHeader("Cookie", "MASUSS=" + masuss);
        client.addHeader("User-Agent", "demoapp,android");
        client.addHeader("Referer", "http://learning.example/login.do");

        String url = ApiUrl.yanxiu_harvest_comment_list;

        client.get(url, params, new AsyncHttpResponseHandler() {


            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String result = new String(bytes);
                    Gson gson = new Gson();
                    thesisEvaluateListBean = gson.fromJson(result, ThesisEvaluateListBean.class);
                    List<ThesisEvaluateListBean.DataBean.MapBean.DtoListBean.ListBean> mBeanList = thesisEvaluateListBean.getData().getMap().getDtoList().getList();
                    // Because && binds tighter than ||, this returns when the list is null, or
                    // when it is empty and nothing is loaded yet. That path skips hideLoading, so
                    // the overlay stays up showing the no-content message. An empty page with rows
                    // already loaded falls through and only redisplays.
                    if (mBeanList == null || mBeanList.size() == 0 && mDatas != null && mDatas.size() <= 0) {
                        hideLoadingWithoutDelay();
                        return;
                    }
                    if (mDatas != null) {
                        mDatas.addAll(mBeanList);
                        totalCount = thesisEvaluateListBean.getData().getMap().getTotalCount();
                    }
                    displayList();
                }catch (Exception e) {
                    e.printStackTrace();
                }
                hideLoading();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Stops the pull-down indicator and switches the overlay to an error state. That
                // state is visible only if the empty container is currently shown.
                swipeRefresh.finishRefresh();
                netWrong();
            }
        });
    }

    private void displayList() {
        if (mDatas != null) {
            if (mIntermediary != null) {
                // Passes the same list again so the intermediary renders the current rows before
                // the adapter is notified.
                mIntermediary.setDatas(mDatas);
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            showEmpty();
        }
    }

    private void showEmpty() {
        if (mRlEmpty != null) {
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loading reuses the empty container: it is made visible, the text becomes the waiting message
     * with no icon, and the progress bar is shown.
     */
    private void showLoading() {
        showEmpty();
        if (mTvEmpty != null) {
            mTvEmpty.setText(R.string.wait_for_loading);
            mTvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (mPbEmptyLoader != null) {
            mPbEmptyLoader.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(AppContextUtil.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mIntermediary = new ThesisEvaluateIntermediary(getActivity(), this, mDatas);
        if (recyclerView != null){
            recyclerView.setLayoutManager(layoutManager);
        }
        mAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mIntermediary);
        // headerView must already be inflated here, which afterCreate's ordering guarantees.
        mAdapter.addHeader(headerView);
        if (recyclerView != null){
            recyclerView.setAdapter(mAdapter);
        }
        mIntermediary.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, final int position) {
                // While the circle is out of date, every child click falls to the default case,
                // shows CircleOutOfDateFragment and returns before any evaluation navigation.
                if(circleIsOutOfDate){
                    switch (view.getId()){
                        default:
                            ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<CircleOutOfDateFragment>() {
                                @Override
                                public CircleOutOfDateFragment build() {
                                    return CircleOutOfDateFragment.newInstance(1);
                                }
                            }, CircleOutOfDateFragment.TAG);
                            return;
                    }
                }
                if(mDatas != null){
                    // Entries already evaluated and owned by another user open the comment dialog
                    // with the row position and this fragment's tag. Unevaluated entries and the
                    // user's own entries open the detail screen. The position indexes mDatas
                    // directly.
                    if (mDatas.get(position).isIsEvaluated() && mDatas.get(position).getUserId() != userId) {//已经评价过了
                        ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<CommentDialogFragment>() {
                            @Override
                            public CommentDialogFragment build() {
                                return CommentDialogFragment.newInstance(position,"ThesisEvaluateFragment");
                            }
                        }, CommentDialogFragment.TAG);
                    } else {//去评价页面
                        jumpToNext(position);
                    }
                }
            }
        });
    }

    private void initHeadView() {
        // Inflated without a parent; the adapter places it as the list header.
        headerView = LayoutInflater.from(AppContextUtil.getContext()).inflate(R.layout.list_item_comment_header, null);
        TextView textView = (TextView) headerView.findViewById(R.id.tv_learned_time);
        String  required = String.valueOf(requCount);
        String used = String.valueOf(usedCount);
        // The counts are read once, when the view is created. The template receives requCount
        // first, then usedCount.
        String format = String.format(getString(R.string.lesson_learned_time_6), requCount, usedCount);
        SpannableStringBuilder builder = new SpannableStringBuilder(format);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(AppContextUtil.getColor(R.color.color_primary));
        // The span offsets assume the formatted template's layout: the required number starts at
        // index 3, and the used number starts 10 characters after the required number's length.
        // For example, requCount 40 and usedCount 12 colour [3,5) and [12,14).
        builder.setSpan(redSpan, required.length() + 10, required.length() + 10 + used.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan redSpan2 = new ForegroundColorSpan(AppContextUtil.getColor(R.color.color_primary));
        builder.setSpan(redSpan2, 3, required.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textView  != null) {
            textView.setText(builder);
        }
    }

    private void initHeader() {
        if (mTvRefresh  != null) {
            mTvRefresh.setOnClickListener(this);
        }
        if (simpleHeader != null) {
            simpleHeader.setCenterText(titleName);
            // The back arrow's clicks go to this fragment's onClick.
            simpleHeader.bindLeftView(R.mipmap.ic_header_back_black, null, this);
        }
    }

    private void initView() {
        simpleHeader = (SimpleHeaders) mRootView.findViewById(R.id.simple_header);
        swipeRefresh = (SmartRefreshLayout) mRootView.findViewById(R.id.srl_content);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.rv_content);
        mRlEmpty = (RelativeLayout) mRootView.findViewById(R.id.vg_empty_container);
        mPbEmptyLoader = (ProgressBar) mRootView.findViewById(R.id.pb_empty_loader);
        mTvEmpty = (TextView) mRootView.findViewById(R.id.tv_empty);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.thesis_evaluate_layout;
    }

    @Override
    public void onClick(View v) {
        // FastClickUtils drops rapid repeated clicks, so one tap cannot start two refreshes or two
        // finishes.
        if (FastClickUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.tv_refresh:
                onRefreshMethod();
                break;
            // Closes the host activity, not just this fragment.
            case R.id.tv_header_left:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    private void onRefreshMethod() {
        // Resets to the first page and drops the loaded rows before fetching, so refreshed results
        // replace the old ones instead of being appended. The adapter is told at once, so no old
        // row stays bound while the first page is loading or when it comes back empty.
        pageIndex=0;
        mDatas.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        remoteData();
    }

    /**
     * Runs at once with no delay. The container stays visible with the no-content text and icon,
     * and only the progress bar is hidden; the refresh indicator is not finished here.
     */
    private void hideLoadingWithoutDelay() {
        setEmptyView();
        if (mPbEmptyLoader != null) {
            mPbEmptyLoader.setVisibility(View.GONE);
        }
    }

    private void setEmptyView() {
        // getString needs the fragment attached to its host, so the text is changed only while
        // isAdded is true.
        if (isAdded()) {
            if (mTvEmpty != null) {
                mTvEmpty.setText(getString(R.string.no_content));
                mTvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_no_content, 0, 0);
            }
        }
    }

    private void hideLoading() {
        // After 300 ms it finishes the pull-down indicator, resets the empty text, hides the
        // progress bar and refresh button, and hides the whole container. The Handler is bound to
        // the looper of the thread that calls hideLoading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                }
                if (mTvEmpty == null) {
                    return;
                }
                setEmptyView();
                if (mPbEmptyLoader != null) {
                    mPbEmptyLoader.setVisibility(View.GONE);
                }
                if (mTvRefresh != null) {
                    mTvRefresh.setVisibility(View.GONE);
                }
                hideEmpty();
            }
        }, 300);
    }

    private void hideEmpty() {
        if (mRlEmpty != null) {
            mRlEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the message by connectivity: a server error when the network is available, otherwise
     * a network warning. It then shows the refresh button, which re-runs onRefreshMethod.
     */
    private void netWrong() {
        if (mTvEmpty != null) {
            if (NetWorkUtils.isNetWorkAvailable(getActivity())) {//服务器异常
                mTvEmpty.setText(R.string.server_exception_and_retry);
                mTvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_no_server_exception, 0, 0);
            } else {
                mTvEmpty.setText(R.string.network_anomaly_please_check);
                mTvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_no_wifi, 0, 0);
            }
        }
        if (mPbEmptyLoader != null) {
            mPbEmptyLoader.setVisibility(View.GONE);
        }
        if (mTvRefresh != null) {
            mTvRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    /**
     * This method is also an event receiver under the name "thesis_evaluate". Either way, position
     * must be a valid index into mDatas. The detail screen gets the circle, the row's ids, the
     * owner's id and the syllabus name.
     */
    @ReceiveEvents(name = "thesis_evaluate")
    public void jumpToNext(int position) {
        Bundle args = new Bundle();
        args.putLong("circleId", circleId);
        args.putLong("thesisId", mDatas.get(position).getId());
        args.putLong("paperId", mDatas.get(position).getPaperId());
        args.putLong("userId", mDatas.get(position).getUserId());
        args.putLong("userId", mDatas.get(position).getUserId());
        args.putString("syllabusName", titleName);
        ContainerActivity.start(getActivity(), MenuFragmentTag.thesisEvaluateDesc, args);
    }

    /**   获取本地userId    */
    private void getUserId() {
        // Runs a synchronous local query for SimpleUser rows whose userName matches the logged-in
        // user. With several rows, the loop keeps the last one's id; with none, userId is
        // unchanged.
        ProviderCriteria criteria = new ProviderCriteria()
                .addEq("userName", AuthProvider.INSTANCE.getUserName());
        From stateSelect = new Select().from(SimpleUser.class)
                .where(criteria.getWhereClause(), criteria.getWhereParams())
                ;
        List<SimpleUser> users = stateSelect.execute();
        for(SimpleUser simpleUser :users ){
            userId = simpleUser.getUserId();
        }
    }
}
