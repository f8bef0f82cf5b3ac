/*
 * Fetches catalog types, recommended articles, paged common-article lists and single article
 * details from the remote API, writes each result into the local database, then emits a plain
 * value to the subscriber. Every method builds a lazy Observable chain whose doOnNext first calls
 * throwExceptionIfError, so a server error becomes onError before anything is stored. It then
 * stamps a scoping key onto the rows and saves them through a BaseModelDao built from a
 * ProviderCriteria on that key. The map step runs after the save, so subscribers see data that is
 * already cached. The two host-dependent methods use the https client for one fixed host and the
 * http client for any other.
 */
package com.nd.hy.android.commune.data.service.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hy.android.commons.util.code.MD5;
import com.nd.hy.android.commune.data.base.BaseEntry;
import com.nd.hy.android.commune.data.base.BaseModelDao;
import com.nd.hy.android.commune.data.base.Config;
import com.nd.hy.android.commune.data.model.ArticleDetail;
import com.nd.hy.android.commune.data.model.CatalogType;
import com.nd.hy.android.commune.data.model.CommonArticle;
import com.nd.hy.android.commune.data.model.CommonArticleEntity;
import com.nd.hy.android.commune.data.model.RecommendArticle;
import com.nd.hy.android.commune.data.service.DataLayer;
import com.nd.hy.android.hermes.frame.loader.util.ProviderCriteria;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Gets both API clients from BaseManager's constructor injection, so an instance can make requests
 * as soon as it is built.
 */
public class ArticleManager extends BaseManager implements DataLayer.ArticleService {

    @Override
    public Observable<List<CatalogType>> getCatalogTypeList() {
        // Requests catalog types for the Config project id; that same id is stamped on each row
        // and used as the DAO filter, so the stored list is scoped per project.
        return getApi().getCatalogTypeList(Config.getProjectId())
                .doOnNext(new Action1<BaseEntry<List<CatalogType>>>() {
                    @Override
                    public void call(BaseEntry<List<CatalogType>> basePagedEntry) {
                        basePagedEntry.throwExceptionIfError();
                        if (basePagedEntry == null || basePagedEntry.getData() == null) {
                            return;
                        }

                        List<CatalogType> catalogTypes = basePagedEntry.getData();
                        if (catalogTypes == null) {
                            return;
                        }
                        // Each row gets the same projectId that the DAO criteria below filter on,
                        // so the saved rows and the filter agree.
                        for (CatalogType catalogType : catalogTypes) {
                            catalogType.setProjectId(Config.getProjectId());
                        }

                        ProviderCriteria criteria = new ProviderCriteria().addEq("projectId", Config.getProjectId());
                        BaseModelDao<CatalogType> dao = new BaseModelDao<>(CatalogType.class, criteria.getWhereClause(), criteria.getWhereParams());
                        // The one-argument updateList is used because this endpoint takes no page
                        // or offset and returns the catalog in one response.
                        dao.updateList(catalogTypes);
                    }
                })
                .map(new Func1<BaseEntry<List<CatalogType>>, List<CatalogType>>() {
                    @Override
                    public List<CatalogType> call(BaseEntry<List<CatalogType>> listBaseEntry) {
                        // Emits the entry's list unchanged; it is null when the server sent no
                        // data, because the early returns above skip only the save.
                        return listBaseEntry.getData();
                    }
                });
    }

    @Override
    public Observable<List<RecommendArticle>> getRecommendArticles() {
        // Same flow as the catalog request: error check, projectId stamped on each recommended
        // article, whole list saved under the project filter, then the list emitted.
        return getApi().getRecomendArticleList(Config.getProjectId())
                .doOnNext(new Action1<BaseEntry<List<RecommendArticle>>>() {
                    @Override
                    public void call(BaseEntry<List<RecommendArticle>> listBaseEntry) {
                        listBaseEntry.throwExceptionIfError();
                        if (listBaseEntry == null || listBaseEntry.getData() == null) {
                            return;
                        }

                        List<RecommendArticle> recommendArticles = listBaseEntry.getData();
                        if (recommendArticles == null) {
                            return;
                        }
                        for (RecommendArticle recommendArticle : recommendArticles) {
                            recommendArticle.setProjectId(Config.getProjectId());
                        }

                        ProviderCriteria criteria = new ProviderCriteria().addEq("projectId", Config.getProjectId());
                        BaseModelDao<RecommendArticle> dao = new BaseModelDao<>(RecommendArticle.class, criteria.getWhereClause(), criteria.getWhereParams());
                        dao.updateList(recommendArticles);

                    }
                })
                .map(new Func1<BaseEntry<List<RecommendArticle>>, List<RecommendArticle>>() {
                    @Override
                    public List<RecommendArticle> call(BaseEntry<List<RecommendArticle>> listBaseEntry) {
                        return listBaseEntry.getData();
                    }
                });
    }

