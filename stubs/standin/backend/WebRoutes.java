// Stand-in backend routes /web/<ApiUrl constant> for the app's loopj calls (see StandInServer).
package standin.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static standin.backend.StandInServer.M;
import static standin.backend.StandInServer.o;
import static standin.backend.StandInServer.ok;

final class WebRoutes {

    private final StandInServer s;
    private final Map<String, Integer> smsSent = new HashMap<>();

    WebRoutes(StandInServer s) {
        this.s = s;
    }

    StandInServer.Reply handle(StandInServer.Req r) throws Exception {
        switch (r.name) {
            case "Send_SMS_LOOPJ": return sendSms(r);
            case "Verification_verification_CODE": return verifyCode(r);
            case "versionUpdate": return versionUpdate(r);
            case "yanxiu_harvest_comment_list": return thesisList(r);
            case "yanxiu_harvest_comment_Topics": return thesisTopic(r);
            case "yanxiu_harvest_comment_desc_list": return thesisComments(r);
            case "yanxiu_harvest_comment_desc_add_comment": return addThesisComment(r);
            case "yanxiu_harvest_comment_desc_delete_comment": return deleteThesisComment(r);
            case "exam_paper": return examPaper(r);
            case "exam_submit": return examSubmit(r);
            default: return null;
        }
    }

    // ---- SMS code and its check (forgotten password) ----

    /** mobile, token = md5("asasasas-message-as" + ct), ct, hasRegister, uvc: code 3 after 10 a day. */
    private StandInServer.Reply sendSms(StandInServer.Req r) {
        String mobile = r.need("mobile");
        if (!StandInServer.md5("asasasas-message-as" + r.str("ct")).equalsIgnoreCase(r.str("token"))) {
            throw new StandInServer.Fail(2, "非法请求");
        }
        if (r.bool("hasRegister") && !s.registered(mobile)) throw new StandInServer.Fail(1, "该手机号未注册");
        int sent = smsSent.getOrDefault(mobile, 0);
        if (sent >= 10) throw new StandInServer.Fail(3, "您当日累计获取验证码已达10次，请于24小时后重试！");
        smsSent.put(mobile, sent + 1);
        s.sendSms(mobile);
        return ok(r.bool("uvc") ? "语音验证码已发送" : "验证码已发送", null);
    }

    /** mobile, verifycode, source: the last code sent to that mobile gives an activeToken. */
    private StandInServer.Reply verifyCode(StandInServer.Req r) {
        String mobile = r.need("mobile");
        String code = s.smsCodes.get(mobile);
        if (code == null || !code.equals(r.str("verifycode"))) throw new StandInServer.Fail(1, "验证码错误");
        s.smsCodes.remove(mobile);
        String token = UUID.randomUUID().toString();
        return ok(o("map", o("activeToken", token, "mobile", mobile)));
    }

    // ---- version ----

    /** appType 1 (Android), versionNum = the app's version code, compared with the seed's version. */
    private StandInServer.Reply versionUpdate(StandInServer.Req r) {
        if (r.num("appType", 0) != 1) throw new StandInServer.Fail(1, "不支持的应用类型");
        JsonNode v = s.db.get("version");
        int mine = r.num("versionNum", 0);
        return ok(o("map", o("versionNum", v.get("versionNum").asInt(),
                "versionName", v.get("versionName").asText(),
                "versionDesc", v.get("versionDesc").asText(),
                "versionUrl", s.fileUrl(v.get("apk").asText()),
                "needUpdate", mine < v.get("versionNum").asInt(),
                "isNeedForcedUpdate", mine < v.get("minVersionNum").asInt())));
    }

    // ---- thesis evaluation ----

