// Stand-in backend routes /api/<method> for the Retrofit ClientApi (see StandInServer): each reply
// is computed from the seed data and what earlier calls wrote; parameters as ClientApi names them.
package standin.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import standin.backend.StandInServer.Fail;
import standin.backend.StandInServer.Reply;
import standin.backend.StandInServer.Req;

import static standin.backend.StandInServer.M;
import static standin.backend.StandInServer.o;
import static standin.backend.StandInServer.ok;
import static standin.backend.StandInServer.page;

final class ApiRoutes {

    private final StandInServer s;

    ApiRoutes(StandInServer s) {
        this.s = s;
    }

    Reply handle(Req r) {
        switch (r.name) {
            // ---- user ----
            case "userLogin":
            case "userLogins": return login(r);
            case "userLogout": return new Reply(o("success", s.sessions.remove(r.cookies.get("MASUSS")) != null));
            case "getUserInfo":
            case "getUserInfoNoObservable": return userInfo(r);
            case "searchUserFromHuanxin": return ok(o("user", userView(s.get("users", "huanxinId", r.need("huanxinId")))));
            case "getAuthorizationTcc": return tcc(r);
            case "getMessagePushNotRead": return unread(r);
            case "questionSubmit": return questionSubmit(r);
            case "questionList": return questionList(r);
            case "changeUserAvatar": return avatar(r);
            case "changeUserPhoto": return photo(r);
            case "getStudyPortfolio": return portfolio(r);
            case "getProofOfAcademicHours": return proofOfHours(r);
            case "getStudentListBycircleId": return students(r);
            case "getMyBuddyList": return buddies(r);
            case "justIsMyFriend": return ok(o("isMyFriend", o("isFriend", buddyIds(r.user()).contains(userOf(r.need("userId")).get("userId").asLong()))));
            case "weChatLogin": return weChatLogin(r);
            case "weChatBinding": return weChatBinding(r);
            case "changePwd": return changePwd(r);
            case "getSmsResult": return smsCode(r);
            case "checkMobileDuplicated": return ok(o("map", o("isduplicated", s.registered(mobile(r, "phone")))));
            case "useCourseCard": return useCard(r);
            // ---- article ----
            case "getCatalogTypeList": return ok(s.where("catalogTypes", c -> c.get("projectId").asLong() == project(r)));
            case "getRecomendArticleList": return recommended(r);
            case "getCommonArticleList": return articles(r);
            case "getArticleDetail": return articleDetail(r);
            // ---- talk ----
            case "getTalkList": return talks(r);
            case "getTalkDetail": return talkDetail(r);
            case "writeTalk": return writeTalk(r);
            case "praiseTalk": return praiseTalk(r);
            case "deleteTalk": return deleteTalk(r);
            case "replyTalk": return replyTalk(r);
            case "deleteTalkComment": return deleteTalkComment(r);
            // ---- course ----
            case "getMyClusterList":
            case "getMyClusterListNoDB": return myClusters(r);
            case "getMyClusterDTOLList": return ok(o("clusterForMobile", clusterView(member(r.lng("classId", 0), r.user()), r.user())));
            case "getLastStudyCourseInfo": return lastStudy(r);
            case "offLastStudy": return offLastStudy(r);
            case "getCourseInfo": return courseInfo(r);
            case "getOneCourseContent": return oneContent(r);
            case "getCourseContentSizeInfo": return contentSizes(r);
            case "getMyCourseList": return myCourses(r);
            case "getLiveItmes": return liveItem(r);
            case "getWideLive": return wideLive(r);
            case "getCourseComment": return courseComments(r);
            case "addComment": return addComment(r);
            case "replyComment":
            case "replyToComment": return replyComment(r);
            case "deleteComment": return deleteComment(r);
            case "deleteCommentResponse":
            case "deleteReply": return deleteResponse(r);
            case "getCourseProgress": return courseProgress(r);
            case "getResSelectionCourseInPage":
            case "getResSelectionCourse": return selectable(r);
            case "getSelCourseCategoryList": return categories(r);
            case "getCourseModuleList": return modules(r);
            case "getSelectionCourseModuleList": return selectionModules(r);
            case "getSelectedCourseLength": return selectedLength(r);
            case "judgeDelResSelectionResult": return judgeDelete(r);
            case "saveResourceSelection":
            case "saveCourseResourceSelection": return saveSelection(r);
            case "delResourceSelection":
            case "courseCadelResourceSelection": return deleteSelection(r);
            case "getNoticeAndPlan": return notices(r);
            case "getNoticeAndPlanDetail": return noticeDetail(r);
            case "courseStatics": return courseStatics(r);
            case "onlineStudyProgress":
            case "offlineStudyProgress": return studyProgress(r);
            case "ondemandTiming": return ondemandTiming(r);
            case "supportHomework": return support(r, "homeworks");
            case "supportThesis": return support(r, "thesisPapers");
            case "recommendOrCancelHomework": return recommend(r, "homeworks");
            case "recommendOrCancelThesis": return recommend(r, "thesisPapers");
            default: return null;
        }
    }

    // ---- user ----

    /** userName, password (clear): HTTP 401 with the error envelope when they do not match. */
    private Reply login(Req r) {
        ObjectNode u = s.userByName(r.str("userName"));
        if (u == null || !passwordMd5(u).equals(StandInServer.md5(r.str("password")))) {
            throw new Fail(401, 1, "用户名或密码错误");
        }
        Reply reply = new Reply(o("success", true, "message", "登录成功", "userId", u.get("userId"),
                "username", u.get("username"), "screenName", u.get("screenName")));
        reply.headers.put("Set-Cookie", "MASUSS=" + s.newSession(u));
        return reply;
    }

    private String passwordMd5(ObjectNode u) {
        if (!u.has("passwordMd5")) u.put("passwordMd5", StandInServer.md5(u.get("password").asText()));
        return u.get("passwordMd5").asText();
    }

    /** userName, oldPassword, newPassword (both MD5). */
    private Reply changePwd(Req r) {
        ObjectNode u = r.user("userName");
        if (!passwordMd5(u).equalsIgnoreCase(r.str("oldPassword"))) throw new Fail(1, "原密码错误");
        u.put("passwordMd5", r.need("newPassword").toLowerCase());
        return ok("密码修改成功", null);
    }

    /** userId (id or user name), circleId: with a circle, the user must be one of its members. */
    private Reply userInfo(Req r) {
        ObjectNode u = userOf(r.need("userId"));
        long circleId = r.lng("circleId", 0);
        if (circleId > 0) member(circleId, u);
        return ok(o("user", userView(u)));
    }

