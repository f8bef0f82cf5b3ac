/*
 * Exercises the article calls of DataLayer against the test backend and checks both the replies
 * and the rows they leave in the ActiveAndroid tables. Project-scoped calls need a current
 * project, which the first test gets by loading the cluster list. The second test skips that step
 * and expects those calls to fail without storing anything.
 */
package com.nd.hy.android.commune.data.service;

import static com.nd.hy.android.commune.data.service.Backend.error;
import static com.nd.hy.android.commune.data.service.Backend.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.activeandroid.query.Select;
import com.nd.hy.android.commune.data.base.Config;
import com.nd.hy.android.commune.data.exception.BizException;
import com.nd.hy.android.commune.data.model.ArticleDetail;
import com.nd.hy.android.commune.data.model.CatalogType;
import com.nd.hy.android.commune.data.model.CommonArticle;
import com.nd.hy.android.commune.data.model.RecommendArticle;
import com.nd.hy.android.edu.study.commune.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = TestApp.class)
public class ArticleServiceTest {

    /**
     * Counts the stored rows of the type that match a parameterised where clause.
     */
    private static int stored(Class<? extends com.activeandroid.Model> type, String where, Object... args) {
        return new Select().from(type).where(where, args).execute().size();
    }

    @Test
    public void catalogsListsDetailAndRecommendedOfTheCurrentProject() throws Exception {
        // The cluster list must load first: it sets Config's project id to 501, and the catalog
        // and recommended rows are then stored under that id.
        DataLayer dataLayer = Backend.start("student01", "study123");
        get(dataLayer.getCourseService().getMyClusterList());
        assertEquals(501, Config.getProjectId());
        DataLayer.ArticleService articles = dataLayer.getArticleService();

        assertEquals(2, get(articles.getCatalogTypeList()).size());
        assertEquals(2, stored(CatalogType.class, "projectId = ?", 501));
        assertEquals(2, get(articles.getRecommendArticles()).size());
        assertEquals(2, stored(RecommendArticle.class, "projectId = ?", 501));

        assertEquals(2, (int) get(articles.getCommonArticles("www.eduacademy.example", 21, 1, 10)));
        // The returned number can exceed what is kept: the null class-type call returns 4, yet
        // only one row is counted under classType 0, while classType 21 keeps both of its 2.
        assertEquals(4, (int) get(articles.getCommonArticles("news.example", null, 2, 3)));
        assertEquals(2, stored(CommonArticle.class, "classType = ?", 21));
        assertEquals(1, stored(CommonArticle.class, "classType = ?", 0));

        assertNotNull(get(articles.getDetailArticle("news.example", "2101")));
        assertNotNull(get(articles.getDetailArticle("www.eduacademy.example", "2101")));
        // Fetching article 2101 through two hosts leaves a single stored row.
        assertEquals(1, stored(ArticleDetail.class, "articleId = ?", "2101"));
    }

    @Test
    public void unknownArticleAndNoProjectFail() throws Exception {
        DataLayer.ArticleService articles = Backend.start("student01", "study123").getArticleService();
        assertTrue(error(articles.getDetailArticle("news.example", "9999")) instanceof BizException);
        assertTrue(error(articles.getCatalogTypeList()) instanceof BizException);
        assertEquals(0, new Select().from(ArticleDetail.class).execute().size()
                + new Select().from(CatalogType.class).execute().size());
    }
}
