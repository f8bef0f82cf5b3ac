/*
 * Tests the talk calls of DataLayer: list paging, writing, detail with replies, praise and
 * deletion. Results are checked against the returned counts, the cached ActiveAndroid rows and,
 * for comment text, the backend's own JSON. Refused and unknown talks must fail without caching
 * anything.
 */
package com.nd.hy.android.commune.data.service;

import static com.nd.hy.android.commune.data.service.Backend.error;
import static com.nd.hy.android.commune.data.service.Backend.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.activeandroid.query.Select;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commune.data.exception.BizException;
import com.nd.hy.android.commune.data.model.TalkCommentEntry.TalkComment;
import com.nd.hy.android.commune.data.model.TalkListEntry.TalkItem;
import com.nd.hy.android.edu.study.commune.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URL;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class TalkServiceTest {

    private static int stored(Class<? extends com.activeandroid.Model> type, String where, Object... args) {
        return new Select().from(type).where(where, args).execute().size();
    }

    /** A comment as the backend lists it in its talk's comments (the cached rows keep no text). */
    private static JsonNode listed(long talkId, long replyTalkId) throws Exception {
        // Reads the detail page straight from the backend with Jackson. Its path() calls yield
        // missing nodes for absent keys, so a reply that is not listed ends in the AssertionError
        // below.
        URL url = new URL(TestApp.backend().baseUrl() + "api/getTalkDetail?talkId=" + talkId + "&start=0&limit=10");
        for (JsonNode c : new ObjectMapper().readTree(url).path("Data").path("talkCommentMap").path("talkCommentList").path("talkComments")) {
            if (c.get("replyTalkId").asLong() == replyTalkId) return c;
        }
        throw new AssertionError("comment " + replyTalkId + " not listed");
    }

    @Test
    public void writeReplyPraiseAndDeleteShowInTheLists() throws Exception {
        DataLayer.TalkService talks = Backend.start("student01", "study123").getTalkService();
        assertEquals(3, (int) get(talks.getTalkList(0, 10)));
        assertEquals(3, stored(TalkItem.class, "userId = ?", "student01"));

        assertFalse(get(talks.writeTalk("今天完成了第二讲。")).isError());
        // The returned number is the total, 4 after writing, while the cache holds only the last
        // page: a page of 2 leaves 2 rows where the earlier page had left 3.
        assertEquals(4, (int) get(talks.getTalkList(0, 2)));
        assertEquals(2, stored(TalkItem.class, "userId = ?", "student01"));

        assertEquals(2, (int) get(talks.getTalkDetail(6101, 0, 10)));
        // replyTalk returns the new comment id, which is used both to find its text in the listed
        // JSON and to delete it.
        long reply = get(talks.replyTalk("已经上传到班级了。", "reply", 6101, 6201, "王老师"));
        assertEquals(3, (int) get(talks.getTalkDetail(6101, 0, 10)));
        assertEquals("已经上传到班级了。", listed(6101, reply).get("content").asText());
        assertEquals(3, stored(TalkComment.class, "userId = ? AND talkId = ?", "student01", 6101));

        get(talks.praiseTalk(6102));
        get(talks.deleteTalkComment(reply, 6101));
        // 3 comments minus the deleted reply gives 2. Deleting talk 6101 then takes the total from
        // 4 back to 3.
        assertEquals(2, (int) get(talks.getTalkDetail(6101, 0, 10)));
        get(talks.deleteTalk(6101));
        assertEquals(3, (int) get(talks.getTalkList(0, 10)));
        assertEquals(3, stored(TalkItem.class, "userId = ?", "student01"));
    }

    @Test
    public void refusedAndUnknownTalksFail() throws Exception {
        DataLayer.TalkService talks = Backend.start("student01", "study123").getTalkService();
        // Talk 6103 is already praised for student01, so even the first praise is refused.
        Throwable twice = error(talks.praiseTalk(6103));
        assertTrue(twice instanceof BizException);
        assertEquals("您已经赞过了", twice.getMessage());
        assertEquals("只能删除自己的说说", error(talks.deleteTalk(6102)).getMessage());
        assertTrue(error(talks.getTalkDetail(9999, 0, 10)) instanceof BizException);
        // The failed detail request stores no comments for talk 9999.
        assertEquals(0, stored(TalkComment.class, "talkId = ?", 9999));
    }
}
