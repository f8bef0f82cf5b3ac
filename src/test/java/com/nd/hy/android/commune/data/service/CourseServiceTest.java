/*
 * Drives the course calls of DataLayer against the test backend, signed in as student01, and
 * checks the replies and the ActiveAndroid rows each call caches. The first test walks clusters,
 * course contents with progress reporting, comments, notices and course selection. The second
 * covers live items, categories, course lists, introductions, paged selection and homework praise.
 * The third checks that refused or unknown requests surface as exceptions and leave no rows.
 * Several calls are synchronous and return or throw directly; the rest go through Backend.get and
 * Backend.error.
 */
package com.nd.hy.android.commune.data.service;

import static com.nd.hy.android.commune.data.service.Backend.error;
import static com.nd.hy.android.commune.data.service.Backend.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.activeandroid.Model;
import com.activeandroid.query.Select;
import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.exception.BizException;
import com.nd.hy.android.commune.data.exception.EmptyDataException;
import com.nd.hy.android.commune.data.model.CategoryInfo;
import com.nd.hy.android.commune.data.model.CategoryMap;
import com.nd.hy.android.commune.data.model.CircleCourse;
import com.nd.hy.android.commune.data.model.ClusterForMobile;
import com.nd.hy.android.commune.data.model.CourseComment;
import com.nd.hy.android.commune.data.model.CourseContent;
import com.nd.hy.android.commune.data.model.CourseInfo;
import com.nd.hy.android.commune.data.model.CourseTotalInfo;
import com.nd.hy.android.commune.data.model.DownloadInfo;
import com.nd.hy.android.commune.data.model.MyCircleStatistic;
import com.nd.hy.android.commune.data.model.NoticeAndPlan;
import com.nd.hy.android.commune.data.model.NoticePlanDetail;
import com.nd.hy.android.commune.data.model.StudyCenterForMobile;
import com.nd.hy.android.commune.data.model.StudyCenterInfos;
import com.nd.hy.android.commune.data.model.StudyProgress;
import com.nd.hy.android.edu.study.commune.TestApp;
import com.nd.hy.android.edu.study.commune.dao.CommentDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CourseServiceTest {

    /**
     * Returns the stored rows rather than a count, so tests can read their fields.
     */
    private static <T extends Model> List<T> stored(Class<T> type, String where, Object... args) {
        return new Select().from(type).where(where, args).execute();
    }

    @Test
    public void clustersContentsProgressCommentsNoticesAndSelection() throws Exception {
        DataLayer.CourseService courses = Backend.start("student01", "study123").getCourseService();
        assertEquals(1, get(courses.getMyClusterList()).getData().getClusterForMobileList().size());
        // The cluster is cached per user name, and its circle id 501 is the one later calls pass.
        ClusterForMobile cluster = stored(ClusterForMobile.class, "userName = ?", "student01").get(0);
        assertEquals(501, cluster.getCircleId());
        assertEquals(3, cluster.getMyCircleStatisticInfo().getStatisticList().size());

        List<CourseContent> contents = get(courses.getCourseInfo(3001, "阅读教学的策略与方法", 601));
        assertEquals(Arrays.asList("60", "100"), Arrays.asList(contents.get(0).getStudyProgress(), contents.get(1).getStudyProgress()));
        // Contents are cached under the user, the course id and the course name together.
        assertEquals(2, stored(CourseContent.class, "userName = ? AND courseId = ? AND courseName = ?",
                "student01", 3001, "阅读教学的策略与方法").size());
        // StudyProgress is filled through ReflectionHelpers field writes; studyProgress returns
        // its entry directly rather than an Observable.
        StudyProgress offline = new StudyProgress();
        ReflectionHelpers.setField(offline, "resourceId", 4001L);
        ReflectionHelpers.setField(offline, "circleId", 501L);
        ReflectionHelpers.setField(offline, "studyMins", 8L);
        ReflectionHelpers.setField(offline, "offline", true);
        assertFalse(courses.studyProgress(offline, 0).isError());
        get(courses.getResourceContent(4001, 501));
        // After the 8 offline minutes are reported, reloading resource 4001 in circle 501 leaves
        // its stored progress at "100".
        assertEquals("100", stored(CourseContent.class, "courseContentId = ?", 4001).get(0).getStudyProgress());
        assertFalse(get(courses.courseStatics(3001, 601, 501)).isError());
        // A successful courseStatics call leaves a video cookie in AuthProvider; the third test,
        // which has no such success, reads null.
        assertTrue(AuthProvider.INSTANCE.getVideoCookie().startsWith("SCFUCKP="));

        assertEquals(2, get(courses.getCourseComment("student01", 3001, 0, 10)).size());
        get(courses.addComment("student01", 3001, "第二讲的案例很好。"));
        assertNotNull(get(courses.replyComment("student01", 7102, "同感。")));
        get(courses.deleteComment("student01", 7101));
        // Worked count: 2 comments, plus 1 added, minus 7101 deleted, gives 2 again. The reply to
        // 7102 is the one response on the second comment.
        List<CourseComment> comments = get(courses.getCourseComment("student01", 3001, 0, 10));
        assertEquals(2, comments.size());
        assertEquals(1, comments.get(1).getCourseCommentResponseList().getCourseCommentResponses().size());
        assertEquals(2, stored(CourseComment.class, "userId = ? AND courseId = ?", "student01", 3001).size());

        assertEquals(2, get(courses.getNoticeOrPlan("student01", 501, 0, 10, "notice")).getNoticeAndPlanEntry()
                .getNoticeAndPlanList().size());
        // Notices are cached under circle and type, and the detail is cached under its own id.
        assertEquals(2, stored(NoticeAndPlan.class, "circleId = ? AND noticePlanType = ?", 501, "notice").size());
        assertNotNull(get(courses.getNoticeOrPlanDetail("student01", 501, 7601)).getNoticePlanDetail());
        assertEquals(1, stored(NoticePlanDetail.class, "noticeAndPlanId = ?", 7601).size());

        CategoryMap modules = get(courses.getSelectionCourseCategoryList(501, 602));
        assertEquals(2, modules.getCategoryInfoList().size());
        assertEquals(Arrays.asList(3003L), modules.getCourseIdList());
        assertEquals(5, modules.getMinTotalLength(), 0);
        // Circle courses from this call are cached under categoryId "0", given as a string.
        assertEquals(3, stored(CircleCourse.class, "userName = ? AND categoryId = ?", "student01", "0").size());
        get(courses.saveResourceSelection(501, 602, "5004", null, null));
        // getSelectedCourseLength is synchronous. Saving resource 5004 raises the selected length
        // to 7 and deleting it drops it to 3, so 5004 accounts for 4.
        assertEquals(7, courses.getSelectedCourseLength(501, 602).getTotalLength(), 0);
        assertFalse(get(courses.judgeDelResSelectionResult(501, 602, 3004)));
        get(courses.delResourceSelection(501, 602, 5004, 0, null));
        assertEquals(3, courses.getSelectedCourseLength(501, 602).getTotalLength(), 0);
    }

    /**
     * Covers the remaining course reads and homework praise, switching the same DataLayer to
     * teacher01 near the end.
     */
    @Test
    public void progressLivesCategoriesMyCoursesIntroductionPagesAndHomework() throws Exception {
        DataLayer dataLayer = Backend.start("student01", "study123");
        DataLayer.CourseService courses = dataLayer.getCourseService();
        assertNotNull(get(courses.getProgressList("student01")));
        assertEquals(501, get(courses.getMyClusterDTOList(501)).getCircleId());
        assertEquals(3, stored(MyCircleStatistic.class, "userName = ?", "student01").size());
        StudyCenterInfos live = get(courses.getLiveItme(501, 601, 8101));
        // The live item's circle id is read from a private field through ReflectionHelpers.
        assertEquals(501L, (long) ReflectionHelpers.getField(live.getStudyCenterList(), "circleId"));
        // Unknown ids come back as errors whose message names the missing id.
        assertEquals("未找到 liveId=8199", error(courses.getLiveItme(501, 601, 8199)).getMessage());
        // A null first item passes through Backend.get as null, as it does here and for
        // offLastStudy and getCourseContentSizeInfo.
        assertNull(get(courses.getWideLive(0, 10, "2024-09-01 00:00:00", "2024-10-01 00:00:00")));

        List<CategoryInfo> categories = get(courses.getSelCourseCategoryList(true, 602)).getCategoryInfoList();
        assertEquals(Arrays.asList("班级管理", "信息技术"), Arrays.asList(categories.get(0).getCategoryName(), categories.get(1).getCategoryName()));
        assertEquals(13, categories.get(1).getCategoryId());
        categories = get(courses.getCourseModuleList(true, 601)).getCategoryInfoList();
        assertEquals(1, categories.size());
        assertEquals("必修", categories.get(0).getCategoryName());
        CategoryMap modules = get(courses.getSelectionCourseModuleList(501, 602));
        assertEquals("选修", modules.getCategoryInfoList().get(0).getCategoryName());
        assertEquals(Arrays.asList(5003L), modules.getSyllabusResIdList());
        // The three-argument form wraps its CategoryMap, which is reached through getMap.
        CategoryMap selection = get(courses.getSelectionCourseModuleList(1002, 501, 602)).getMap();
        assertEquals(2, selection.getCategoryInfoList().size());
        assertEquals(3, selection.getTotalCourseLength(), 0);

        assertEquals(2, get(courses.getMyCourseList(0, 10, 501, 601, "false", "", -1, true))
                .getStudyCenterList().getStudyCenterForMobileList().size());
        // The course list is cached under the user, circle, syllabus and the completion filter
        // "false" passed to the call.
        assertEquals(2, stored(StudyCenterForMobile.class, "userName = ? AND circleId = ? AND syllabusId = ? AND isCompleted = ?",
                "student01", 501, 601, "false").size());
        assertNotNull(get(courses.getCourseIntroduction(3001, 601)).getCourseInfo());
        get(courses.getCourseIntroduction(3001, 601));
        // The introduction is requested twice yet stored only once for the user and course.
        assertEquals(1, stored(CourseInfo.class, "userName = ? AND courseId = ?", "student01", 3001).size());
        assertNotNull(get(courses.getLastStudyCourseInfo(501)));
        assertNull(get(courses.offLastStudy(501, 601)));
        assertNull(get(courses.getCourseContentSizeInfo("4001,4002")));
        assertEquals("未找到 courseContentId=4999", error(courses.getCourseContentSizeInfo("4999")).getMessage());

        // Category "12" holds two selectable courses, 3003 and 3005, returned with the assessment
        // text and the syllabus resource ids.
        CourseTotalInfo page = get(courses.getResSelectionCourseInPage(602, 501, 0, 10, "12", null, true));
        assertEquals(2, page.getTotalCount());
        assertEquals(Arrays.asList(3003L, 3005L), Arrays.asList(page.getDataList().get(0).getCourseId(), page.getDataList().get(1).getCourseId()));
        assertEquals("选修课程不少于5学时", page.getAssessmentRequire());
        assertEquals(Arrays.asList(5003L), page.getSyllabusResIdList());
        // getResSelectionCourse is synchronous and caches its rows under categoryId "13".
        assertEquals(1, courses.getResSelectionCourse(501, 602, 0, 10, "13", false).getCircleCourseList().getCircleCourseList().size());
        assertEquals(1, stored(CircleCourse.class, "userName = ? AND categoryId = ?", "student01", "13").size());

        assertEquals(0, (int) get(courses.supportHomework(7501, "homework")));
        // Praising homework 7501 a second time is refused with the backend's message.
        assertEquals("您已经点过赞了", error(courses.supportHomework(7501, "homework")).getMessage());
        assertEquals("只有辅导老师可以推荐", error(courses.recommendOrCancelHomework(7501, 501, "homework")).getMessage());
        get(dataLayer.getUserService().userLogin("teacher01", "teach123"));
        // Once teacher01 signs in on the same DataLayer, recommending 7501 succeeds with a null
        // item, where student01 was refused.
        assertNull(get(courses.recommendOrCancelHomework(7501, 501, "homework")));
        assertEquals(0, (int) get(courses.supportHomework(7001, "thesis")));
    }

    /**
     * Checks that error envelopes and missing data reach the caller as exceptions, and that none
     * of these calls leaves rows behind.
     */
    @Test
    public void errorEnvelopeAndMissingDataFail() throws Exception {
        DataLayer.CourseService courses = Backend.start("student01", "study123").getCourseService();
        // Comments of an unknown course fail with EmptyDataException rather than returning an
        // empty list.
        assertTrue(error(courses.getCourseComment("student01", 9999, 0, 10)) instanceof EmptyDataException);
        Throwable notMember = error(courses.getCourseInfo(3006, "小学数学思维训练", 611));
        assertTrue(notMember instanceof BizException);
        assertEquals("您不是该班级的学员", notMember.getMessage());
        assertEquals("只能删除自己的评论", error(courses.deleteComment("student01", 7102)).getMessage());
        assertEquals("未找到 courseId=9999", error(courses.courseStatics(9999, 601, 501)).getMessage());
        assertNull(AuthProvider.INSTANCE.getVideoCookie());
        // getSelectedCourseLength throws BizException itself instead of failing an Observable.
        try {
            courses.getSelectedCourseLength(501, 699);
            fail();
        } catch (BizException e) {
            assertEquals("未找到 syllabusId=699", e.getMessage());
        }
        assertTrue(stored(CourseContent.class, "courseId = ?", 3006).isEmpty());
        assertTrue(stored(CourseComment.class, "courseId = ?", 9999).isEmpty());
        CommentDao.deleteReply(9999, 7101, 1); // no stored comment: nothing to delete
        // getNewDownloadInfo carries the study position over to the new object.
        DownloadInfo download = new DownloadInfo();
        download.setStudyPosition(95);
        assertEquals(95, download.getNewDownloadInfo().getStudyPosition());
    }
}
