/*
 * Shows a thesis evaluation detail screen: a list header with the first question and one user's
 * answer, then a paged list of comments. Each load sends two GET requests on the one shared
 * AsyncHttpClient: the question request and the first page of comments. This happens on start, on
 * pull-to-refresh and on retry. The counter isNetComplete counts their replies, and the reply that
 * brings it to 2 either hides the loading overlay or shows the error view. Publishing goes through
 * a reply dialog and deleting through a bus event; both preset the counter to 1 so that reloading
 * the list alone completes the pair.
 */
package com.nd.hy.android.edu.study.commune.view.thesisEvaluate;

import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commune.data.cache.UserLoginCacheWrapper;
import com.nd.hy.android.commune.data.model.BasicBean;
import com.nd.hy.android.commune.data.model.ReplyExtraData;
import com.nd.hy.android.commune.data.model.ThesisAndCircleBean;
import com.nd.hy.android.commune.data.model.ThesisDescCommentBean;
import com.nd.hy.android.commune.data.model.ThesisDescQuestionBean;
import com.nd.hy.android.commune.data.protocol.ApiUrl;
import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.callback.OnItemChildClickListener;
import com.nd.hy.android.edu.study.commune.view.home.base.AbsSubFragment;
import com.nd.hy.android.edu.study.commune.view.study.CommonReplyDialogFragment;
import com.nd.hy.android.edu.study.commune.view.util.ClassicsFooterCustomize;
import com.nd.hy.android.edu.study.commune.view.util.ClassicsHeader;
import com.nd.hy.android.edu.study.commune.view.util.FastClickUtils;
import com.nd.hy.android.edu.study.commune.view.util.NetWorkUtils;
import com.nd.hy.android.edu.study.commune.view.util.SimpleHeaders;
import com.nd.hy.android.edu.study.commune.view.util.UITOOL;
import com.nd.hy.android.edu.study.commune.view.util.ViewUtil;
import com.nd.hy.android.edu.study.commune.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the back, retry and publish views, and as a recycler listener
 * whose recycle hook is empty.
 */