    /**
     * Reads a string from the private preferences file firstPageChangeTag, keyed by the MD5 of the
     * article id's decimal text; for article 42 the key is the MD5 of "42". Returns an empty
     * string when nothing is stored under that key, and makes no network call.
     */
    public String getProgramURL(Context activity, int articleId){
        SharedPreferences sharedPreferences = activity.getSharedPreferences("firstPageChangeTag",
                Context.MODE_PRIVATE);
       return sharedPreferences.getString(MD5.toMd5(String.valueOf(articleId)),"");

    }

    @Override
    public Observable<Integer> getCommonArticles(String baseHost, final Integer classId, final int page, final int pageSize) {
        // Only this exact host string, compared case-sensitively, uses the https client from
        // getApi; any other host falls through to the http client below. The two chains are
        // otherwise identical, so a change to one must be made in the other too.
        if (baseHost.equals("www.eduacademy.example")){
            return getApi().getCommonArticleList(baseHost,classId, page, pageSize)
                    .doOnNext(new Action1<BaseEntry<CommonArticleEntity>>() {
                        @Override
                        public void call(BaseEntry<CommonArticleEntity> commonArticleEntityBaseEntry) {
                            // Throwing inside doOnNext is delivered by RxJava to the subscriber as
                            // onError, so neither the save nor the map below runs for an error
                            // response.
                            commonArticleEntityBaseEntry.throwExceptionIfError();
                            if (commonArticleEntityBaseEntry == null) {
                                return;
                            }
                            CommonArticleEntity commonArticleEntity = commonArticleEntityBaseEntry.getData();
                            if(commonArticleEntity == null) {
                                return;
                            }
                            List<CommonArticle> commonArticles = commonArticleEntity.getCommonArticles();
                            if(commonArticles == null) {
                                return;
                            }

                            // A null classId is stored as class type 0, so lists requested without
                            // a class share the rows under 0; classId 7 is stored as 7.
                            int classTypeTemp;
                            if (classId == null) {
                                classTypeTemp = 0;
                            } else {
                                classTypeTemp = classId;
                            }

                            for (CommonArticle commonArticle : commonArticles) {
                                commonArticle.setClassType(classTypeTemp);
                            }
                            final int classType = classTypeTemp;
                            // The DAO criteria filter on the same classType that was just stamped
                            // on each article.
                            ProviderCriteria criteria = new ProviderCriteria().addEq("classType", classType);
                            BaseModelDao<CommonArticle> dao = new BaseModelDao<>(CommonArticle.class, criteria.getWhereClause(), criteria.getWhereParams());
                            // Pages count from 1: page 1 uses the whole-list updateList, later
                            // pages pass pageSize as the count and (page - 1) * pageSize as the
                            // offset of the page's first row. Example: page 3 with pageSize 20
                            // passes 20 and 40.
                            if (1 == page) {
                                dao.updateList(commonArticles);
                            } else {
                                dao.updateList(commonArticles, pageSize, (page - 1) * pageSize);
                            }
                        }
                    })
                    .map(new Func1<BaseEntry<CommonArticleEntity>, Integer>() {
                        @Override
                        public Integer call(BaseEntry<CommonArticleEntity> commonArticleEntityBaseEntry) {
                            // Emits the server's total count, not the size of this page; 0 without data.
                            return commonArticleEntityBaseEntry.getData() == null ? 0 : commonArticleEntityBaseEntry.getData().getTotalCount();
                        }
                    });
        }
        // Path for every host other than the one checked above: the same steps, but through the
        // http client from getHttpApi.
        return getHttpApi().getCommonArticleList(baseHost,classId, page, pageSize)
                .doOnNext(new Action1<BaseEntry<CommonArticleEntity>>() {
                    @Override
                    public void call(BaseEntry<CommonArticleEntity> commonArticleEntityBaseEntry) {
                        commonArticleEntityBaseEntry.throwExceptionIfError();
                        if (commonArticleEntityBaseEntry == null) {
                            return;
                        }
                        CommonArticleEntity commonArticleEntity = commonArticleEntityBaseEntry.getData();
                        if(commonArticleEntity == null) {
                            return;
                        }
                        List<CommonArticle> commonArticles = commonArticleEntity.getCommonArticles();
                        if(commonArticles == null) {
                            return;
                        }

                        int classTypeTemp;
                        if (classId == null) {
                            classTypeTemp = 0;
                        } else {
                            classTypeTemp = classId;
                        }

                        for (CommonArticle commonArticle : commonArticles) {
                            commonArticle.setClassType(classTypeTemp);
                        }
                        final int classType = classTypeTemp;
                        ProviderCriteria criteria = new ProviderCriteria().addEq("classType", classType);
                        BaseModelDao<CommonArticle> dao = new BaseModelDao<>(CommonArticle.class, criteria.getWhereClause(), criteria.getWhereParams());
                        if (1 == page) {
                            dao.updateList(commonArticles);
                        } else {
                            dao.updateList(commonArticles, pageSize, (page - 1) * pageSize);
                        }
                    }
                })
                .map(new Func1<BaseEntry<CommonArticleEntity>, Integer>() {
                    @Override
                    public Integer call(BaseEntry<CommonArticleEntity> commonArticleEntityBaseEntry) {
                        return commonArticleEntityBaseEntry.getData() == null ? 0 : commonArticleEntityBaseEntry.getData().getTotalCount();
                    }
                });
    }