    private ObjectNode userOf(String idOrName) {
        ObjectNode u = s.find("users", "userId", idOrName);
        if (u == null) u = s.userByName(idOrName);
        if (u == null) throw new Fail(1, "用户不存在");
        return u;
    }

    private ObjectNode userView(ObjectNode u) {
        ObjectNode dto = o("userId", u.get("userId"), "username", u.get("username"), "screenName", u.get("screenName"),
                "accountPhotoUrl", s.photoUrl(u));
        ObjectNode v = dto.deepCopy();
        v.put("realName", u.path("realName").asText());
        v.put("userType", u.path("userType").asText());
        v.put("huanxinId", u.path("huanxinId").asText());
        v.set("userDTO", dto);
        return v;
    }

    /** userId, userName: the teacher qualification on record. */
    private Reply tcc(Req r) {
        ObjectNode u = r.str("userName").isEmpty() ? userOf(r.need("userId")) : userOf(r.str("userName"));
        String cert = u.path("tccCertNo").asText();
        return ok(cert.isEmpty() ? "未认证教师资质" : "已认证教师资质",
                o("authorizationTccMap", o("certified", !cert.isEmpty(), "certNo", cert, "realName", u.get("realName"))));
    }

    private Reply unread(Req r) {
        long me = r.user().get("userId").asLong();
        int n = s.where("messages", m -> m.get("userId").asLong() == me && !m.get("read").asBoolean()).size();
        return ok(o("mySystemMessageCountDTO", o("unReadCount", n)));
    }

    /** userName, content, referUrl. */
    private Reply questionSubmit(Req r) {
        ObjectNode u = r.user("userName");
        s.list("questions").add(o("questionId", s.nextId("questions", "questionId"), "userName", u.get("username"),
                "content", r.need("content"), "createTime", StandInServer.now(), "answer", ""));
        return ok("提交成功", null);
    }

    /** userName, pageIndex (0-based page), pageSize. */
    private Reply questionList(Req r) {
        String name = r.user("userName").get("username").asText();
        List<ObjectNode> all = s.where("questions", q -> q.get("userName").asText().equalsIgnoreCase(name));
        int size = r.num("pageSize", 20);
        return ok(o("questionMap", o("totalCount", all.size(),
                "questionList", o("mentoringQuestions", page(all, r.num("pageIndex", 0) * size, size)))));
    }

    /** userName, file: stored and served under /files; the user's photo becomes it. */
    private Reply avatar(Req r) {
        ObjectNode u = r.user("userName");
        String name = upload(r, "avatar_" + u.get("userId").asText());
        u.put("photo", name);
        return ok(o("updateAvatar", o("photoPath", s.fileUrl(name))));
    }

    /** circleId, file: the signed-in member's photo in that circle. */
    private Reply photo(Req r) {
        ObjectNode u = r.user();
        long circleId = r.lng("circleId", 0);
        member(circleId, u);
        String name = upload(r, "photo_" + circleId + "_" + u.get("userId").asText());
        return ok("上传成功", o("map", o("photoPath", s.fileUrl(name))));
    }

    private String upload(Req r, String prefix) {
        byte[] data = r.files.get("file");
        if (data == null || data.length == 0) throw new Fail(1, "请选择要上传的图片");
        String name = prefix + "_" + s.uploads.size() + ".jpg";
        s.uploads.put(name, data);
        return name;
    }

    /** userName, circleId: per syllabus of the circle, the hours required and done. */
    private Reply portfolio(Req r) {
        ObjectNode u = r.user("userName");
        ObjectNode c = member(r.lng("circleId", 0), u);
        return ok(o("studyPortfolioEntryMap", o("studyPortfolioList", o("studyPortfolioItems", statistics(c, u)))));
    }

    /** userId: the hours done in each of the user's circles, and their sum. */
    private Reply proofOfHours(Req r) {
        ObjectNode u = userOf(r.need("userId"));
        ArrayNode list = M.createArrayNode();
        double total = 0;
        for (ObjectNode c : circlesOf(u)) {
            double done = 0;
            for (ObjectNode st : statistics(c, u)) done += st.get("finishedLength").asDouble();
            total += done;
            list.add(o("circleId", c.get("circleId"), "clusterName", c.get("clusterName"), "hours", done));
        }
        return ok(o("proofOfAcademicHoursMap", o("userId", u.get("userId"), "realName", u.get("realName"),
                "totalHours", total, "circleList", list)));
    }

    private Reply students(Req r) {
        ObjectNode c = s.get("clusters", "circleId", r.lng("circleId", 0));
        ArrayNode users = M.createArrayNode();
        for (JsonNode id : c.get("members")) {
            ObjectNode u = s.find("users", "userId", id.asLong());
            users.add(o("userId", u.get("userId"), "username", u.get("username"), "screenName", u.get("screenName"),
                    "accountPhotoUrl", s.photoUrl(u), "userType", u.get("userType")));
        }
        return ok(o("users", users));
    }

    /** baseIndex, exRes: the signed-in user's buddies from baseIndex up to (not including) exRes. */
    private Reply buddies(Req r) {
        List<ObjectNode> all = new ArrayList<>();
        for (long id : buddyIds(r.user())) {
            ObjectNode u = s.find("users", "userId", id);
            all.add(o("userId", id, "buddyName", u.get("username"), "buddyPhotoUrl", s.photoUrl(u),
                    "screenName", u.get("screenName")));
        }
        int from = r.num("baseIndex", 0);
        return ok(o("buddyInfo", o("totalCount", all.size(),
                "buddyInfo", o("buddyList", page(all, from, r.num("exRes", all.size()) - from)))));
    }

    private Set<Long> buddyIds(ObjectNode u) {
        Set<Long> ids = new LinkedHashSet<>();
        for (JsonNode id : u.get("buddies")) ids.add(id.asLong());
        return ids;
    }

    /** userName (user id), code, state: binds the WeChat account of the code to the user. */
    private Reply weChatBinding(Req r) {
        ObjectNode u = userOf(r.need("userName"));
        // The open id is built from the code itself, with no call to WeChat, so a given code can
        // be used again and always names the same account. WeChat's own OAuth hands out a code
        // that works only once and must be exchanged with WeChat for the openid.
        String openId = "wx-" + r.need("code");
        if (s.find("users", "wechatOpenId", openId) != null) throw new Fail(1, "该微信已绑定其他账号");
        u.put("wechatOpenId", openId);
        return ok("绑定成功", null);
    }

