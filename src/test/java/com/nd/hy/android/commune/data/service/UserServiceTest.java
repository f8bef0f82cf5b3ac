/*
 * Tests the user calls of DataLayer on the test backend: sign-in state in AuthProvider, profiles,
 * friends, class members, password change, uploads, questions and WeChat binding, along with the
 * rows they cache. Failures are checked to arrive as ErrorEntry or BizException carrying the
 * backend's message. That includes HTTP status errors, which the last test provokes by pointing
 * the base URL at a missing path.
 */
package com.nd.hy.android.commune.data.service;

import static com.nd.hy.android.commune.data.service.Backend.error;
import static com.nd.hy.android.commune.data.service.Backend.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.activeandroid.query.Select;
import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.exception.BizException;
import com.nd.hy.android.commune.data.base.BaseEntry;
import com.nd.hy.android.commune.data.model.AuthorizationTccMap;
import com.nd.hy.android.commune.data.model.GroupUser;
import com.nd.hy.android.commune.data.model.QuestionEntry;
import com.nd.hy.android.commune.data.model.SimpleUser;
import com.nd.hy.android.commune.data.model.StudyPortfolioItem;
import com.nd.hy.android.commune.data.model.User;
import com.nd.hy.android.commune.data.protocol.entry.ErrorEntry;
import com.nd.hy.android.edu.study.commune.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class UserServiceTest {

    @Test
    public void signedInUserReadsPeopleAndChangesPassword() throws Exception {
        // Signing in through Backend.start sets AuthProvider's login state and user name.
        DataLayer.UserService users = Backend.start("teacher01", "teach123").getUserService();
        assertTrue(AuthProvider.INSTANCE.isLogin());
        assertEquals("teacher01", AuthProvider.INSTANCE.getUserName());

        // getUserInfo takes a user id here and a user name in the next test. The user is cached by
        // name with id 1002.
        User user = get(users.getUserInfo("1002"));
        assertEquals("student01", user.getUsername());
        assertEquals("李同学", user.getScreenName());
        User stored = new Select().from(User.class).where("userName = ?", "student01").executeSingle();
        assertEquals(1002, stored.getUserId());

        List<SimpleUser> buddies = get(users.getMyBuddyList(0, 10)).getBuddyInfo().getBuddyInfo().getBuddyList();
        assertEquals(2, buddies.size());
        assertEquals("student02", buddies.get(1).getUsername());
        // Buddies are cached one row per user name, together with their screen names.
        assertEquals("张同学", new Select().from(SimpleUser.class).where("userName = ?", "student02")
                .<SimpleUser>executeSingle().getScreenName());
        assertTrue(get(users.justIsMyFriend("student02")));

        assertEquals(3, get(users.getStudentListBycircleId(501)).getUsers().size());
        assertEquals(3, new Select().from(GroupUser.class).where("circleId = ?", 501).execute().size());
        // The synchronous lookup finds student02 in circle 501 as user 1003.
        assertEquals(1003, users.getUserInfoNoObservable("student02", true, 501L).getUserId());

        // Order matters: the login with teach789 works only after changePwd and logout.
        assertFalse(get(users.changePwd("teacher01", "teach123", "teach789")).isError());
        assertTrue(get(users.userLogout()).isSuccess());
        assertTrue(get(users.userLogin("teacher01", "teach789")).isSuccess());
    }

    @Test
    public void studentUploadsPhotosAsksQuestionsAndBindsWeChat() throws Exception {
        DataLayer.UserService users = Backend.start("student01", "study123").getUserService();
        // A five-byte temp .jpg is enough for both the avatar upload and the class photo upload;
        // it is deleted when the JVM exits.
        File jpg = File.createTempFile("avatar", ".jpg");
        jpg.deleteOnExit();
        Files.write(jpg.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        String avatar = get(users.updateAvatar(jpg.getPath()));
        // The avatar URL carries student01's id 1002 and reads back from the profile.
        assertTrue(avatar, avatar.contains("/files/avatar_1002_"));
        assertEquals(avatar, get(users.getUserInfo("student01")).getAccountPhotoUrl());
        BaseEntry photo = get(users.updatePhoto(501, jpg.getPath()));
        assertEquals("上传成功", photo.getMessage());
        // Circle 502 refuses the upload with a BizException.
        assertTrue(error(users.updatePhoto(502, jpg.getPath())) instanceof BizException);

        AuthorizationTccMap tcc = get(users.getAuthorizationTcc("1001", "teacher01"));
        // Teacher 1001 is certified with code 0, while the student gets the uncertified message.
        assertEquals(0, tcc.getCode());
        assertEquals("已认证教师资质", tcc.getMessage());
        assertEquals("未认证教师资质", get(users.getAuthorizationTcc("1002", "student01")).getMessage());

        assertEquals(3, get(users.getStudyPortfolio(501)).getStudyPortfolioList().getStudyPortfolioItems().size());
        assertEquals(3, new Select().from(StudyPortfolioItem.class)
                .where("userName = ? AND circleId = ?", "student01", 501).execute().size());
        assertNotNull(get(users.getProofOfAcademicHours(1002)));
        // Two pushed messages are unread.
        assertEquals(2, (int) get(users.getMessagePushNotRead()));

        assertTrue(get(users.questionSubmit("如何下载证书？")));
        QuestionEntry.QuestionMap questions = get(users.questionList(0, 10));
        // Two questions are listed, and two are cached for student01.
        assertEquals(2, questions.getQuestionList().getMentoringQuestions().size());
        assertEquals(2, new Select().from(QuestionEntry.MentoringQuestion.class)
                .where("userName = ?", "student01").execute().size());

        // A WeChat account already bound to another user comes back as a message in a normal
        // reply, not as an error.
        assertEquals("该微信已绑定其他账号", get(users.weChatBinding(1003, "student01", "s")).getMessage());
        assertFalse(get(users.weChatBinding(1003, "student02", "s")).isError());
        assertNotNull(get(users.weChatLogin(0, "student02", "s")));
        assertNotNull(get(users.weChatLogin(0, "student01", "s")));
    }

    /**
     * Starts without signing in, so that the first login can be made to fail.
     */
    @Test
    public void serverErrorsReachTheCaller() throws Exception {
        DataLayer.UserService users = Backend.start(null, null).getUserService();
        Throwable login = error(users.userLogin("student01", "wrong"));
        // A wrong password fails as an ErrorEntry carrying the backend message and leaves
        // AuthProvider signed out.
        assertTrue(login instanceof ErrorEntry);
        assertEquals("用户名或密码错误", login.getMessage());
        assertFalse(AuthProvider.INSTANCE.isLogin());

        get(users.userLogin("student02", "study456"));
        Throwable unknown = error(users.getUserInfo("9999"));
        assertTrue(unknown instanceof BizException);
        assertEquals("用户不存在", unknown.getMessage());
        assertEquals("原密码错误", error(users.changePwd("student02", "study123", "x")).getMessage());
        // The synchronous lookup throws BizException for circle 502, where student02 is not a
        // member.
        try {
            users.getUserInfoNoObservable("student02", true, 502L);
            fail();
        } catch (BizException e) {
            assertEquals("您不是该班级的学员", e.getMessage());
        }
        // None of the failed calls cached a User row.
        assertEquals(0, new Select().from(User.class).execute().size());
    }

    @Test
    public void statusErrorsGetTheirMessage() throws Exception {
        String url = TestApp.backend().baseUrl();
        // Set before Backend.start so that the app started there sends its calls to the missing
        // path.
        System.setProperty("commune.base.url", url + "missing/"); // every call answers 404
        try {
            DataLayer.UserService users = Backend.start(null, null).getUserService();
            assertEquals("请求的页面不存在", error(users.userLogin("student01", "study123")).getMessage());
            assertEquals("请求的页面不存在", error(users.getUserInfo("1002")).getMessage());
        } finally {
            // Restored in finally so that a failed assertion cannot leave later tests pointed at
            // the missing path.
            System.setProperty("commune.base.url", url);
        }
    }
}