    @Override
    public Observable<ArticleDetail> getDetailArticle(String baseHost, final String articleId) {
        // Same host split as getCommonArticles: the fixed host uses getApi, any other host
        // getHttpApi, and both branches must be kept in step.
        if (baseHost.equals("www.eduacademy.example")){
            return getApi().getArticleDetail(baseHost,articleId)
                    .doOnNext(new Action1<BaseEntry<ArticleDetail>>() {
                        @Override
                        public void call(BaseEntry<ArticleDetail> articleDetailBaseEntry) {
                            // A server error throws here and reaches the subscriber as onError; an
                            // entry with null data is neither saved nor rejected, and the map then
                            // emits null.
                            articleDetailBaseEntry.throwExceptionIfError();
                            ArticleDetail articleDetails = articleDetailBaseEntry.getData();
                            if (articleDetails == null) {
                                return;
                            }
                            ProviderCriteria criteria = new ProviderCriteria().addEq("articleId", articleId);
                            BaseModelDao<ArticleDetail> articleDetailModelDao = new BaseModelDao<>(ArticleDetail.class, criteria.getWhereClause(), criteria.getWhereParams());
                            // The requested articleId is written onto the detail before saving, so
                            // the stored row carries the same id the DAO criteria filter on.
                            articleDetails.setArticleId(articleId);
                            // Uses the single-object update because a detail request yields one
                            // article.
                            articleDetailModelDao.update(articleDetails);
                        }
                    }).map(new Func1<BaseEntry<ArticleDetail>, ArticleDetail>() {
                        @Override
                        public ArticleDetail call(BaseEntry<ArticleDetail> articleDetailsBaseEntry) {
                            return articleDetailsBaseEntry.getData();
                        }
                    });
        }
        // Http-client path for all other hosts; keep it in step with the branch above.
        return getHttpApi().getArticleDetail(baseHost,articleId)
                .doOnNext(new Action1<BaseEntry<ArticleDetail>>() {
                    @Override
                    public void call(BaseEntry<ArticleDetail> articleDetailBaseEntry) {
                        articleDetailBaseEntry.throwExceptionIfError();
                        ArticleDetail articleDetails = articleDetailBaseEntry.getData();
                        if (articleDetails == null) {
                            return;
                        }
                        ProviderCriteria criteria = new ProviderCriteria().addEq("articleId", articleId);
                        BaseModelDao<ArticleDetail> articleDetailModelDao = new BaseModelDao<>(ArticleDetail.class, criteria.getWhereClause(), criteria.getWhereParams());
                        articleDetails.setArticleId(articleId);
                        articleDetailModelDao.update(articleDetails);
                    }
                }).map(new Func1<BaseEntry<ArticleDetail>, ArticleDetail>() {
                    @Override
                    public ArticleDetail call(BaseEntry<ArticleDetail> articleDetailsBaseEntry) {
                        return articleDetailsBaseEntry.getData();
                    }
                });
    }

}