    /** code, state: signs in the user bound to the WeChat account of the code. */
    private Reply weChatLogin(Req r) {
        ObjectNode u = s.find("users", "wechatOpenId", "wx-" + r.need("code"));
        if (u == null) throw new Fail(1, "该微信未绑定账号");
        String token = s.newSession(u);
        Reply reply = ok(o("weChatLogDetail", o("userId", u.get("userId"), "username", u.get("username"),
                "screenName", u.get("screenName"), "masuss", token)));
        reply.headers.put("Set-Cookie", "MASUSS=" + token);
        return reply;
    }

    /** identifieType (the mobile), type, token, isAudio: sends a code, kept as for Send_SMS_LOOPJ. */
    private Reply smsCode(Req r) {
        String mobile = mobile(r, "identifieType");
        s.sendSms(mobile);
        return ok(r.bool("isAudio") ? "语音验证码已发送" : "验证码已发送",
                mobile.substring(0, 3) + "****" + mobile.substring(7));
    }

    private String mobile(Req r, String param) {
        String m = r.need(param);
        if (!m.matches("1\\d{10}")) throw new Fail(1, "手机号格式不正确");
        return m;
    }

    /** number: an unused card joins the signed-in user to its circle; a used one answers AlertType A1. */
    private Reply useCard(Req r) {
        ObjectNode u = r.user();
        ObjectNode card = s.find("studyCards", "number", r.need("number"));
        if (card == null) throw new Fail(1, "学习卡不存在");
        if (card.get("usedBy").asLong() != 0) return new Reply(o("Code", 2, "Message", "该学习卡已被使用", "AlertType", "A1"));
        ObjectNode c = s.get("clusters", "circleId", card.get("circleId").asLong());
        if (isMember(c, u)) throw new Fail(3, "您已在该班级中");
        card.put("usedBy", u.get("userId").asLong());
        ((ArrayNode) c.get("members")).add(u.get("userId").asLong());
        return ok("绑定成功", o("useCourseCardMap", o("clusterDTO", o("circleId", c.get("circleId"),
                "clusterName", c.get("clusterName"), "confineEnabled", c.get("confineEnabled"),
                "circlePlanStatus", c.get("circlePlanStatus"), "ttcdw", c.get("ttcdw")))));
    }

    // ---- article ----

    /** The projectId the app sends is its current project, a circle (Config.getProjectId): that circle's project. */
    private long project(Req r) {
        return s.get("clusters", "circleId", r.lng("projectId", 0)).get("projectId").asLong();
    }