    /** start, limit, circleId, syllabusId: the circle's papers, each with its comment count and mean score. */
    private StandInServer.Reply thesisList(StandInServer.Req r) {
        long circleId = r.lng("circleId", 0), syllabusId = r.lng("syllabusId", 0);
        s.get("clusters", "circleId", circleId);
        ObjectNode me = r.userOrNull();
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode p : s.where("thesisPapers", p -> p.path("circleId").asLong() == circleId
                && (syllabusId <= 0 || p.path("syllabusId").asLong() == syllabusId))) {
            List<ObjectNode> cs = commentsOf(p.get("id").asLong());
            double sum = 0;
            boolean evaluated = false;
            for (ObjectNode c : cs) {
                sum += c.path("score").asDouble();
                evaluated |= me != null && c.path("userId").asLong() == me.path("userId").asLong();
            }
            ObjectNode author = s.find("users", "userId", p.path("userId").asLong());
            ObjectNode row = o("id", p.get("id"), "paperId", p.get("paperId"), "userId", p.get("userId"),
                    "title", p.get("title"), "submitTime", p.get("submitTime"),
                    "commentCount", cs.size(), "averageScore", cs.isEmpty() ? 0 : Math.round(sum / cs.size() * 10) / 10.0,
                    "isEvaluated", evaluated);
            putAuthor(row, author);
            rows.add(row);
        }
        return ok(o("map", o("totalCount", rows.size(),
                "dtoList", o("list", StandInServer.page(rows, r.num("start", 0), r.num("limit", 20))))));
    }

    /** circleId, thesisId, paperId, userId: the paper's question and the author's answer. */
    private StandInServer.Reply thesisTopic(StandInServer.Req r) throws Exception {
        ObjectNode p = s.get("thesisPapers", "id", r.lng("thesisId", 0));
        ObjectNode author = s.find("users", "userId", p.path("userId").asLong());
        ObjectNode q = o("id", p.get("id"), "content", p.get("question"),
                "accountAnswer", M.writeValueAsString(Collections.singletonList(p.get("answer").asText())));
        putAuthor(q, author);
        return ok(o("map", o("examPaperDTO", o("id", p.get("paperId"), "title", p.get("title"),
                "examTopicDTOs", o("list", Collections.singletonList(o("id", p.get("paperId"), "name", p.get("title"),
                        "questionDTOs", o("list", Collections.singletonList(q)))))))));
    }

    /** start, limit, circleId, thesisId: the paper's comments, newest first. */
    private StandInServer.Reply thesisComments(StandInServer.Req r) {
        long thesisId = r.lng("thesisId", 0);
        s.get("thesisPapers", "id", thesisId);
        ObjectNode me = r.userOrNull();
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode c : commentsOf(thesisId)) {
            ObjectNode row = c.deepCopy();
            row.put("accountId", c.path("userId").asText());
            row.put("canDelete", me != null && c.path("userId").asLong() == me.path("userId").asLong());
            putAuthor(row, s.find("users", "userId", c.path("userId").asLong()));
            rows.add(0, row);
        }
        return ok(o("map", o("totalCount", rows.size(),
                "dtoList", o("list", StandInServer.page(rows, r.num("start", 0), r.num("limit", 20))))));
    }

    /** circleId, thesisId, content, score (0-100) by the signed-in user. */
    private StandInServer.Reply addThesisComment(StandInServer.Req r) {
        ObjectNode me = r.user();
        long thesisId = r.lng("thesisId", 0);
        s.get("thesisPapers", "id", thesisId);
        String content = r.need("content");
        int score = r.num("score", -1);
        if (score < 0 || score > 100) throw new StandInServer.Fail(1, "请给出0到100的评分");
        long id = s.nextId("thesisComments", "id");
        s.list("thesisComments").add(o("id", id, "thesisId", thesisId, "userId", me.get("userId"),
                "content", content, "score", score, "commentTime", StandInServer.now()));
        return ok("评论成功", o("map", o("id", id)));
    }

    /** thesisCommentId: only the signed-in author may delete. */
    private StandInServer.Reply deleteThesisComment(StandInServer.Req r) {
        ObjectNode me = r.user();
        ObjectNode c = s.get("thesisComments", "id", r.lng("thesisCommentId", 0));
        if (c.path("userId").asLong() != me.path("userId").asLong()) throw new StandInServer.Fail(2, "只能删除自己的评论");
        s.remove("thesisComments", "id", c.get("id").asLong());
        return ok("删除成功", null);
    }

    private List<ObjectNode> commentsOf(long thesisId) {
        return s.where("thesisComments", c -> c.path("thesisId").asLong() == thesisId);
    }

    private void putAuthor(ObjectNode row, ObjectNode u) {
        if (u == null) return;
        row.put("userName", u.path("username").asText());
        row.put("screenName", u.path("screenName").asText());
        row.put("userScreenName", u.path("screenName").asText());
        row.put("accountPhotoUrl", s.photoUrl(u));
    }

    // ---- exam ----

    /** id (exam id), circleId: the paper with the signed-in user's answers, scores and review. */
    private StandInServer.Reply examPaper(StandInServer.Req r) {
        ObjectNode me = r.user();
        ObjectNode e = s.get("exams", "examId", r.lng("id", 0));
        ObjectNode sub = submission(e, me);
        ArrayNode topics = M.createArrayNode();
        for (JsonNode t : e.get("topics")) {
            ArrayNode qs = M.createArrayNode();
            for (JsonNode q : t.get("questions")) {
                ObjectNode row = o("id", q.get("id"), "type", q.get("type"), "rank", q.get("rank"),
                        "content", q.get("content"), "score", q.get("score"), "answer", q.get("answer").toString(),
                        "optionDTOs", o("list", q.path("options")));
                JsonNode given = sub == null ? null : sub.path("answers").get(q.get("id").asText());
                row.put("accountAnswer", given == null ? null : given.asText());
                JsonNode got = sub == null ? null : sub.path("scores").get(q.get("id").asText());
                if (got != null) row.set("accountScore", got);
                qs.add(row);
            }
            topics.add(o("id", t.get("id"), "name", t.get("name"), "questionDTOs", o("list", qs)));
        }
        ObjectNode paper = o("id", e.get("examId"), "title", e.get("title"), "startTime", e.get("startTime"),
                "endTime", e.get("endTime"), "accountTime", e.get("accountTime"), "totalScore", e.get("totalScore").asText(),
                "autoSubmit", e.get("autoSubmit"), "isAutoGrade", e.get("isAutoGrade"), "minWordsCount", e.get("minWordsCount"),
                "userScore", sub == null ? 0 : sub.get("userScore").asDouble(),
                "teacherReview", sub == null ? "" : sub.path("teacherReview").asText(),
                "examTopicDTOs", o("list", topics));
        return ok(o("map", o("uuid", e.get("uuid"), "examStatus", sub == null ? "0" : sub.get("examStatus").asText(),
                "examPaperDTO", paper)));
    }

    /**
     * uuid, circleId, autoSubmit, jsonObject = {"examId":..,"topicList":[{"topicId":..,"questionDTOs":
     * [{"id":..,"accountAnswer":"[\"0\"]"}]}]}, a choice given by its option positions. Objective and gap
     * questions score when the trimmed answers joined equal the key; essays wait for review ("1") unless the
     * exam grades them by length (isAutoGrade, minWordsCount); all scored gives "2".
     */
    private StandInServer.Reply examSubmit(StandInServer.Req r) throws Exception {
        ObjectNode me = r.user();
        ObjectNode e = s.get("exams", "uuid", r.need("uuid"));
        if (submission(e, me) != null) throw new StandInServer.Fail(2, "您已交卷，不能重复提交");
        Map<String, String> given = new HashMap<>();
        for (JsonNode t : M.readTree(r.need("jsonObject")).path("topicList")) {
            for (JsonNode q : t.path("questionDTOs")) given.put(q.path("id").asText(), q.path("accountAnswer").asText());
        }
        ObjectNode answers = M.createObjectNode(), scores = M.createObjectNode();
        double total = 0;
        boolean pending = false;
        for (JsonNode t : e.get("topics")) {
            for (JsonNode q : t.get("questions")) {
                String id = q.get("id").asText(), a = given.get(id);
                if (a == null) continue;
                answers.put(id, a);
                double got;
                if ("essay_question".equals(q.get("type").asText())) {
                    if (!e.get("isAutoGrade").asBoolean()) {
                        pending = true;
                        continue;
                    }
                    got = joined(a).length() >= e.get("minWordsCount").asInt() ? q.get("score").asDouble() : 0;
                } else {
                    got = joined(a).equals(joined(q.get("answer").toString())) ? q.get("score").asDouble() : 0;
                }
                scores.put(id, got);
                total += got;
            }
        }
        String status = pending ? "1" : "2";
        s.list("examSubmissions").add(o("examId", e.get("examId"), "userId", me.get("userId"),
                "circleId", r.lng("circleId", -1), "answers", answers, "scores", scores, "userScore", total,
                "examStatus", status, "teacherReview", "", "submitTime", StandInServer.now()));
        return ok("交卷成功，得分" + total + "分", o("map", o("userScore", total, "examStatus", status)));
    }

    private ObjectNode submission(ObjectNode exam, ObjectNode user) {
        List<ObjectNode> l = s.where("examSubmissions", x -> x.path("examId").asLong() == exam.get("examId").asLong()
                && x.path("userId").asLong() == user.get("userId").asLong());
        return l.isEmpty() ? null : l.get(0);
    }

    /** A JSON array of strings, trimmed and joined: ["A"," B"] gives "AB". */
    private static String joined(String jsonArray) {
        StringBuilder sb = new StringBuilder();
        try {
            for (JsonNode n : M.readTree(jsonArray)) sb.append(n.asText().trim());
        } catch (Exception e) {
            sb.append(jsonArray.trim());
        }
        return sb.toString();
    }
}
