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
import com.nd.hy.android.commune.data.model.CategoryMap;
import com.nd.hy.android.commune.data.model.CircleCourse;
import com.nd.hy.android.commune.data.model.ClusterForMobile;
import com.nd.hy.android.commune.data.model.CourseComment;
import com.nd.hy.android.commune.data.model.CourseContent;
import com.nd.hy.android.commune.data.model.NoticeAndPlan;
import com.nd.hy.android.commune.data.model.NoticePlanDetail;
import com.nd.hy.android.commune.data.model.StudyProgress;
import com.nd.hy.android.edu.study.commune.TestApp;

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

    private static <T extends Model> List<T> stored(Class<T> type, String where, Object... args) {
        return new Select().from(type).where(where, args).execute();
    }

    @Test
    public void clustersContentsProgressCommentsNoticesAndSelection() throws Exception {
        DataLayer.CourseService courses = Backend.start("student01", "study123").getCourseService();
        assertEquals(1, get(courses.getMyClusterList()).getData().getClusterForMobileList().size());
        ClusterForMobile cluster = stored(ClusterForMobile.class, "userName = ?", "student01").get(0);
        assertEquals(501, cluster.getCircleId());
        assertEquals(3, cluster.getMyCircleStatisticInfo().getStatisticList().size());

        List<CourseContent> contents = get(courses.getCourseInfo(3001, "阅读教学的策略与方法", 601));
        assertEquals(Arrays.asList("60", "100"), Arrays.asList(contents.get(0).getStudyProgress(), contents.get(1).getStudyProgress()));
        assertEquals(2, stored(CourseContent.class, "userName = ? AND courseId = ? AND courseName = ?",
                "student01", 3001, "阅读教学的策略与方法").size());
        StudyProgress offline = new StudyProgress();
        ReflectionHelpers.setField(offline, "resourceId", 4001L);
        ReflectionHelpers.setField(offline, "circleId", 501L);
        ReflectionHelpers.setField(offline, "studyMins", 8L);
        ReflectionHelpers.setField(offline, "offline", true);
        assertFalse(courses.studyProgress(offline, 0).isError());
        get(courses.getResourceContent(4001, 501));
        assertEquals("100", stored(CourseContent.class, "courseContentId = ?", 4001).get(0).getStudyProgress());
        assertFalse(get(courses.courseStatics(3001, 601, 501)).isError());
        assertTrue(AuthProvider.INSTANCE.getVideoCookie().startsWith("SCFUCKP="));

        assertEquals(2, get(courses.getCourseComment("student01", 3001, 0, 10)).size());
        get(courses.addComment("student01", 3001, "第二讲的案例很好。"));
        assertNotNull(get(courses.replyComment("student01", 7102, "同感。")));
        get(courses.deleteComment("student01", 7101));
        List<CourseComment> comments = get(courses.getCourseComment("student01", 3001, 0, 10));
        assertEquals(2, comments.size());
        assertEquals(1, comments.get(1).getCourseCommentResponseList().getCourseCommentResponses().size());
        assertEquals(2, stored(CourseComment.class, "userId = ? AND courseId = ?", "student01", 3001).size());

        assertEquals(2, get(courses.getNoticeOrPlan("student01", 501, 0, 10, "notice")).getNoticeAndPlanEntry()
                .getNoticeAndPlanList().size());
        assertEquals(2, stored(NoticeAndPlan.class, "circleId = ? AND noticePlanType = ?", 501, "notice").size());
        assertNotNull(get(courses.getNoticeOrPlanDetail("student01", 501, 7601)).getNoticePlanDetail());
        assertEquals(1, stored(NoticePlanDetail.class, "noticeAndPlanId = ?", 7601).size());

        CategoryMap modules = get(courses.getSelectionCourseCategoryList(501, 602));
        assertEquals(2, modules.getCategoryInfoList().size());
        assertEquals(Arrays.asList(3003L), modules.getCourseIdList());
        assertEquals(5, modules.getMinTotalLength(), 0);
        assertEquals(3, stored(CircleCourse.class, "userName = ? AND categoryId = ?", "student01", "0").size());
        get(courses.saveResourceSelection(501, 602, "5004", null, null));
        assertEquals(7, courses.getSelectedCourseLength(501, 602).getTotalLength(), 0);
        assertFalse(get(courses.judgeDelResSelectionResult(501, 602, 3004)));
        get(courses.delResourceSelection(501, 602, 5004, 0, null));
        assertEquals(3, courses.getSelectedCourseLength(501, 602).getTotalLength(), 0);
    }

    @Test
    public void errorEnvelopeAndMissingDataFail() throws Exception {
        DataLayer.CourseService courses = Backend.start("student01", "study123").getCourseService();
        assertTrue(error(courses.getCourseComment("student01", 9999, 0, 10)) instanceof EmptyDataException);
        Throwable notMember = error(courses.getCourseInfo(3006, "小学数学思维训练", 611));
        assertTrue(notMember instanceof BizException);
        assertEquals("您不是该班级的学员", notMember.getMessage());
        assertEquals("只能删除自己的评论", error(courses.deleteComment("student01", 7102)).getMessage());
        assertEquals("未找到 courseId=9999", error(courses.courseStatics(9999, 601, 501)).getMessage());
        assertNull(AuthProvider.INSTANCE.getVideoCookie());
        try {
            courses.getSelectedCourseLength(501, 699);
            fail();
        } catch (BizException e) {
            assertEquals("未找到 syllabusId=699", e.getMessage());
        }
        assertTrue(stored(CourseContent.class, "courseId = ?", 3006).isEmpty());
        assertTrue(stored(CourseComment.class, "courseId = ?", 9999).isEmpty());
    }
}