    private Reply recommended(Req r) {
        long projectId = project(r);
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode a : s.where("articles", a -> a.get("projectId").asLong() == projectId
                && a.get("recommended").asBoolean())) {
            list.add(articleRow(a));
        }
        return ok(list);
    }

    /** classId (catalog; none = all), page (from 1), pageSize. */
    private Reply articles(Req r) {
        long classId = r.lng("classId", 0);
        List<ObjectNode> all = new ArrayList<>();
        for (ObjectNode a : s.where("articles", a -> classId == 0 || a.get("catalogId").asLong() == classId)) all.add(articleRow(a));
        all.sort((a, b) -> b.get("publishTime").asText().compareTo(a.get("publishTime").asText()));
        int size = r.num("pageSize", 20);
        return ok(o("totalCount", all.size(), "commonArticles", page(all, (r.num("page", 1) - 1) * size, size)));
    }

    private ObjectNode articleRow(ObjectNode a) {
        return o("articleId", a.get("articleId"), "catalogId", a.get("catalogId"), "title", a.get("title"),
                "summary", a.get("summary"), "author", a.get("author"), "publishTime", a.get("publishTime"),
                "viewCount", a.get("viewCount"));
    }

    /** articleId: the article, its view count raised by this read. */
    private Reply articleDetail(Req r) {
        ObjectNode a = s.get("articles", "articleId", r.lng("articleId", 0));
        a.put("viewCount", a.get("viewCount").asInt() + 1);
        ObjectNode v = articleRow(a);
        v.put("content", a.get("content").asText());
        return ok(v);
    }

    // ---- talk ----

    /** start, limit: newest first, with praise and comment counts. */
    private Reply talks(Req r) {
        ObjectNode me = r.user();
        List<ObjectNode> all = new ArrayList<>();
        for (JsonNode t : s.list("talks")) {
            ObjectNode author = s.find("users", "userId", t.get("userId").asLong());
            long id = t.get("talkId").asLong();
            all.add(0, o("talkId", id, "content", t.get("content"), "createTime", t.get("createTime"),
                    "accountId", author.get("userId"), "userName", author.get("username"), "screenName", author.get("screenName"),
                    "accountPhotoUrl", s.photoUrl(author), "praiseCount", t.get("praisedBy").size(),
                    "isPraised", ids(t.get("praisedBy")).contains(me.get("userId").asLong()),
                    "commentCount", s.where("talkComments", c -> c.get("talkId").asLong() == id).size()));
        }
        return ok(o("talkListMap", o("totalCount", all.size(),
                "talkList", o("talkItemList", page(all, r.num("start", 0), r.num("limit", 20))))));
    }

    /** talkId, start, limit: the talk's comments in order. */
    private Reply talkDetail(Req r) {
        long talkId = s.get("talks", "talkId", r.lng("talkId", 0)).get("talkId").asLong();
        List<ObjectNode> all = new ArrayList<>();
        for (ObjectNode c : s.where("talkComments", c -> c.get("talkId").asLong() == talkId)) {
            ObjectNode author = s.find("users", "userId", c.get("userId").asLong());
            ObjectNode to = s.find("users", "userId", c.get("replyToUserId").asLong());
            all.add(o("replyTalkId", c.get("replyTalkId"), "talkId", talkId, "content", c.get("content"),
                    "createTime", c.get("createTime"), "accountId", author.get("userId"), "userName", author.get("username"),
                    "screenName", author.get("screenName"), "replyToScreenName", to == null ? "" : to.get("screenName").asText()));
        }
        return ok(o("talkCommentMap", o("totalCount", all.size(),
                "talkCommentList", o("talkComments", page(all, r.num("start", 0), r.num("limit", 20))))));
    }

    private Reply writeTalk(Req r) {
        ObjectNode me = r.user();
        s.list("talks").add(o("talkId", s.nextId("talks", "talkId"), "userId", me.get("userId"),
                "content", r.need("content"), "createTime", StandInServer.now(), "praisedBy", M.createArrayNode()));
        return ok("发表成功", null);
    }

    private Reply praiseTalk(Req r) {
        long me = r.user().get("userId").asLong();
        ArrayNode by = (ArrayNode) s.get("talks", "talkId", r.lng("talkId", 0)).get("praisedBy");
        if (ids(by).contains(me)) throw new Fail(1, "您已经赞过了");
        by.add(me);
        return ok("点赞成功", null);
    }

    /** talkId: the author's own talk, with its comments. */
    private Reply deleteTalk(Req r) {
        ObjectNode t = s.get("talks", "talkId", r.lng("talkId", 0));
        if (t.get("userId").asLong() != r.user().get("userId").asLong()) throw new Fail(2, "只能删除自己的说说");
        long id = t.get("talkId").asLong();
        s.remove("talks", "talkId", id);
        while (s.remove("talkComments", "talkId", id)) ;
        return ok("删除成功", null);
    }

    /** replyType ("talk" or "reply"), talk (the text), talkId, replyTalkId (the comment answered), talkContent (its author's name). */
    private Reply replyTalk(Req r) {
        ObjectNode me = r.user();
        long talkId = s.get("talks", "talkId", r.lng("talkId", 0)).get("talkId").asLong();
        long to = 0;
        if ("reply".equals(r.str("replyType"))) to = s.get("talkComments", "replyTalkId", r.lng("replyTalkId", 0)).get("userId").asLong();
        long id = s.nextId("talkComments", "replyTalkId");
        s.list("talkComments").add(o("replyTalkId", id, "talkId", talkId, "userId", me.get("userId"),
                "content", r.need("talk"), "replyToUserId", to, "createTime", StandInServer.now()));
        return ok("回复成功", o("replyTalkMap", o("replyTalkId", id)));
    }

    /** replyTalkId, talkId, type: by the comment's author or the talk's. */
    private Reply deleteTalkComment(Req r) {
        long me = r.user().get("userId").asLong();
        ObjectNode c = s.get("talkComments", "replyTalkId", r.lng("replyTalkId", 0));
        ObjectNode t = s.get("talks", "talkId", c.get("talkId").asLong());
        if (c.get("userId").asLong() != me && t.get("userId").asLong() != me) throw new Fail(2, "无权删除该评论");
        s.remove("talkComments", "replyTalkId", c.get("replyTalkId").asLong());
        return ok("删除成功", null);
    }

    // ---- circles and courses ----

    private boolean isMember(ObjectNode c, ObjectNode u) {
        return ids(c.get("members")).contains(u.get("userId").asLong());
    }

    private ObjectNode member(long circleId, ObjectNode u) {
        ObjectNode c = s.get("clusters", "circleId", circleId);
        if (!isMember(c, u)) throw new Fail(1, "您不是该班级的学员");
        return c;
    }

    private List<ObjectNode> circlesOf(ObjectNode u) {
        return s.where("clusters", c -> isMember(c, u));
    }

    private Reply myClusters(Req r) {
        ObjectNode me = r.user();
        ArrayNode list = M.createArrayNode();
        for (ObjectNode c : circlesOf(me)) list.add(clusterView(c, me));
        return ok(o("list", list));
    }

    private ObjectNode clusterView(ObjectNode c, ObjectNode u) {
        ObjectNode p = s.find("projects", "projectId", c.get("projectId").asLong());
        return o("circleId", c.get("circleId"), "clusterId", c.get("circleId"), "clusterName", c.get("clusterName"),
                "projectId", c.get("projectId"), "projectName", p.get("projectName"), "chatGroupId", c.get("chatGroupId"),
                "confineEnabled", c.get("confineEnabled"), "ttcdw", c.get("ttcdw"), "circlePlanStatus", c.get("circlePlanStatus"),
                "startTime", c.get("startTime"), "endTime", c.get("endTime"),
                "myCircleStatisticInfo", o("statisticList", statistics(c, u)));
    }

    /** Per syllabus: hours required, and hours done (each of the user's courses counts its length times its progress). */
    private List<ObjectNode> statistics(ObjectNode c, ObjectNode u) {
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode sy : c.get("syllabuses")) {
            double done = 0;
            for (ObjectNode course : myCourses(u, c.get("circleId").asLong(), sy.get("syllabusId").asLong())) {
                done += course.get("length").asDouble() * courseProgress(u, course) / 100;
            }
            list.add(o("syllabusId", sy.get("syllabusId"), "syllabusName", sy.get("syllabusName"),
                    "syllabusType", sy.get("syllabusType"), "requireLength", sy.get("requireLength"),
                    "finishedLength", Math.round(done * 10) / 10.0));
        }
        return list;
    }

    /** The user's courses of a syllabus: the required ones and those selected. */
    private List<ObjectNode> myCourses(ObjectNode u, long circleId, long syllabusId) {
        List<Long> chosen = ids(selection(u, circleId, syllabusId).get("courseIds"));
        return s.where("courses", x -> x.get("circleId").asLong() == circleId && x.get("syllabusId").asLong() == syllabusId
                && ("必修".equals(x.get("categoryRemark").asText()) || chosen.contains(x.get("courseId").asLong())));
    }

    private ObjectNode selection(ObjectNode u, long circleId, long syllabusId) {
        String name = u.get("username").asText();
        for (ObjectNode x : s.where("selections", x -> x.get("username").asText().equals(name)
                && x.get("circleId").asLong() == circleId && x.get("syllabusId").asLong() == syllabusId)) {
            return x;
        }
        ObjectNode x = o("username", name, "circleId", circleId, "syllabusId", syllabusId, "courseIds", M.createArrayNode());
        s.list("selections").add(x);
        return x;
    }

    private List<ObjectNode> contentsOf(ObjectNode course) {
        return s.where("courseContents", x -> x.get("courseId").asLong() == course.get("courseId").asLong());
    }

    private ObjectNode progressOf(ObjectNode u, long contentId) {
        String name = u.get("username").asText();
        List<ObjectNode> l = s.where("progress", p -> p.get("username").asText().equals(name)
                && p.get("courseContentId").asLong() == contentId);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Percent of a content studied: 100 when finished, else minutes over its duration. */
    private int contentProgress(ObjectNode u, ObjectNode content) {
        ObjectNode p = progressOf(u, content.get("courseContentId").asLong());
        if (p == null) return 0;
        if (p.get("finished").asBoolean()) return 100;
        return (int) Math.min(100, p.get("studyMins").asLong() * 100 / Math.max(1, content.get("duration").asLong()));
    }

    private int courseProgress(ObjectNode u, ObjectNode course) {
        List<ObjectNode> cs = contentsOf(course);
        int sum = 0;
        for (ObjectNode c : cs) sum += contentProgress(u, c);
        return cs.isEmpty() ? 0 : sum / cs.size();
    }

    private ObjectNode contentView(ObjectNode u, ObjectNode c, ObjectNode course) {
        ObjectNode f = s.find("files", "name", c.get("file").asText());
        return o("courseContentId", c.get("courseContentId"), "courseId", c.get("courseId"), "courseName", course.get("courseName"),
                "contentTitle", c.get("contentTitle"), "videoUrl", s.fileUrl(c.get("file").asText()),
                "duration", c.get("duration"), "fileSize", f == null ? 0 : f.get("size").asLong(),
                "studyProgress", String.valueOf(contentProgress(u, c)));
    }

    private ObjectNode courseView(ObjectNode u, ObjectNode course) {
        ObjectNode v = course.deepCopy();
        v.remove("viewCount");
        v.put("progress", courseProgress(u, course));
        v.put("isCompleted", courseProgress(u, course) == 100 ? "true" : "false");
        return v;
    }

    /** circleId: the signed-in user's latest study in the circle, unless turned off by offLastStudy. */
    private Reply lastStudy(Req r) {
        ObjectNode me = r.user();
        long circleId = member(r.lng("circleId", 0), me).get("circleId").asLong();
        ObjectNode last = null;
        for (ObjectNode p : s.where("progress", p -> p.get("username").asText().equals(me.get("username").asText())
                && p.get("circleId").asLong() == circleId)) {
            if (last == null || p.get("time").asText().compareTo(last.get("time").asText()) > 0) last = p;
        }
        ObjectNode view = null;
        if (last != null) {
            ObjectNode c = s.find("courseContents", "courseContentId", last.get("courseContentId").asLong());
            ObjectNode course = s.find("courses", "courseId", c.get("courseId").asLong());
            boolean off = false;
            for (JsonNode x : s.list("lastStudyOff")) {
                off |= x.get("username").asText().equals(me.get("username").asText()) && x.get("circleId").asLong() == circleId
                        && x.get("syllabusId").asLong() == course.get("syllabusId").asLong();
            }
            if (!off) {
                view = contentView(me, c, course);
                view.put("syllabusId", course.get("syllabusId").asLong());
                view.put("studyTime", last.get("time").asText());
            }
        }
        return ok(o("lastStudy", view));
    }

    private Reply offLastStudy(Req r) {
        ObjectNode me = r.user();
        member(r.lng("circleId", 0), me);
        s.list("lastStudyOff").add(o("username", me.get("username"), "circleId", r.lng("circleId", 0),
                "syllabusId", r.lng("syllabusId", 0)));
        return ok(null);
    }

    /** userName, courseId, syllabusId: the course and its contents with the user's progress. */
    private Reply courseInfo(Req r) {
        ObjectNode u = r.user("userName");
        ObjectNode course = s.get("courses", "courseId", r.lng("courseId", 0));
        member(course.get("circleId").asLong(), u);
        ArrayNode contents = M.createArrayNode();
        for (ObjectNode c : contentsOf(course)) contents.add(contentView(u, c, course));
        return ok(o("courseInfoEntryMap", o("courseInfo", courseView(u, course),
                "courseContentList", o("courseContents", contents))));
    }

    private Reply oneContent(Req r) {
        ObjectNode me = r.user();
        ObjectNode c = s.get("courseContents", "courseContentId", r.lng("courseContentId", 0));
        ObjectNode course = s.find("courses", "courseId", c.get("courseId").asLong());
        member(course.get("circleId").asLong(), me);
        return ok(o("resourceContentMap", o("courseContent", contentView(me, c, course))));
    }

    /** resourceIds "4001,4002": each content's file size in bytes. */
    private Reply contentSizes(Req r) {
        ObjectNode sizes = M.createObjectNode();
        for (String id : r.need("resourceIds").split(",")) {
            ObjectNode c = s.get("courseContents", "courseContentId", id.trim());
            sizes.put(id.trim(), s.get("files", "name", c.get("file").asText()).get("size").asLong());
        }
        return ok(o("sizeMap", sizes));
    }

    /** start, limit, circleId, syllabusId, isCompleted (true/false, else all), categoryId or categoryRemark. */
    private Reply myCourses(Req r) {
        ObjectNode me = r.user();
        long circleId = member(r.lng("circleId", 0), me).get("circleId").asLong();
        String done = r.str("isCompleted"), remark = r.str("categoryRemark");
        long categoryId = r.lng("categoryId", 0);
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode c : myCourses(me, circleId, r.lng("syllabusId", 0))) {
            ObjectNode v = courseView(me, c);
            if ((done.equals("true") || done.equals("false")) && !done.equals(v.get("isCompleted").asText())) continue;
            if (categoryId > 0 && c.get("categoryId").asLong() != categoryId) continue;
            if (!remark.isEmpty() && !remark.equals(c.get("categoryRemark").asText())) continue;
            rows.add(v);
        }
        return ok(o("studyCenterInfo", o("totalCount", rows.size(),
                "studyCenterList", o("studyCenterForMobileList", page(rows, r.num("start", 0), r.num("limit", 20))))));
    }

    /** circleId, syllabusId, courseId (a live id): the live and the user's watched minutes. */
    private Reply liveItem(Req r) {
        ObjectNode me = r.user();
        member(r.lng("circleId", 0), me);
        return ok(o("studyCenterInfos", o("studyCenterList", liveView(me, s.get("lives", "liveId", r.lng("courseId", 0))))));
    }

    private ObjectNode liveView(ObjectNode u, ObjectNode l) {
        int mins = 0;
        for (JsonNode w : l.get("watchMins")) if (w.get("userId").asLong() == u.get("userId").asLong()) mins += w.get("mins").asInt();
        return o("courseId", l.get("liveId"), "courseName", l.get("title"), "teacherName", l.get("teacherName"),
                "circleId", l.get("circleId"), "syllabusId", l.get("syllabusId"), "liveRecordCourseId", l.get("liveRecordCourseId"),
                "startTime", l.get("startTime"), "endTime", l.get("endTime"), "length", l.get("length"), "watchMins", mins);
    }

    /** start, limit, startTime, endTime: lives of the user's circles beginning in that window. */
    private Reply wideLive(Req r) {
        ObjectNode me = r.user();
        String from = r.str("startTime"), to = r.str("endTime");
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode l : s.where("lives", x -> true)) {
            String t = l.get("startTime").asText();
            if (isMember(s.find("clusters", "circleId", l.get("circleId").asLong()), me)
                    && (from.isEmpty() || t.compareTo(from) >= 0) && (to.isEmpty() || t.compareTo(to) <= 0)) {
                rows.add(liveView(me, l));
            }
        }
        return ok(o("totalCount", rows.size(), "liveList", page(rows, r.num("start", 0), r.num("limit", 20))));
    }

    /** userName, courseId, start, limit: newest first, each with its replies. */
    private Reply courseComments(Req r) {
        ObjectNode me = r.user("userName");
        long courseId = s.get("courses", "courseId", r.lng("courseId", 0)).get("courseId").asLong();
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode c : s.where("courseComments", c -> c.get("courseId").asLong() == courseId)) {
            ArrayNode responses = M.createArrayNode();
            for (JsonNode x : c.get("responses")) {
                ObjectNode a = s.userByName(x.get("username").asText());
                responses.add(o("responseId", x.get("responseId"), "userName", a.get("username"), "screenName", a.get("screenName"),
                        "content", x.get("content"), "replyToScreenName", x.path("replyTo").asText(), "createTime", x.get("createTime")));
            }
            ObjectNode a = s.userByName(c.get("username").asText());
            rows.add(0, o("commentId", c.get("commentId"), "courseId", courseId, "content", c.get("content"),
                    "userName", a.get("username"), "screenName", a.get("screenName"), "accountPhotoUrl", s.photoUrl(a),
                    "createTime", c.get("createTime"), "canDelete", a.get("userId").equals(me.get("userId")),
                    "courseCommentResponseList", o("courseCommentResponses", responses)));
        }
        return ok(o("courseCommentEntryMap", o("totalCount", rows.size(),
                "courseCommentList", o("courseComments", page(rows, r.num("start", 0), r.num("limit", 20))))));
    }

    /** userId (the user name), courseId, message. */
    private Reply addComment(Req r) {
        ObjectNode u = r.user("userId");
        ObjectNode course = s.get("courses", "courseId", r.lng("courseId", 0));
        member(course.get("circleId").asLong(), u);
        s.list("courseComments").add(o("commentId", s.nextId("courseComments", "commentId"), "courseId", course.get("courseId"),
                "username", u.get("username"), "content", r.need("message"), "createTime", StandInServer.now(),
                "responses", M.createArrayNode()));
        return ok("评论成功", null);
    }

    /** userName, commentId, content, and for replyToComment responseId (the reply answered). */
    private Reply replyComment(Req r) {
        ObjectNode u = r.user("userName");
        ObjectNode c = s.get("courseComments", "commentId", r.lng("commentId", 0));
        String to = "";
        if (r.name.equals("replyToComment")) {
            ObjectNode x = response(r.lng("responseId", 0));
            if (x == null) throw new Fail(1, "回复不存在");
            to = s.userByName(x.get("username").asText()).get("screenName").asText();
        }
        long id = 0;
        for (JsonNode cc : s.list("courseComments")) for (JsonNode x : cc.get("responses")) id = Math.max(id, x.get("responseId").asLong());
        ObjectNode reply = o("responseId", id + 1, "username", u.get("username"), "content", r.need("content"),
                "replyTo", to, "createTime", StandInServer.now());
        ((ArrayNode) c.get("responses")).add(reply);
        return ok("回复成功", o("replyResult", o("responseId", id + 1, "commentId", c.get("commentId"),
                "content", reply.get("content"), "createTime", reply.get("createTime"))));
    }

    private ObjectNode response(long id) {
        for (JsonNode cc : s.list("courseComments")) {
            for (JsonNode x : cc.get("responses")) if (x.get("responseId").asLong() == id) return (ObjectNode) x;
        }
        return null;
    }

    /** userName, responseId (the comment's id): the author's own comment. */
    private Reply deleteComment(Req r) {
        ObjectNode u = r.user("userName");
        ObjectNode c = s.get("courseComments", "commentId", r.lng("responseId", 0));
        if (!c.get("username").asText().equals(u.get("username").asText())) throw new Fail(2, "只能删除自己的评论");
        s.remove("courseComments", "commentId", c.get("commentId").asLong());
        return ok("删除成功", null);
    }

    /** userName, id: the author's own reply. */
    private Reply deleteResponse(Req r) {
        ObjectNode u = r.user("userName");
        long id = r.lng("id", 0);
        for (JsonNode cc : s.list("courseComments")) {
            ArrayNode rs = (ArrayNode) cc.get("responses");
            for (int i = 0; i < rs.size(); i++) {
                if (rs.get(i).get("responseId").asLong() != id) continue;
                if (!rs.get(i).get("username").asText().equals(u.get("username").asText())) throw new Fail(2, "只能删除自己的回复");
                rs.remove(i);
                return ok("删除成功", null);
            }
        }
        throw new Fail(1, "回复不存在");
    }

    /** userName: progress of each of the user's courses. */
    private Reply courseProgress(Req r) {
        ObjectNode u = r.user("userName");
        ArrayNode list = M.createArrayNode();
        for (ObjectNode c : circlesOf(u)) {
            for (JsonNode sy : c.get("syllabuses")) {
                for (ObjectNode course : myCourses(u, c.get("circleId").asLong(), sy.get("syllabusId").asLong())) {
                    list.add(o("courseId", course.get("courseId"), "courseName", course.get("courseName"), "circleId", c.get("circleId"),
                            "syllabusId", sy.get("syllabusId"), "length", course.get("length"), "progress", courseProgress(u, course)));
                }
            }
        }
        return ok(o("totalCount", list.size(), "progressList", list));
    }

    // ---- course selection ----

    private ObjectNode syllabus(ObjectNode c, long syllabusId) {
        for (JsonNode sy : c.get("syllabuses")) if (sy.get("syllabusId").asLong() == syllabusId) return (ObjectNode) sy;
        throw new Fail(1, "未找到 syllabusId=" + syllabusId);
    }

    /** The optional courses of a syllabus. */
    private List<ObjectNode> optional(long circleId, long syllabusId) {
        return s.where("courses", x -> x.get("circleId").asLong() == circleId && x.get("syllabusId").asLong() == syllabusId
                && !"必修".equals(x.get("categoryRemark").asText()));
    }

    /** circleId, syllabusId, username, start, limit, categoryId or categoryRemark: optional courses and the selection. */
    private Reply selectable(Req r) {
        ObjectNode u = r.user("username");
        ObjectNode c = member(r.lng("circleId", 0), u);
        long syllabusId = r.lng("syllabusId", 0);
        ObjectNode sy = syllabus(c, syllabusId);
        List<Long> chosen = chosen(u, c, sy);
        long categoryId = r.lng("categoryId", 0);
        String remark = r.str("categoryRemark");
        List<ObjectNode> rows = new ArrayList<>();
        List<Long> resIds = new ArrayList<>();
        for (ObjectNode x : optional(c.get("circleId").asLong(), syllabusId)) {
            boolean selected = chosen.contains(x.get("courseId").asLong());
            if (selected) resIds.add(x.get("syllabusResourceId").asLong());
            if (categoryId > 0 && x.get("categoryId").asLong() != categoryId) continue;
            if (!remark.isEmpty() && !remark.equals(x.get("categoryRemark").asText())) continue;
            ObjectNode v = courseView(u, x);
            v.put("selected", selected);
            rows.add(v);
        }
        return ok(o("circleCourseInfo", o("totalCount", rows.size(),
                "assessmentRequire", "选修课程不少于" + sy.get("minTotalLength").asInt() + "学时",
                "circleCourseList", o("circleCourseList", page(rows, r.num("start", 0), r.num("limit", 20))),
                "syllabusIdList", o("syllabusResIdList", resIds), "courseIdList", o("courseIdList", chosen))));
    }

    /** isId, syllabusId: the categories of the syllabus's optional courses. */
    private Reply categories(Req r) {
        return ok(o("map", o("categoryList", o("list", categoryList(coursesOfSyllabus(r))))));
    }

    /** isId, syllabusId: the category remarks (modules) of the syllabus's courses. */
    private Reply modules(Req r) {
        Set<String> remarks = new LinkedHashSet<>();
        for (ObjectNode x : coursesOfSyllabus(r)) remarks.add(x.get("categoryRemark").asText());
        return ok(o("map", o("categoryRemarkList", o("list", remarks))));
    }

    private ArrayNode categoryList(List<ObjectNode> courses) {
        ArrayNode list = M.createArrayNode();
        Set<Long> seen = new LinkedHashSet<>();
        for (ObjectNode x : courses) {
            if (seen.add(x.get("categoryId").asLong())) list.add(o("categoryId", x.get("categoryId"), "categoryName", x.get("categoryName")));
        }
        return list;
    }

    private List<ObjectNode> coursesOfSyllabus(Req r) {
        long syllabusId = r.lng("syllabusId", 0);
        List<ObjectNode> l = s.where("courses", x -> x.get("syllabusId").asLong() == syllabusId);
        if (l.isEmpty()) throw new Fail(1, "未找到 syllabusId=" + syllabusId);
        return l;
    }

    /** syllabusId, userName (user id): categories with the user's selection. */
    private Reply selectionModules(Req r) {
        ObjectNode u = userOf(r.need("userName"));
        List<ObjectNode> courses = coursesOfSyllabus(r);
        ObjectNode c = member(courses.get(0).get("circleId").asLong(), u);
        ObjectNode sy = syllabus(c, r.lng("syllabusId", 0));
        return ok(o("map", o("categoryInfoList", categoryList(courses), "courseIdList", chosen(u, c, sy),
                "assessmentRequire", "选修课程不少于" + sy.get("minTotalLength").asInt() + "学时")));
    }

    /** circleId, syllabusId: hours of the signed-in user's selection against the minimum. */
    private Reply selectedLength(Req r) {
        ObjectNode me = r.user();
        ObjectNode c = member(r.lng("circleId", 0), me);
        ObjectNode sy = syllabus(c, r.lng("syllabusId", 0));
        List<Long> chosen = chosen(me, c, sy);
        return ok(o("courseLengthInfo", o("totalLength", selectedHours(chosen, 0),
                "minTotalLength", sy.get("minTotalLength").asDouble(), "selectedCourseIdList", o("courseIdList", chosen))));
    }

    private List<Long> chosen(ObjectNode u, ObjectNode c, ObjectNode sy) {
        return ids(selection(u, c.get("circleId").asLong(), sy.get("syllabusId").asLong()).get("courseIds"));
    }

    private double selectedHours(List<Long> chosen, long without) {
        double sum = 0;
        for (long id : chosen) if (id != without) sum += s.get("courses", "courseId", id).get("length").asDouble();
        return sum;
    }

    /** username, circleId, syllabusId, courseId: whether the selection still reaches the minimum without that course. */
    private Reply judgeDelete(Req r) {
        ObjectNode u = r.user("username");
        ObjectNode c = member(r.lng("circleId", 0), u);
        ObjectNode sy = syllabus(c, r.lng("syllabusId", 0));
        List<Long> chosen = chosen(u, c, sy);
        double rest = selectedHours(chosen, s.get("courses", "courseId", r.lng("courseId", 0)).get("courseId").asLong());
        return ok(o("delResSelectionResult", o("reach", rest >= sy.get("minTotalLength").asDouble(), "remainLength", rest)));
    }

    /** userName, circleId, syllabusId, contentIds (syllabus resource ids), and courseIds: added to the selection. */
    private Reply saveSelection(Req r) {
        ObjectNode u = r.user("userName");
        ObjectNode c = member(r.lng("circleId", 0), u);
        long syllabusId = syllabus(c, r.lng("syllabusId", 0)).get("syllabusId").asLong();
        ArrayNode chosen = (ArrayNode) selection(u, c.get("circleId").asLong(), syllabusId).get("courseIds");
        List<ObjectNode> add = new ArrayList<>();
        for (String id : (r.str("contentIds") + "," + r.str("courseIds")).split(",")) {
            if (id.trim().isEmpty()) continue;
            ObjectNode x = s.find("courses", "syllabusResourceId", id.trim());
            if (x == null) x = s.find("courses", "courseId", id.trim());
            if (x == null || x.get("syllabusId").asLong() != syllabusId || "必修".equals(x.get("categoryRemark").asText())) {
                throw new Fail(1, "课程不可选: " + id.trim());
            }
            add.add(x);
        }
        if (add.isEmpty()) throw new Fail(1, "请选择课程");
        for (ObjectNode x : add) if (!ids(chosen).contains(x.get("courseId").asLong())) chosen.add(x.get("courseId").asLong());
        return ok("选课成功", null);
    }

    /** userName, circleId, syllabusId, resourceId (syllabus resource id), or courseId: removed from the selection. */
    private Reply deleteSelection(Req r) {
        ObjectNode u = r.user("userName");
        ObjectNode c = member(r.lng("circleId", 0), u);
        ArrayNode chosen = (ArrayNode) selection(u, c.get("circleId").asLong(), r.lng("syllabusId", 0)).get("courseIds");
        ObjectNode x = s.find("courses", "syllabusResourceId", r.lng("resourceId", 0));
        if (x == null) x = s.find("courses", "courseId", r.lng("courseId", 0));
        for (int i = 0; x != null && i < chosen.size(); i++) {
            if (chosen.get(i).asLong() == x.get("courseId").asLong()) {
                chosen.remove(i);
                return ok("删除成功", null);
            }
        }
        throw new Fail(1, "该课程未选");
    }

    // ---- notices, statistics, progress ----

    /** circleId, type (notice or plan), start, limit: newest first, with the signed-in user's read flag. */
    private Reply notices(Req r) {
        ObjectNode me = r.user();
        long circleId = member(r.lng("circleId", 0), me).get("circleId").asLong();
        String type = r.str("type");
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode n : s.where("notices", n -> n.get("circleId").asLong() == circleId
                && (type.isEmpty() || type.equals(n.get("type").asText())))) {
            rows.add(o("noticeAndPlanId", n.get("noticeAndPlanId"), "title", n.get("title"), "publisher", n.get("publisher"),
                    "publishTime", n.get("publishTime"), "read", ids(n.get("readBy")).contains(me.get("userId").asLong())));
        }
        rows.sort((a, b) -> b.get("publishTime").asText().compareTo(a.get("publishTime").asText()));
        return ok(o("noticeAndPlanEntryList", o("totalCount", rows.size(),
                "noticeAndPlanEntry", o("noticeAndPlanList", page(rows, r.num("start", 0), r.num("limit", 20))))));
    }

    /** userName, circleId, noticeAndPlanId: the notice, now read by the user. */
    private Reply noticeDetail(Req r) {
        ObjectNode u = r.user("userName");
        ObjectNode n = s.get("notices", "noticeAndPlanId", r.lng("noticeAndPlanId", 0));
        member(n.get("circleId").asLong(), u);
        if (!ids(n.get("readBy")).contains(u.get("userId").asLong())) ((ArrayNode) n.get("readBy")).add(u.get("userId").asLong());
        ObjectNode v = n.deepCopy();
        v.remove("readBy");
        return ok(o("noticePlanDetail", v));
    }

    /** courseId, syllabusId, circleId: counts a visit and hands out the video cookie. */
    private Reply courseStatics(Req r) {
        ObjectNode me = r.user();
        ObjectNode course = s.get("courses", "courseId", r.lng("courseId", 0));
        member(course.get("circleId").asLong(), me);
        course.put("viewCount", course.get("viewCount").asInt() + 1);
        Reply reply = ok(o("courseId", course.get("courseId"), "viewCount", course.get("viewCount")));
        reply.headers.put("Set-Cookie", "SCFUCKP=" + UUID.randomUUID().toString().replace("-", ""));
        return reply;
    }

    /**
     * resourceId, circleId, and studyMins (offline) or isFinish + timeComplete (online: the
     * uploads pending, one minute each): adds to the user's minutes; Data.map.progress in percent.
     */
    private Reply studyProgress(Req r) {
        ObjectNode me = r.user();
        ObjectNode c = s.get("courseContents", "courseContentId", r.lng("resourceId", 0));
        ObjectNode course = s.find("courses", "courseId", c.get("courseId").asLong());
        long circleId = member(r.lng("circleId", 0), me).get("circleId").asLong();
        if (course.get("circleId").asLong() != circleId) throw new Fail(1, "课程不在该班级中");
        ObjectNode p = progressOf(me, c.get("courseContentId").asLong());
        if (p == null) {
            p = o("username", me.get("username"), "courseContentId", c.get("courseContentId"), "circleId", circleId,
                    "studyMins", 0, "finished", false);
            s.list("progress").add(p);
        }
        long mins = r.name.equals("offlineStudyProgress") ? r.lng("studyMins", 0) : Math.max(1, r.lng("timeComplete", 1));
        p.put("studyMins", p.get("studyMins").asLong() + mins);
        p.put("finished", p.get("finished").asBoolean() || r.bool("isFinish"));
        p.put("time", StandInServer.now());
        return ok(o("map", o("progress", contentProgress(me, c), "studyMins", p.get("studyMins"))));
    }

    /** circleId, liveCourseId, liveRecordCourseId: one watched minute of a live or its recording. */
    private Reply ondemandTiming(Req r) {
        ObjectNode me = r.user();
        ObjectNode l = s.get("lives", "liveId", r.lng("liveCourseId", 0));
        member(l.get("circleId").asLong(), me);
        if (r.lng("liveRecordCourseId", 0) != 0 && r.lng("liveRecordCourseId", 0) != l.get("liveRecordCourseId").asLong()) {
            throw new Fail(1, "未找到 liveRecordCourseId=" + r.str("liveRecordCourseId"));
        }
        ((ArrayNode) l.get("watchMins")).add(o("userId", me.get("userId"), "mins", 1));
        ObjectNode v = liveView(me, l);
        return ok(o("map", o("progress", (int) Math.min(100, v.get("watchMins").asLong() * 100 / l.get("length").asLong()),
                "studyMins", v.get("watchMins"))));
    }

    /** id: the signed-in user supports a homework or paper once. */
    private Reply support(Req r, String list) {
        long me = r.user().get("userId").asLong();
        ArrayNode by = (ArrayNode) s.get(list, "id", r.lng("id", 0)).get("supporters");
        if (ids(by).contains(me)) throw new Fail(1, "您已经点过赞了");
        by.add(me);
        return ok("点赞成功", null);
    }

    /** id, circleId: a teacher of the circle turns the recommendation on or off. */
    private Reply recommend(Req r, String list) {
        ObjectNode me = r.user();
        ObjectNode x = s.get(list, "id", r.lng("id", 0));
        member(x.get("circleId").asLong(), me);
        if (!"teacher".equals(me.get("userType").asText())) throw new Fail(2, "只有辅导老师可以推荐");
        x.put("recommended", !x.get("recommended").asBoolean());
        return ok(x.get("recommended").asBoolean() ? "推荐成功" : "已取消推荐", null);
    }

    private static List<Long> ids(JsonNode array) {
        List<Long> l = new ArrayList<>();
        for (JsonNode n : array) l.add(n.asLong());
        return l;
    }
}