public class ThesisEvaluateDescFragment extends AbsSubFragment implements View.OnClickListener,
        RecyclerView.RecyclerListener {
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    public static ThesisEvaluateDescFragment newInstance() {
        return new ThesisEvaluateDescFragment();
    }

    /**
     * All four ids are sent with the question request; only circleId and thesisId also go with the
     * comment-list request.
     */
    @Restore("thesisId")
    private long thesisId;

    @Restore("userId")
    private long userId;

    @Restore("circleId")
    private long circleId;


    @Restore("paperId")
    private long paperId;



    private static final String TAG = "ThesisEvaluateDescFragment";

    /**
     * Used both as the request's limit and as the step for the start offset, so pages do not
     * overlap.
     */
    private static final int PAGE_SIZE = UITOOL.getPageSize(-1);

    private View noMoreFooterView;
    private SimpleHeaders simpleHeader;
    private SmartRefreshLayout swipeRefresh;
    private LinearLayoutManager layoutManager;
    private RecyclerViewHeaderFooterAdapter mAdapter;
    private ThesisDescCommentIntermediary mIntermediary;
    private RecyclerView rvCommentList;
    private RelativeLayout mRlEmpty;
    private TextView mTvEmpty;
    private ProgressBar mPbEmptyLoader;

    private LinearLayout llNoContent;

    private TextView tvNoContent;
    private TextView homeworkQuestion;

    /**
     * Shown in the title bar with 详情 appended.
     */
    @Restore("syllabusName")
    private String titleName;
    /**
     * The same list object is given to the intermediary at construction and again through
     * setDatas, so clearing or appending here changes what the adapter binds.
     */
    private List<ThesisDescCommentBean.DataBean.MapBean.DtoListBean.ListBean> mDatas = new ArrayList<>();


    private ThesisDescQuestionBean thesisDescQuestionBean;

    private ThesisDescCommentBean thesisDescCommentBean;

    /**
     * Holds the first question of the first topic, which is the one the header shows.
     */
    private ThesisDescQuestionBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanX.QuestionDTOsBean.ListBean questionDTOsListBean;

    private List<ThesisDescQuestionBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanX.QuestionDTOsBean.ListBean> questionDTOsList;

    /**
     * pageIndex counts comment pages from 0, and totalCount is the server's total used to decide
     * if more can load. isLoadingMore is set by load-more and cleared only by onRefreshMethod;
     * while it is true, remoteData keeps existing rows and leaves the counter alone.
     */
    private int pageIndex = 0;
    private int totalCount;
    private boolean isLoadingMore = false;
    private View headerView;
    private TextView tvQuestionType;
    private TextView tvAnswerName;
    private TextView tvHomeworkAnswer;


    /**
     * 判断两个网络请求是否都已完成
     */
    private int isNetComplete = 0;
    /**
     * Created lazily with a 20,000 ms timeout here and in each request method, then shared by
     * every request, so headers added in one request stay set for the rest.
     */
    private AsyncHttpClient client;
    private TextView tvCommentPublish;
    private ScrollView scrollView;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        if (client == null) {
            client = new AsyncHttpClient();
            client.setTimeout(20000);
        }


        // Order matters: initView finds the views that initHeader uses, and initHeaderView and
        // initFooterView must run before initRecyclerView, which adds their views to the adapter
        // and hides llNoContent.
        initView();
        initHeader();
        initHeaderView();
        initFooterView();
        initRecyclerView();

        initSmartRefresh();
    }

    private void initSmartRefresh() {
        // Pull-to-refresh reloads both the question and the comment list.
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initRefresh();

            }
        });
        swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Pages only while rows remain on the server; for example, totalCount 25 with 20
                // rows loaded asks for the next page, and 20 of 20 does nothing.
                if (totalCount > mDatas.size()) {
                    isLoadingMore = true;
                    loadMore();
                }
                // Ends the footer animation after 2,000 ms whether or not the page request has
                // answered.
                refreshLayout.finishLoadMore(2000);

            }
        });
        swipeRefresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        swipeRefresh.setRefreshFooter(new ClassicsFooterCustomize(getActivity()));
        swipeRefresh.setHeaderHeight(60f);        //设置下拉刷新主题头高度
        // Content cannot be touched while a refresh runs, which keeps taps off rows that are about
        // to be cleared.
        swipeRefresh.setDisableContentWhenRefresh(true);
    }

    /**
     * Same pair of requests as onStart and the retry button, so the counter gets both replies.
     */
    private void initRefresh() {
        getQuestions();

        onRefreshMethod();

    }

    /**
     * Inflated with no parent so it can be handed to the adapter as a header row; the four text
     * views are filled later by getQuestions.
     */
    private void initHeaderView() {
       View mItemView = LayoutInflater.from(getActivity()).inflate(R.layout.head_thesis_evaluate_desc, null);
        headerView = mItemView;
        homeworkQuestion = (TextView)mItemView.findViewById(R.id.homework_question);
        tvAnswerName= (TextView)mItemView.findViewById(R.id.tv_answer_name);
        tvHomeworkAnswer =(TextView)mItemView.findViewById(R.id.homework_answer);
        tvQuestionType = (TextView) mItemView.findViewById(R.id.tv_question_type);
    }

    /**
     * Both requests run on every start, so coming back to this screen reloads the question and
     * restarts the comments from page 0.
     */
    @Override
    public void onStart() {
        super.onStart();
        getQuestions();
        onRefreshMethod();
    }

    /**
     * Fetches the question set and fills the header with the first question's text, the answering
     * user's name and that user's answer.
     */
    private void getQuestions() {

        if (client == null) {
            client = new AsyncHttpClient();
            client.setTimeout(20000);
        }

        // The cached login value is sent as a cookie so the server knows which user is asking.
        String loginMasuss = UserLoginCacheWrapper.INSTANCE.getLoginMasuss();

        RequestParams params = new RequestParams();
        params.put("circleId", circleId);

        params.put("thesisId",thesisId);
        params.put("paperId",paperId);
        params.put("userId",userId);
        client.addHeader("Cookie", "MASUSS=" + loginMasuss);
        client.addHeader("User-Agent", "ableskyapp,android");
        client.addHeader("Referer", "http://studyapp.example/login.do");

        String url = ApiUrl.yanxiu_harvest_comment_Topics;
        client.get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    // Counted before parsing, so a reply that fails to parse still counts toward
                    // the pair and cannot leave the loading overlay up.
                    isNetComplete++;
                try {
                    String string = new String(bytes);

                    JSONObject json = new JSONObject(string);
                    String message = json.getString("Message");
                    int code = json.getInt("Code");
                    Gson gson = new Gson();
                    // A nonzero code leaves the header unchanged and shows no toast; only the
                    // counter moves.
                    if (code == 0) {
                        thesisDescQuestionBean = gson.fromJson(string, ThesisDescQuestionBean.class);
                        // Only the first topic's question list is read, and only its first
                        // question is displayed. No topic is handled like no question.
                        List<ThesisDescQuestionBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanX> topics = thesisDescQuestionBean.getData().getMap().getExamPaperDTO().getExamTopicDTOs().getList();
                        questionDTOsList = topics.isEmpty() ? null : topics.get(0).getQuestionDTOs().getList();

                        if (questionDTOsList != null && questionDTOsList.size() > 0) {
                            questionDTOsListBean =  questionDTOsList.get(0);

                            homeworkQuestion.setText(Html.fromHtml(questionDTOsListBean.getContent()));
                            tvAnswerName.setText(questionDTOsListBean.getUserScreenName()+"的答案：");
                                // Two characters are cut from each end of the answer before HTML
                                // rendering; a missing answer or one under 4 characters shows
                                // nothing. For example, a 10-character answer keeps characters 2
                                // to 7, which is 6 characters.
                                String answer = questionDTOsListBean.getAccountAnswer();
                                tvHomeworkAnswer.setText(Html.fromHtml(answer == null || answer.length() < 4 ? "" : answer.substring(2, answer.length() - 2)));
                        } else {
                            // A successful reply with no question toasts the server's message.
                            UITOOL.showToast(getActivity(), message);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
                // Only the second of the two replies hides the overlay; the counter then goes back
                // to 0 for the next pair.
                if (isNetComplete == 2) {
                    hideLoading();
                    isNetComplete = 0;
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                    // A failed question request also counts, and if it is the second reply it
                    // shows the error view even when the comment request succeeded.
                    isNetComplete++;

                if (isNetComplete == 2) {
                    netWrong();
                    isNetComplete = 0;
                }

            }
        });



    }

    /**
     * Advances the page before the request so remoteData computes the next start offset;
     * isLoadingMore is already true, so existing rows are kept.
     */
    private void loadMore() {
        pageIndex++;
        remoteData();
    }

    /**
     * The no-more footer sits in the adapter as a footer row; only its inner llNoContent is shown
     * or hidden.
     */
    private void initFooterView() {

        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.include_no_more_view, null);
        noMoreFooterView = mView;
        tvNoContent = (TextView) mView.findViewById(R.id.tv_no_content);
        llNoContent = (LinearLayout) mView.findViewById(R.id.ll_no_content);
    }

    private void showNoDataView() {
        llNoContent.setVisibility(View.VISIBLE);
    }


    /**
     * Wires the comment list: the intermediary binds the rows and the header/footer adapter wraps
     * it with the question header and the no-more footer.
     */
    private void initRecyclerView() {


        layoutManager = new LinearLayoutManager(AppContextUtil.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mIntermediary = new ThesisDescCommentIntermediary(getActivity(), this, mDatas);

        if (rvCommentList != null) {
            rvCommentList.setLayoutManager(layoutManager);
        }


        mAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mIntermediary);

        // The header and footer must exist before this point, because afterCreate builds them
        // first.
        mAdapter.addHeader(headerView);
        mAdapter.addFooter(noMoreFooterView);
        llNoContent.setVisibility(View.GONE);


        if (rvCommentList != null) {
            rvCommentList.setAdapter(mAdapter);
        }





        // Tapping a child view in a row opens CommentDialogFragment with the row position and this
        // fragment's tag as the source.
        mIntermediary.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, final int position) {
                if (mDatas != null) {


                        ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<CommentDialogFragment>() {
                            @Override
                            public CommentDialogFragment build() {


                                return CommentDialogFragment.newInstance(position, "ThesisEvaluateDescFragment");
                            }
                        }, CommentDialogFragment.TAG);


                }
            }
        });
    }


    /**
     * Deletes one comment by its id with a POST, and on success reloads the comment list from page
     * 0.
     */
    private void deleteComment(final ThesisDescCommentBean.DataBean.MapBean.DtoListBean.ListBean bean) {


        if (client == null) {
            client = new AsyncHttpClient();
            client.setTimeout(20000);
        }

        String loginMasuss = UserLoginCacheWrapper.INSTANCE.getLoginMasuss();

        RequestParams params = new RequestParams();
        params.put("thesisCommentId", bean.getId());

        client.addHeader("Cookie", "MASUSS=" + loginMasuss);
        client.addHeader("User-Agent", "ableskyapp,android");
        client.addHeader("Referer", "http://studyapp.example/login.do");

        String url = ApiUrl.yanxiu_harvest_comment_desc_delete_comment;
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                String string = new String(bytes);
                Gson gson = new Gson();
                BasicBean basicBean = gson.fromJson(string, BasicBean.class);


                if (basicBean.getCode() == 0) {
                    showMessage(getString(R.string.delete_success));

                        // Presetting 1 means the single list request brings the counter to 2 and
                        // clears the overlay, since no question request runs with it.
                        isNetComplete = 1;
                    onRefreshMethod();
                } else {
                    showMessage(getString(R.string.delete_fail));
                }


            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                showMessage(getString(R.string.delete_fail));

            }
        });

    }




    /**
     * Guards each view because the header and the retry button may be absent from the layout.
     */
    private void initHeader() {
        if (mTvRefresh != null) {
            mTvRefresh.setOnClickListener(this);
        }
        if (simpleHeader != null) {
            simpleHeader.setCenterText(titleName + "详情");
            simpleHeader.bindLeftView(R.mipmap.ic_header_back_black, null, this);
        }
    }

    /**
     * Must run first: every later init and request uses the views found here in mRootView.
     */
    private void initView() {
        simpleHeader = (SimpleHeaders) mRootView.findViewById(R.id.simple_header);
        swipeRefresh = (SmartRefreshLayout) mRootView.findViewById(R.id.srl_content);
        rvCommentList = (RecyclerView) mRootView.findViewById(R.id.rv_comment_list);

        mPbEmptyLoader = (ProgressBar) mRootView.findViewById(R.id.pb_empty_loader);
        mTvEmpty = (TextView) mRootView.findViewById(R.id.tv_empty);
        mRlEmpty = (RelativeLayout) mRootView.findViewById(R.id.vg_empty_container);
        tvCommentPublish =(TextView) mRootView.findViewById(R.id.tv_comment_publish);

        tvCommentPublish.setOnClickListener(this);



    }

    @Override
    public CharSequence getTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_thesis_evaluate_desc;
    }

    /**
     * The fast-click guard drops a second tap that comes too soon, so one tap cannot start two
     * requests or open two dialogs.
     */
    @Override
    public void onClick(View v) {
        if (FastClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_header_left:
                if (getActivity() != null)
                getActivity().finish();
                break;
            case R.id.tv_refresh:
                // Retry runs the same pair as a refresh, so the counter, reset to 0 by the earlier
                // failure, again needs both replies.
                getQuestions();
                onRefreshMethod();
                break;
            case R.id.tv_comment_publish:

                publishComment();

                break;
        }

    }

    /**
     * Opens the reply dialog with the circle and thesis ids; after a publish, the event
     * thesis_evaluate_publish_comment reloads the list.
     */
    private void publishComment() {
        ThesisAndCircleBean thesisAndCircleBean =new ThesisAndCircleBean();
        thesisAndCircleBean.setCircleId(circleId);
        thesisAndCircleBean.setThesisId(thesisId);
        ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<CommonReplyDialogFragment>() {
            @Override
            public CommonReplyDialogFragment build() {
                return CommonReplyDialogFragment.newInstance(new ReplyExtraData<ThesisAndCircleBean>(11,thesisAndCircleBean));
            }
        }, CommonReplyDialogFragment.TAG);


    }

    /**
     * Resets paging and clears rows before fetching, so remoteData treats this as a first-page
     * load and shows the loading overlay. The adapter is told at once, so no old row stays bound
     * while the first page loads.
     */
    private void onRefreshMethod() {
        pageIndex = 0;
        isLoadingMore = false;
        mDatas.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        remoteData();

    }

    /**
     * Requests one page of comments and appends it to mDatas; a first-page load also takes part in
     * the two-reply counter.
     */
    private void remoteData() {

        if (client == null) {
            client = new AsyncHttpClient();
            client.setTimeout(20000);
        }

        // A first-page load shows the overlay and drops old rows; load-more keeps them and adds
        // the new page.
        if (!isLoadingMore) {
            showLoading();
            mDatas.clear();
        }
        String loginMasuss = UserLoginCacheWrapper.INSTANCE.getLoginMasuss();

        RequestParams params = new RequestParams();
        // With a page size of 10, page index 2 asks for rows starting at 20, limit 10.
        int start = pageIndex * PAGE_SIZE;
        params.put("start", start);
        params.put("limit", PAGE_SIZE);
        params.put("circleId", circleId);
        params.put("thesisId",thesisId);
        params.put("organizationId",7);
        client.addHeader("Cookie", "MASUSS=" + loginMasuss);
        client.addHeader("User-Agent", "ableskyapp,android");
        client.addHeader("Referer", "http://studyapp.example/login.do");

        String url = ApiUrl.yanxiu_harvest_comment_desc_list;
        client.get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The counter moves before parsing, so the overlay closes even if the body is
                // malformed.
                if (!isLoadingMore) {
                    isNetComplete++;
                    if (isNetComplete == 2 || isNetComplete == 0) {
                        hideLoading();
                        isNetComplete = 0;
                    }
                }
                try {

                    String string = new String(bytes);

                    Gson gson = new Gson();
                    thesisDescCommentBean = gson.fromJson(string, ThesisDescCommentBean.class);
                    // Any missing level in this chain throws, and the broad catch below skips the
                    // append and display.
                    List<ThesisDescCommentBean.DataBean.MapBean.DtoListBean.ListBean> list = thesisDescCommentBean.getData().getMap().getDtoList().getList();

                    if (mDatas != null) {
                        mDatas.addAll(list);
                        // totalCount is updated with each page and drives the load-more check.
                        totalCount = thesisDescCommentBean.getData().getMap().getTotalCount();
                    }
                    displayList();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Load-more failures do not count, so they do not disturb a pair in progress.
                if (!isLoadingMore) {

                    isNetComplete++;
                }

                if (isNetComplete == 2 || isNetComplete == 0) {
                    netWrong();
                    isNetComplete = 0;
                }


            }
        });

    }


    /**
     * Pushes loaded rows into the adapter or, when there are none, shows the no-content footer.
     */
    private void displayList() {
        // An empty result shows the no-content footer instead of refreshing the adapter, which
        // was told when the rows were cleared; rows hide that footer again.
        if (mDatas != null && mDatas.size() > 0) {

            llNoContent.setVisibility(View.GONE);
            if (mIntermediary != null) {
                mIntermediary.setDatas(mDatas);

            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }


        } else {
            //没有数据时显示无内容视图
            showNoDataView();
        }
    }

    /**
     * new Handler() binds to the calling thread's looper, and the 300 ms delay lets the refresh
     * header finish before the empty container is hidden. If mTvEmpty is missing, only the refresh
     * finishes.
     */
    private void hideLoading() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                }
                if (mTvEmpty == null) {
                    return;
                }
                // The empty text is set to no-content before the container is hidden, so the next
                // showEmpty starts from that text.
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
     * Unlike hideLoading, acts at once and leaves the empty container and the retry button as they
     * are.
     */
    private void hideLoadingWithoutDelay() {
        setEmptyView();
        if (mPbEmptyLoader != null) {
            mPbEmptyLoader.setVisibility(View.GONE);
        }
    }

    /**
     * getString needs an attached fragment, hence the isAdded check; responses can arrive after
     * detach.
     */
    private void setEmptyView() {

        if (isAdded()) {
            if (mTvEmpty != null) {
                mTvEmpty.setText(getString(R.string.no_content));
                mTvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_no_content, 0, 0);

            }
        }
    }

    /**
     * Shows the empty container as a loading screen with a spinner and no icon; hideLoading or
     * netWrong replace it.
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


    private void showEmpty() {
        if (mRlEmpty != null) {
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the message and icon from the current network state: a server error if the network is
     * up, otherwise a connection error. The empty container stays visible with the retry button.
     */
    private void netWrong() {

        if (mTvEmpty != null) {
            if(NetWorkUtils.isNetWorkAvailable(getActivity()))
            {
                mTvEmpty.setText(R.string.server_exception_and_retry);
                mTvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_no_server_exception, 0, 0);
            }
            else
            {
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

    /**
     * Nothing is released when a row is recycled.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    /**
     * smoothMoveToPosition sets these when the target is below the visible rows.
     */
    private int mToPosition;
    private boolean mShouldScroll;

    /**
     * Bus handler; position indexes mDatas directly, so it must be a row index inside the current
     * list.
     */
    @ReceiveEvents(name = "thesis_evaluate_comment_desc")
    private void deleteMyComment(int position)
    {
        deleteComment(mDatas.get(position));
    }

    /**
     * Reloads only the comment list after a publish, with the counter preset like a delete.
     */
    @ReceiveEvents(name = "thesis_evaluate_publish_comment")
    private void addComment()
    {
        isNetComplete = 1;
        onRefreshMethod();
    }

    /**
     * 对RecyclerView指定位置进行置顶，而不是将它滚动到可见区域
     *
     * @param mRecyclerView
     * @param n
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int n) {

        // Reads the layout positions of the first and last attached children to tell if the target
        // is above, inside or below the visible range.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Above the visible range, a plain smooth scroll is enough, because scrolling up stops
        // with the target at the top.
        if (n < firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // When the target is visible, its offset among the children gives its view, and
            // scrolling by that view's top brings it to the top; for example, with first item 3
            // and n 5, the third child's top is used.
            int movePosition = n - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // Below the visible range, the scroll only brings the target into view, so the
            // position and the flag are stored.
            mRecyclerView.smoothScrollToPosition(n);
            mToPosition = n;
            mShouldScroll = true;
        }
    }

}
