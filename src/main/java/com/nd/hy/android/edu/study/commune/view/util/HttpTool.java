/*
 * Turns JSON response text from the app's server into the data-model objects in the imported model
 * package, and builds one JSON request body for saving homework. Most parsers follow the same
 * path: build a JSONObject from the text, walk down through "Data" and usually "map", read each
 * field only when isNull reports it present and non-null, and otherwise keep a per-field default.
 * Every method is static and shares no state, so calls may come in any order. Parsing errors are
 * caught inside each method and printed, and the caller gets null or a default value instead of an
 * exception.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.util.JsonWriter;

import com.nd.hy.android.commune.data.model.CareerDTO;
import com.nd.hy.android.commune.data.model.ClassDiscuss;
import com.nd.hy.android.commune.data.model.ClassDiscussAnnex;
import com.nd.hy.android.commune.data.model.ClassDiscussMap;
import com.nd.hy.android.commune.data.model.ClassDiscussReply;
import com.nd.hy.android.commune.data.model.CommonProblemDTO;
import com.nd.hy.android.commune.data.model.CourseArticle;
import com.nd.hy.android.commune.data.model.CourseArticleContent;
import com.nd.hy.android.commune.data.model.CourseContentForMobileDTO;
import com.nd.hy.android.commune.data.model.EExamPaperForAPPDTO;
import com.nd.hy.android.commune.data.model.EExamTopicDTO;
import com.nd.hy.android.commune.data.model.EHomeworkAllForAPPDTO;
import com.nd.hy.android.commune.data.model.EHomeworkForAPPDTO;
import com.nd.hy.android.commune.data.model.EQuestionDTO;
import com.nd.hy.android.commune.data.model.EnterLiveDto;
import com.nd.hy.android.commune.data.model.EnterRecordCourseForMobile;
import com.nd.hy.android.commune.data.model.Examination;
import com.nd.hy.android.commune.data.model.FileUpload;
import com.nd.hy.android.commune.data.model.LiveClassResult;
import com.nd.hy.android.commune.data.model.LiveCourseShowDTO;
import com.nd.hy.android.commune.data.model.LoveCourseBean;
import com.nd.hy.android.commune.data.model.MessagePushListModel;
import com.nd.hy.android.commune.data.model.ProjectClassPush;
import com.nd.hy.android.commune.data.model.ProjectInformationBean;
import com.nd.hy.android.commune.data.model.ProvinceDTO;
import com.nd.hy.android.commune.data.model.SaveCommitHomeWork;
import com.nd.hy.android.commune.data.model.SchoolLevelForMobileDTO;
import com.nd.hy.android.commune.data.model.SubjectDTO;
import com.nd.hy.android.commune.data.model.VersionUpdate;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * json数据解析
 */
public class HttpTool {

    /**
     * Holds no fields, so an instance carries nothing; every other member is static and is called
     * through the class name.
     */
    public HttpTool() {
    }

    /**
     * Reads the live-class progress counters from Data.map into a LiveClassResult. Code and
     * Message are optional at the top level, but Data and its "map" object must exist:
     * getJSONObject throws when either is missing, the catch prints it, and the method returns
     * null.
     */
    public static LiveClassResult getLiveClassResult(String httpString) {
        LiveClassResult liveClassResult = null;
        JSONObject jsonObj;
        int code;
        String msg;
        try {
            jsonObj = new JSONObject(httpString);
            // isNull is true both for an absent key and for an explicit JSON null, so
            // {"Code":null} and a response with no Code both give code 0.
            // getEnterRecordCourseForMobile uses -1 for the same case, so callers can't compare
            // the two defaults directly.
            if (!jsonObj.isNull("Code")) {
                code = jsonObj.getInt("Code");
            } else {
                code = 0;
            }
            if (!jsonObj.isNull("Message")) {
                msg = jsonObj.getString("Message");
            } else {
                msg = "";
            }
            JSONObject Data = jsonObj.getJSONObject("Data");
            JSONObject outerMapObj = Data.getJSONObject("map");
            // These defaults stand when the server leaves a counter out: false and 0. A map of
            // only {"totalCount":5} gives totalCount 5 and the other three counters 0.
            boolean isRequired = false;
            int totalCount = 0;
            int assessmentRequire = 0;
            int assessmentComplete = 0;
            if (!outerMapObj.isNull("isRequired")) {
                isRequired = outerMapObj.getBoolean("isRequired");
            }
            if (!outerMapObj.isNull("totalCount")) {
                totalCount = outerMapObj.getInt("totalCount");
            }
            if (!outerMapObj.isNull("assessmentRequire")) {
                assessmentRequire = outerMapObj.getInt("assessmentRequire");
            }
            if (!outerMapObj.isNull("assessmentComplete")) {
                assessmentComplete = outerMapObj.getInt("assessmentComplete");
            }
            liveClassResult = new LiveClassResult(msg, code, isRequired,
                    totalCount, assessmentRequire, assessmentComplete);
            return liveClassResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, because the try block returns on success.
        // liveClassResult is still null at that point, so any failure means a null result.
        return liveClassResult;
    }

    /**
     * Parses a page of live courses from Data.map.dtoList.list, where each array element wraps its
     * course in a nested "liveCourseShowDTO" object. Any missing level on that path throws, and
     * the method returns null.
     */
    public static List<LiveCourseShowDTO> getLiveClass(String httpString) {
        List<LiveCourseShowDTO> liveCourseShowDTOsList = null;
        JSONObject jsonObj;
        try {
            // The list is created before any parsing. An empty "list" array therefore gives an
            // empty list, not null, unlike getClassDiscussList and other parsers that turn an
            // empty result into null.
            liveCourseShowDTOsList = new ArrayList<LiveCourseShowDTO>();
            LiveCourseShowDTO liveCourseShowDTO = null;
            jsonObj = new JSONObject(httpString);
            JSONObject Data = jsonObj.getJSONObject("Data");
            JSONObject map = Data.getJSONObject("map");
            JSONObject dtoList = map.getJSONObject("dtoList");
            JSONArray list = dtoList.getJSONArray("list");

            for (int i = 0; i < list.length(); i++) {
                // The defaults are declared inside the loop so each element starts fresh. A field
                // missing from the second course never inherits the value read for the first.
                boolean isOneCourse = false;
                String courseDescription = "";
                String createrName = "";
                boolean isPassword = false;
                String tagDTOList = "";
                String coursePhotoPath = "";
                long contentLength = 0;
                String endTime = "";
                String password = "";
                String teacherName = "";
                String startTime = "";
                String title = "";
                boolean hasVideo = false;
                String courseStatus = "";
                long ID = 0;
                String gsPlan = "";
                String courseTime = "";
                String panToken = "";
                String gsNumber = "";
                String tags = "";
                long liveLength = 0;
                int studentMaxNum = 0;
                boolean isOver = false;
                int studyNumber = 0;
                String attUrl = "";
                int watchTimes = 0;
                String attToken = "";
                String operationState = "";
                String panUrl = "";
                int courseNum = 0;
                int studyProgress = 0;
                long playLiveLength = 0;
                boolean openForEveryone = false;
                String lectureDescription = "";
                String gsId = "";
                long teacherId = 0;

                JSONObject listJSONObject = list.getJSONObject(i);
                // Each element must contain the "liveCourseShowDTO" object. One element without it
                // throws, and the catch throws away every course parsed so far.
                JSONObject liveCourseShowDTOJSONObject = listJSONObject.getJSONObject("liveCourseShowDTO");

                if (!liveCourseShowDTOJSONObject.isNull("isOneCourse")) {
                    isOneCourse = liveCourseShowDTOJSONObject.getBoolean("isOneCourse");
                }
                if (!liveCourseShowDTOJSONObject.isNull("courseDescription")) {
                    courseDescription = liveCourseShowDTOJSONObject.getString("courseDescription");
                }
                if (!liveCourseShowDTOJSONObject.isNull("createrName")) {
                    createrName = liveCourseShowDTOJSONObject.getString("createrName");
                }
                if (!liveCourseShowDTOJSONObject.isNull("isPassword")) {
                    isPassword = liveCourseShowDTOJSONObject.getBoolean("isPassword");
                }
                // tagDTOList is read with getString, which in Android's org.json turns a nested
                // array or object into its JSON text. The DTO receives that text, not a parsed
                // list.
                if (!liveCourseShowDTOJSONObject.isNull("tagDTOList")) {
                    tagDTOList = liveCourseShowDTOJSONObject.getString("tagDTOList");
                }
                if (!liveCourseShowDTOJSONObject.isNull("coursePhotoPath")) {
                    coursePhotoPath = liveCourseShowDTOJSONObject.getString("coursePhotoPath");
                }
                if (!liveCourseShowDTOJSONObject.isNull("endTime")) {
                    endTime = liveCourseShowDTOJSONObject.getString("endTime");
                }
                if (!liveCourseShowDTOJSONObject.isNull("password")) {
                    password = liveCourseShowDTOJSONObject.getString("password");
                }
                if (!liveCourseShowDTOJSONObject.isNull("teacherName")) {
                    teacherName = liveCourseShowDTOJSONObject.getString("teacherName");
                }
                if (!liveCourseShowDTOJSONObject.isNull("startTime")) {
                    startTime = liveCourseShowDTOJSONObject.getString("startTime");
                }
                if (!liveCourseShowDTOJSONObject.isNull("title")) {
                    title = liveCourseShowDTOJSONObject.getString("title");
                }
                if (!liveCourseShowDTOJSONObject.isNull("hasVideo")) {
                    hasVideo = liveCourseShowDTOJSONObject.getBoolean("hasVideo");
                }
                if (!liveCourseShowDTOJSONObject.isNull("courseStatus")) {
                    courseStatus = liveCourseShowDTOJSONObject.getString("courseStatus");
                }
                // The key here is uppercase "ID", while teacherId and most other keys are
                // camelCase. getLong also accepts a numeric string such as "42".
                if (!liveCourseShowDTOJSONObject.isNull("ID")) {
                    ID = liveCourseShowDTOJSONObject.getLong("ID");
                }
                if (!liveCourseShowDTOJSONObject.isNull("gsPlan")) {
                    gsPlan = liveCourseShowDTOJSONObject.getString("gsPlan");
                }
                if (!liveCourseShowDTOJSONObject.isNull("courseTime")) {
                    courseTime = liveCourseShowDTOJSONObject.getString("courseTime");
                }
                if (!liveCourseShowDTOJSONObject.isNull("panToken")) {
                    panToken = liveCourseShowDTOJSONObject.getString("panToken");
                }
                if (!liveCourseShowDTOJSONObject.isNull("contentLength")) {
                    contentLength = liveCourseShowDTOJSONObject.getLong("contentLength");
                }
                if (!liveCourseShowDTOJSONObject.isNull("gsNumber")) {
                    gsNumber = liveCourseShowDTOJSONObject.getString("gsNumber");
                }
                if (!liveCourseShowDTOJSONObject.isNull("tags")) {
                    tags = liveCourseShowDTOJSONObject.getString("tags");
                }
                if (!liveCourseShowDTOJSONObject.isNull("liveLength")) {
                    liveLength = liveCourseShowDTOJSONObject.getLong("liveLength");
                }
                if (!liveCourseShowDTOJSONObject.isNull("studentMaxNum")) {
                    studentMaxNum = liveCourseShowDTOJSONObject.getInt("studentMaxNum");
                }
                if (!liveCourseShowDTOJSONObject.isNull("isOver")) {
                    isOver = liveCourseShowDTOJSONObject.getBoolean("isOver");
                }
                if (!liveCourseShowDTOJSONObject.isNull("studyNumber")) {
                    studyNumber = liveCourseShowDTOJSONObject.getInt("studyNumber");
                }
                if (!liveCourseShowDTOJSONObject.isNull("attUrl")) {
                    attUrl = liveCourseShowDTOJSONObject.getString("attUrl");
                }
                if (!liveCourseShowDTOJSONObject.isNull("watchTimes")) {
                    watchTimes = liveCourseShowDTOJSONObject.getInt("watchTimes");
                }
                if (!liveCourseShowDTOJSONObject.isNull("attToken")) {
                    attToken = liveCourseShowDTOJSONObject.getString("attToken");
                }
                if (!liveCourseShowDTOJSONObject.isNull("operationState")) {
                    operationState = liveCourseShowDTOJSONObject.getString("operationState");
                }
                if (!liveCourseShowDTOJSONObject.isNull("panUrl")) {
                    panUrl = liveCourseShowDTOJSONObject.getString("panUrl");
                }
                if (!liveCourseShowDTOJSONObject.isNull("courseNum")) {
                    courseNum = liveCourseShowDTOJSONObject.getInt("courseNum");
                }
                if (!liveCourseShowDTOJSONObject.isNull("studyProgress")) {
                    studyProgress = liveCourseShowDTOJSONObject.getInt("studyProgress");
                }
                if (!liveCourseShowDTOJSONObject.isNull("playLiveLength")) {
                    playLiveLength = liveCourseShowDTOJSONObject.getLong("playLiveLength");
                }
                if (!liveCourseShowDTOJSONObject.isNull("openForEveryone")) {
                    openForEveryone = liveCourseShowDTOJSONObject.getBoolean("openForEveryone");
                }
                if (!liveCourseShowDTOJSONObject.isNull("lectureDescription")) {
                    lectureDescription = liveCourseShowDTOJSONObject.getString("lectureDescription");
                }
                if (!liveCourseShowDTOJSONObject.isNull("gsId")) {
                    gsId = liveCourseShowDTOJSONObject.getString("gsId");
                }
                if (!liveCourseShowDTOJSONObject.isNull("teacherId")) {
                    teacherId = liveCourseShowDTOJSONObject.getLong("teacherId");
                }

                // The constructor is positional, and its order differs from the order the fields
                // are read in. contentLength comes after panToken, and studyProgress comes last.
                // Adding or moving a field means matching the LiveCourseShowDTO constructor
                // exactly, because many neighbouring arguments share a type and a swap would still
                // compile.
                liveCourseShowDTO = new LiveCourseShowDTO(isOneCourse, courseDescription, createrName,
                        isPassword, tagDTOList, coursePhotoPath, endTime, password, teacherName, startTime,
                        title, hasVideo, courseStatus, ID, gsPlan, courseTime, panToken, contentLength,
                        gsNumber, tags, liveLength, studentMaxNum, isOver, studyNumber, attUrl, watchTimes,
                        attToken, operationState, panUrl, courseNum, playLiveLength, openForEveryone,
                        lectureDescription, gsId, teacherId, studyProgress);
                liveCourseShowDTOsList.add(liveCourseShowDTO);
            }
            return liveCourseShowDTOsList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a single course from Data.map.dto.liveCourseShowDTO, using the same field defaults as
     * getLiveClass. It wraps that course in a list so callers can treat it like a page of results.
     */
    public static List<LiveCourseShowDTO> getLiveClassResume(String httpString) {
        List<LiveCourseShowDTO> liveCourseShowDTOsList = null;
        JSONObject jsonObj;
        try {
            liveCourseShowDTOsList = new ArrayList<LiveCourseShowDTO>();
            LiveCourseShowDTO liveCourseShowDTO = null;
            jsonObj = new JSONObject(httpString);
            JSONObject Data = jsonObj.getJSONObject("Data");
            JSONObject map = Data.getJSONObject("map");
            // The path here goes through "dto", a single object, not through "dtoList" and its
            // array. A response shaped like getLiveClass's would throw on this line and return
            // null.
            JSONObject dto = map.getJSONObject("dto");
            JSONObject liveCourseShowDTOJSONObject = dto.getJSONObject("liveCourseShowDTO");

            boolean isOneCourse = false;
            String courseDescription = "";
            String createrName = "";
            boolean isPassword = false;
            String tagDTOList = "";
            String coursePhotoPath = "";
            long contentLength = 0;
            String endTime = "";
            String password = "";
            String teacherName = "";
            String startTime = "";
            String title = "";
            boolean hasVideo = false;
            String courseStatus = "";
            long ID = 0;
            String gsPlan = "";
            String courseTime = "";
            String panToken = "";
            String gsNumber = "";
            String tags = "";
            long liveLength = 0;
            int studentMaxNum = 0;
            boolean isOver = false;
            int studyNumber = 0;
            String attUrl = "";
            int watchTimes = 0;
            String attToken = "";
            String operationState = "";
            String panUrl = "";
            int courseNum = 0;
            int studyProgress = 0;
            long playLiveLength = 0;
            boolean openForEveryone = false;
            String lectureDescription = "";
            String gsId = "";
            long teacherId = 0;

            if (!liveCourseShowDTOJSONObject.isNull("isOneCourse")) {
                isOneCourse = liveCourseShowDTOJSONObject.getBoolean("isOneCourse");
            }
            if (!liveCourseShowDTOJSONObject.isNull("courseDescription")) {
                courseDescription = liveCourseShowDTOJSONObject.getString("courseDescription");
            }
            if (!liveCourseShowDTOJSONObject.isNull("createrName")) {
                createrName = liveCourseShowDTOJSONObject.getString("createrName");
            }
            if (!liveCourseShowDTOJSONObject.isNull("isPassword")) {
                isPassword = liveCourseShowDTOJSONObject.getBoolean("isPassword");
            }
            if (!liveCourseShowDTOJSONObject.isNull("tagDTOList")) {
                tagDTOList = liveCourseShowDTOJSONObject.getString("tagDTOList");
            }
            if (!liveCourseShowDTOJSONObject.isNull("coursePhotoPath")) {
                coursePhotoPath = liveCourseShowDTOJSONObject.getString("coursePhotoPath");
            }
            if (!liveCourseShowDTOJSONObject.isNull("endTime")) {
                endTime = liveCourseShowDTOJSONObject.getString("endTime");
            }
            if (!liveCourseShowDTOJSONObject.isNull("password")) {
                password = liveCourseShowDTOJSONObject.getString("password");
            }
            if (!liveCourseShowDTOJSONObject.isNull("teacherName")) {
                teacherName = liveCourseShowDTOJSONObject.getString("teacherName");
            }
            if (!liveCourseShowDTOJSONObject.isNull("startTime")) {
                startTime = liveCourseShowDTOJSONObject.getString("startTime");
            }
            if (!liveCourseShowDTOJSONObject.isNull("title")) {
                title = liveCourseShowDTOJSONObject.getString("title");
            }
            if (!liveCourseShowDTOJSONObject.isNull("hasVideo")) {
                hasVideo = liveCourseShowDTOJSONObject.getBoolean("hasVideo");
            }
            if (!liveCourseShowDTOJSONObject.isNull("courseStatus")) {
                courseStatus = liveCourseShowDTOJSONObject.getString("courseStatus");
            }
            if (!liveCourseShowDTOJSONObject.isNull("ID")) {
                ID = liveCourseShowDTOJSONObject.getLong("ID");
            }
            if (!liveCourseShowDTOJSONObject.isNull("gsPlan")) {
                gsPlan = liveCourseShowDTOJSONObject.getString("gsPlan");
            }
            if (!liveCourseShowDTOJSONObject.isNull("courseTime")) {
                courseTime = liveCourseShowDTOJSONObject.getString("courseTime");
            }
            if (!liveCourseShowDTOJSONObject.isNull("panToken")) {
                panToken = liveCourseShowDTOJSONObject.getString("panToken");
            }
            if (!liveCourseShowDTOJSONObject.isNull("contentLength")) {
                contentLength = liveCourseShowDTOJSONObject.getLong("contentLength");
            }
            if (!liveCourseShowDTOJSONObject.isNull("gsNumber")) {
                gsNumber = liveCourseShowDTOJSONObject.getString("gsNumber");
            }
            if (!liveCourseShowDTOJSONObject.isNull("tags")) {
                tags = liveCourseShowDTOJSONObject.getString("tags");
            }
            if (!liveCourseShowDTOJSONObject.isNull("liveLength")) {
                liveLength = liveCourseShowDTOJSONObject.getLong("liveLength");
            }
            if (!liveCourseShowDTOJSONObject.isNull("studentMaxNum")) {
                studentMaxNum = liveCourseShowDTOJSONObject.getInt("studentMaxNum");
            }
            if (!liveCourseShowDTOJSONObject.isNull("isOver")) {
                isOver = liveCourseShowDTOJSONObject.getBoolean("isOver");
            }
            if (!liveCourseShowDTOJSONObject.isNull("studyNumber")) {
                studyNumber = liveCourseShowDTOJSONObject.getInt("studyNumber");
            }
            if (!liveCourseShowDTOJSONObject.isNull("attUrl")) {
                attUrl = liveCourseShowDTOJSONObject.getString("attUrl");
            }
            if (!liveCourseShowDTOJSONObject.isNull("watchTimes")) {
                watchTimes = liveCourseShowDTOJSONObject.getInt("watchTimes");
            }
            if (!liveCourseShowDTOJSONObject.isNull("attToken")) {
                attToken = liveCourseShowDTOJSONObject.getString("attToken");
            }
            if (!liveCourseShowDTOJSONObject.isNull("operationState")) {
                operationState = liveCourseShowDTOJSONObject.getString("operationState");
            }
            if (!liveCourseShowDTOJSONObject.isNull("panUrl")) {
                panUrl = liveCourseShowDTOJSONObject.getString("panUrl");
            }
            if (!liveCourseShowDTOJSONObject.isNull("courseNum")) {
                courseNum = liveCourseShowDTOJSONObject.getInt("courseNum");
            }
            if (!liveCourseShowDTOJSONObject.isNull("studyProgress")) {
                studyProgress = liveCourseShowDTOJSONObject.getInt("studyProgress");
            }
            if (!liveCourseShowDTOJSONObject.isNull("playLiveLength")) {
                playLiveLength = liveCourseShowDTOJSONObject.getLong("playLiveLength");
            }
            if (!liveCourseShowDTOJSONObject.isNull("openForEveryone")) {
                openForEveryone = liveCourseShowDTOJSONObject.getBoolean("openForEveryone");
            }
            if (!liveCourseShowDTOJSONObject.isNull("lectureDescription")) {
                lectureDescription = liveCourseShowDTOJSONObject.getString("lectureDescription");
            }
            if (!liveCourseShowDTOJSONObject.isNull("gsId")) {
                gsId = liveCourseShowDTOJSONObject.getString("gsId");
            }
            if (!liveCourseShowDTOJSONObject.isNull("teacherId")) {
                teacherId = liveCourseShowDTOJSONObject.getLong("teacherId");
            }

            liveCourseShowDTO = new LiveCourseShowDTO(isOneCourse, courseDescription, createrName,
                    isPassword, tagDTOList, coursePhotoPath, endTime, password, teacherName, startTime,
                    title, hasVideo, courseStatus, ID, gsPlan, courseTime, panToken, contentLength,
                    gsNumber, tags, liveLength, studentMaxNum, isOver, studyNumber, attUrl, watchTimes,
                    attToken, operationState, panUrl, courseNum, playLiveLength, openForEveryone,
                    lectureDescription, gsId, teacherId, studyProgress);
            // On success the list always holds exactly one element. Failure gives null, never an
            // empty list.
            liveCourseShowDTOsList.add(liveCourseShowDTO);
            return liveCourseShowDTOsList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns Data.map.totalCount as an int. It gives 0 when the field is missing, null or
     * non-numeric, or when the JSON can't be parsed, so 0 can't tell an empty result apart from a
     * failure.
     */
    public static int getTypeLiveCount(String httpString) {
        int totalCount = 0;
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(httpString);
            JSONObject Data = jsonObj.getJSONObject("Data");
            JSONObject map = Data.getJSONObject("map");
            // No isNull guard here. An absent totalCount makes getInt throw, and the catch returns
            // the initial 0.
            totalCount = map.getInt("totalCount");
            return totalCount;
        } catch (Exception e) {
            e.printStackTrace();
            return totalCount;
        }
    }

    /**
     * Parses live courses the way getLiveClass does, but each element of Data.map.dtoList.list
     * holds the course fields directly, with no nested "liveCourseShowDTO" wrapper. Feeding it the
     * wrapped shape doesn't throw: every field keeps its default, so the list fills with blank
     * courses.
     */
    public static List<LiveCourseShowDTO> getRealLiveClass(String httpString) {
        List<LiveCourseShowDTO> liveCourseShowDTOsList = null;
        JSONObject jsonObj;
        try {
            liveCourseShowDTOsList = new ArrayList<LiveCourseShowDTO>();
            LiveCourseShowDTO liveCourseShowDTO = null;
            jsonObj = new JSONObject(httpString);
            JSONObject Data = jsonObj.getJSONObject("Data");
            JSONObject map = Data.getJSONObject("map");
            JSONObject dtoList = map.getJSONObject("dtoList");
            JSONArray list = dtoList.getJSONArray("list");

            for (int i = 0; i < list.length(); i++) {
                boolean isOneCourse = false;
                String courseDescription = "";
                String createrName = "";
                boolean isPassword = false;
                String tagDTOList = "";
                String coursePhotoPath = "";
                long contentLength = 0;
                String endTime = "";
                String password = "";
                String teacherName = "";
                String startTime = "";
                String title = "";
                boolean hasVideo = false;
                String courseStatus = "";
                long ID = 0;
                String gsPlan = "";
                String courseTime = "";
                String panToken = "";
                String gsNumber = "";
                String tags = "";
                long liveLength = 0;
                int studentMaxNum = 0;
                boolean isOver = false;
                int studyNumber = 0;
                String attUrl = "";
                int watchTimes = 0;
                String attToken = "";
                String operationState = "";
                String panUrl = "";
                int courseNum = 0;
                int studyProgress = 0;
                long playLiveLength = 0;
                boolean openForEveryone = false;
                String lectureDescription = "";
                String gsId = "";
                long teacherId = 0;

                // The field checks run against the array element itself. That is the only
                // difference from the loop in getLiveClass.
                JSONObject listJSONObject = list.getJSONObject(i);

                if (!listJSONObject.isNull("isOneCourse")) {
                    isOneCourse = listJSONObject.getBoolean("isOneCourse");
                }
                if (!listJSONObject.isNull("courseDescription")) {
                    courseDescription = listJSONObject.getString("courseDescription");
                }
                if (!listJSONObject.isNull("createrName")) {
                    createrName = listJSONObject.getString("createrName");
                }
                if (!listJSONObject.isNull("isPassword")) {
                    isPassword = listJSONObject.getBoolean("isPassword");
                }
                if (!listJSONObject.isNull("tagDTOList")) {
                    tagDTOList = listJSONObject.getString("tagDTOList");
                }
                if (!listJSONObject.isNull("coursePhotoPath")) {
                    coursePhotoPath = listJSONObject.getString("coursePhotoPath");
                }
                if (!listJSONObject.isNull("endTime")) {
                    endTime = listJSONObject.getString("endTime");
                }
                if (!listJSONObject.isNull("password")) {
                    password = listJSONObject.getString("password");
                }
                if (!listJSONObject.isNull("teacherName")) {
                    teacherName = listJSONObject.getString("teacherName");
                }
                if (!listJSONObject.isNull("startTime")) {
                    startTime = listJSONObject.getString("startTime");
                }
                if (!listJSONObject.isNull("title")) {
                    title = listJSONObject.getString("title");
                }
                if (!listJSONObject.isNull("hasVideo")) {
                    hasVideo = listJSONObject.getBoolean("hasVideo");
                }
                if (!listJSONObject.isNull("courseStatus")) {
                    courseStatus = listJSONObject.getString("courseStatus");
                }
                if (!listJSONObject.isNull("ID")) {
                    ID = listJSONObject.getLong("ID");
                }
                if (!listJSONObject.isNull("gsPlan")) {
                    gsPlan = listJSONObject.getString("gsPlan");
                }
                if (!listJSONObject.isNull("courseTime")) {
                    courseTime = listJSONObject.getString("courseTime");
                }
                if (!listJSONObject.isNull("panToken")) {
                    panToken = listJSONObject.getString("panToken");
                }
                if (!listJSONObject.isNull("contentLength")) {
                    contentLength = listJSONObject.getLong("contentLength");
                }
                if (!listJSONObject.isNull("gsNumber")) {
                    gsNumber = listJSONObject.getString("gsNumber");
                }
                if (!listJSONObject.isNull("tags")) {
                    tags = listJSONObject.getString("tags");
                }
                if (!listJSONObject.isNull("liveLength")) {
                    liveLength = listJSONObject.getLong("liveLength");
                }
                if (!listJSONObject.isNull("studentMaxNum")) {
                    studentMaxNum = listJSONObject.getInt("studentMaxNum");
                }
                if (!listJSONObject.isNull("isOver")) {
                    isOver = listJSONObject.getBoolean("isOver");
                }
                if (!listJSONObject.isNull("studyNumber")) {
                    studyNumber = listJSONObject.getInt("studyNumber");
                }
                if (!listJSONObject.isNull("attUrl")) {
                    attUrl = listJSONObject.getString("attUrl");
                }
                if (!listJSONObject.isNull("watchTimes")) {
                    watchTimes = listJSONObject.getInt("watchTimes");
                }
                if (!listJSONObject.isNull("attToken")) {
                    attToken = listJSONObject.getString("attToken");
                }
                if (!listJSONObject.isNull("operationState")) {
                    operationState = listJSONObject.getString("operationState");
                }
                if (!listJSONObject.isNull("panUrl")) {
                    panUrl = listJSONObject.getString("panUrl");
                }
                if (!listJSONObject.isNull("courseNum")) {
                    courseNum = listJSONObject.getInt("courseNum");
                }
                if (!listJSONObject.isNull("studyProgress")) {
                    studyProgress = listJSONObject.getInt("studyProgress");
                }
                if (!listJSONObject.isNull("playLiveLength")) {
                    playLiveLength = listJSONObject.getLong("playLiveLength");
                }
                if (!listJSONObject.isNull("openForEveryone")) {
                    openForEveryone = listJSONObject.getBoolean("openForEveryone");
                }
                if (!listJSONObject.isNull("lectureDescription")) {
                    lectureDescription = listJSONObject.getString("lectureDescription");
                }
                if (!listJSONObject.isNull("gsId")) {
                    gsId = listJSONObject.getString("gsId");
                }
                if (!listJSONObject.isNull("teacherId")) {
                    teacherId = listJSONObject.getLong("teacherId");
                }

                liveCourseShowDTO = new LiveCourseShowDTO(isOneCourse, courseDescription, createrName,
                        isPassword, tagDTOList, coursePhotoPath, endTime, password, teacherName, startTime,
                        title, hasVideo, courseStatus, ID, gsPlan, courseTime, panToken, contentLength,
                        gsNumber, tags, liveLength, studentMaxNum, isOver, studyNumber, attUrl, watchTimes,
                        attToken, operationState, panUrl, courseNum, playLiveLength, openForEveryone,
                        lectureDescription, gsId, teacherId, studyProgress);
                // On success an empty "list" array gives an empty list. Null comes back only from
                // the catch.
                liveCourseShowDTOsList.add(liveCourseShowDTO);
            }
            return liveCourseShowDTOsList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one course detail from Data.map.liveCourseShowDTO. It reads the same fields as the
     * list parsers plus teacherPhoto, which it passes to a longer LiveCourseShowDTO constructor.
     */
    public static LiveCourseShowDTO getLiveDetail(String httpString) {
        LiveCourseShowDTO liveCourseShowDTO = null;

        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(httpString);
            JSONObject Data = jsonObj.getJSONObject("Data");
            JSONObject map = Data.getJSONObject("map");
            // Here "liveCourseShowDTO" sits directly under "map", with no "dto" or list level
            // between them as in getLiveClassResume and getLiveClass.
            JSONObject liveCourseShowDTOJSONObject = map.getJSONObject("liveCourseShowDTO");

            boolean isOneCourse = false;
            String courseDescription = "";
            String createrName = "";
            boolean isPassword = false;
            String tagDTOList = "";
            String coursePhotoPath = "";
            long contentLength = 0;
            String endTime = "";
            String password = "";
            String teacherName = "";
            String startTime = "";
            String title = "";
            boolean hasVideo = false;
            String courseStatus = "";
            long ID = 0;
            String gsPlan = "";
            String courseTime = "";
            String panToken = "";
            String gsNumber = "";
            String tags = "";
            long liveLength = 0;
            int studentMaxNum = 0;
            boolean isOver = false;
            int studyNumber = 0;
            String attUrl = "";
            int watchTimes = 0;
            String attToken = "";
            String operationState = "";
            String panUrl = "";
            int courseNum = 0;
            int studyProgress = 0;
            long playLiveLength = 0;
            boolean openForEveryone = false;
            String lectureDescription = "";
            String gsId = "";
            long teacherId = 0;
            // teacherPhoto is the only extra field among the course parsers, and it defaults to ""
            // like the other strings.
            String teacherPhoto = "";

            if (!liveCourseShowDTOJSONObject.isNull("isOneCourse")) {
                isOneCourse = liveCourseShowDTOJSONObject.getBoolean("isOneCourse");
            }
            if (!liveCourseShowDTOJSONObject.isNull("courseDescription")) {
                courseDescription = liveCourseShowDTOJSONObject.getString("courseDescription");
            }
            if (!liveCourseShowDTOJSONObject.isNull("createrName")) {
                createrName = liveCourseShowDTOJSONObject.getString("createrName");
            }
            if (!liveCourseShowDTOJSONObject.isNull("isPassword")) {
                isPassword = liveCourseShowDTOJSONObject.getBoolean("isPassword");
            }
            if (!liveCourseShowDTOJSONObject.isNull("tagDTOList")) {
                tagDTOList = liveCourseShowDTOJSONObject.getString("tagDTOList");
            }
            if (!liveCourseShowDTOJSONObject.isNull("coursePhotoPath")) {
                coursePhotoPath = liveCourseShowDTOJSONObject.getString("coursePhotoPath");
            }
            if (!liveCourseShowDTOJSONObject.isNull("endTime")) {
                endTime = liveCourseShowDTOJSONObject.getString("endTime");
            }
            if (!liveCourseShowDTOJSONObject.isNull("password")) {
                password = liveCourseShowDTOJSONObject.getString("password");
            }
            if (!liveCourseShowDTOJSONObject.isNull("teacherName")) {
                teacherName = liveCourseShowDTOJSONObject.getString("teacherName");
            }
            if (!liveCourseShowDTOJSONObject.isNull("startTime")) {
                startTime = liveCourseShowDTOJSONObject.getString("startTime");
            }
            if (!liveCourseShowDTOJSONObject.isNull("title")) {
                title = liveCourseShowDTOJSONObject.getString("title");
            }
            if (!liveCourseShowDTOJSONObject.isNull("hasVideo")) {
                hasVideo = liveCourseShowDTOJSONObject.getBoolean("hasVideo");
            }
            if (!liveCourseShowDTOJSONObject.isNull("courseStatus")) {
                courseStatus = liveCourseShowDTOJSONObject.getString("courseStatus");
            }
            if (!liveCourseShowDTOJSONObject.isNull("ID")) {
                ID = liveCourseShowDTOJSONObject.getLong("ID");
            }
            if (!liveCourseShowDTOJSONObject.isNull("gsPlan")) {
                gsPlan = liveCourseShowDTOJSONObject.getString("gsPlan");
            }
            if (!liveCourseShowDTOJSONObject.isNull("courseTime")) {
                courseTime = liveCourseShowDTOJSONObject.getString("courseTime");
            }
            if (!liveCourseShowDTOJSONObject.isNull("panToken")) {
                panToken = liveCourseShowDTOJSONObject.getString("panToken");
            }
            if (!liveCourseShowDTOJSONObject.isNull("contentLength")) {
                contentLength = liveCourseShowDTOJSONObject.getLong("contentLength");
            }
            if (!liveCourseShowDTOJSONObject.isNull("gsNumber")) {
                gsNumber = liveCourseShowDTOJSONObject.getString("gsNumber");
            }
            if (!liveCourseShowDTOJSONObject.isNull("tags")) {
                tags = liveCourseShowDTOJSONObject.getString("tags");
            }
            if (!liveCourseShowDTOJSONObject.isNull("liveLength")) {
                liveLength = liveCourseShowDTOJSONObject.getLong("liveLength");
            }
            if (!liveCourseShowDTOJSONObject.isNull("studentMaxNum")) {
                studentMaxNum = liveCourseShowDTOJSONObject.getInt("studentMaxNum");
            }
            if (!liveCourseShowDTOJSONObject.isNull("isOver")) {
                isOver = liveCourseShowDTOJSONObject.getBoolean("isOver");
            }
            if (!liveCourseShowDTOJSONObject.isNull("studyNumber")) {
                studyNumber = liveCourseShowDTOJSONObject.getInt("studyNumber");
            }
            if (!liveCourseShowDTOJSONObject.isNull("attUrl")) {
                attUrl = liveCourseShowDTOJSONObject.getString("attUrl");
            }
            if (!liveCourseShowDTOJSONObject.isNull("watchTimes")) {
                watchTimes = liveCourseShowDTOJSONObject.getInt("watchTimes");
            }
            if (!liveCourseShowDTOJSONObject.isNull("attToken")) {
                attToken = liveCourseShowDTOJSONObject.getString("attToken");
            }
            if (!liveCourseShowDTOJSONObject.isNull("operationState")) {
                operationState = liveCourseShowDTOJSONObject.getString("operationState");
            }
            if (!liveCourseShowDTOJSONObject.isNull("panUrl")) {
                panUrl = liveCourseShowDTOJSONObject.getString("panUrl");
            }
            if (!liveCourseShowDTOJSONObject.isNull("courseNum")) {
                courseNum = liveCourseShowDTOJSONObject.getInt("courseNum");
            }
            if (!liveCourseShowDTOJSONObject.isNull("studyProgress")) {
                studyProgress = liveCourseShowDTOJSONObject.getInt("studyProgress");
            }
            if (!liveCourseShowDTOJSONObject.isNull("playLiveLength")) {
                playLiveLength = liveCourseShowDTOJSONObject.getLong("playLiveLength");
            }
            if (!liveCourseShowDTOJSONObject.isNull("openForEveryone")) {
                openForEveryone = liveCourseShowDTOJSONObject.getBoolean("openForEveryone");
            }
            if (!liveCourseShowDTOJSONObject.isNull("lectureDescription")) {
                lectureDescription = liveCourseShowDTOJSONObject.getString("lectureDescription");
            }
            if (!liveCourseShowDTOJSONObject.isNull("gsId")) {
                gsId = liveCourseShowDTOJSONObject.getString("gsId");
            }
            if (!liveCourseShowDTOJSONObject.isNull("teacherId")) {
                teacherId = liveCourseShowDTOJSONObject.getLong("teacherId");
            }
            if (!liveCourseShowDTOJSONObject.isNull("teacherPhoto")) {
                teacherPhoto = liveCourseShowDTOJSONObject.getString("teacherPhoto");
            }

            // This overload takes teacherPhoto just before studyProgress, so it has one more
            // argument than the calls in the list parsers.
            liveCourseShowDTO = new LiveCourseShowDTO(isOneCourse, courseDescription, createrName,
                    isPassword, tagDTOList, coursePhotoPath, endTime, password, teacherName, startTime,
                    title, hasVideo, courseStatus, ID, gsPlan, courseTime, panToken, contentLength,
                    gsNumber, tags, liveLength, studentMaxNum, isOver, studyNumber, attUrl, watchTimes,
                    attToken, operationState, panUrl, courseNum, playLiveLength, openForEveryone,
                    lectureDescription, gsId, teacherId, teacherPhoto, studyProgress);

            return liveCourseShowDTO;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parsing threw, so the result is null.
        return liveCourseShowDTO;
    }

    /**
     * Parses lesson content items from Data.map.contentList.list into CourseContentForMobileDTO
     * objects. The map-level isUseGsRecordCourse flag is read once and copied onto every item.
     */
    public static List<CourseContentForMobileDTO> getLiveDetailonDemandVideo(String httpString) {
        // 课时目录列表对象
        List<CourseContentForMobileDTO> courseContentForMobileDTOList = null;
        JSONObject jsonObj;
        try {
            courseContentForMobileDTOList = new ArrayList<CourseContentForMobileDTO>();
            CourseContentForMobileDTO courseContentForMobileDTO = null;
            jsonObj = new JSONObject(httpString);
            JSONObject Data = jsonObj.getJSONObject("Data");
            JSONObject map = Data.getJSONObject("map");
            boolean isUseGsRecordCourse = false;
            // The flag is read before contentList, so a missing contentList still throws
            // afterwards. The flag defaults to false when absent.
            if (!map.isNull("isUseGsRecordCourse")) {
                isUseGsRecordCourse = map.getBoolean("isUseGsRecordCourse");
            }
            JSONObject contentList = map.getJSONObject("contentList");
            JSONArray list = contentList.getJSONArray("list");

            for (int i = 0; i < list.length(); i++) {
                long courseContentId = 0;
                String contentTitle = "";
                String contentType = "";
                int timesLeft = 0;
                String convertStatus = "";
                String CourseContentPhoto = "";
                String studyLength = "";
                String length = "";
                long courseId = 0;
                // In this response studyProgress, studyLength and length are read as strings.
                // getString also accepts numbers and converts them to text, so 30 arrives as "30".
                // LiveCourseShowDTO's studyProgress, in contrast, is an int.
                String studyProgress = "";
                String videoUrl = "";
                String ccvid = "";

                JSONObject listJSONObject = list.getJSONObject(i);

                if (!listJSONObject.isNull("courseContentId")) {
                    courseContentId = listJSONObject.getLong("courseContentId");
                }
                if (!listJSONObject.isNull("contentTitle")) {
                    contentTitle = listJSONObject.getString("contentTitle");
                }
                if (!listJSONObject.isNull("contentType")) {
                    contentType = listJSONObject.getString("contentType");
                }
                if (!listJSONObject.isNull("timesLeft")) {
                    timesLeft = listJSONObject.getInt("timesLeft");
                }
                if (!listJSONObject.isNull("convertStatus")) {
                    convertStatus = listJSONObject.getString("convertStatus");
                }
                // The key starts with a capital C, unlike the other keys in the element, and the
                // lookup is case-sensitive.
                if (!listJSONObject.isNull("CourseContentPhoto")) {
                    CourseContentPhoto = listJSONObject.getString("CourseContentPhoto");
                }
                if (!listJSONObject.isNull("studyLength")) {
                    studyLength = listJSONObject.getString("studyLength");
                }
                if (!listJSONObject.isNull("length")) {
                    length = listJSONObject.getString("length");
                }
                if (!listJSONObject.isNull("courseId")) {
                    courseId = listJSONObject.getLong("courseId");
                }
                if (!listJSONObject.isNull("studyProgress")) {
                    studyProgress = listJSONObject.getString("studyProgress");
                }
                if (!listJSONObject.isNull("videoUrl")) {
                    videoUrl = listJSONObject.getString("videoUrl");
                }
                if (!listJSONObject.isNull("ccvid")) {
                    ccvid = listJSONObject.getString("ccvid");
                }

                courseContentForMobileDTO = new CourseContentForMobileDTO(courseContentId, contentTitle,
                        contentType, timesLeft, convertStatus, CourseContentPhoto, studyLength, length,
                        courseId, studyProgress, videoUrl, ccvid, isUseGsRecordCourse);
                courseContentForMobileDTOList.add(courseContentForMobileDTO);
            }
            // An empty list array gives an empty list. Only a thrown exception gives null.
            return courseContentForMobileDTOList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses the result of entering a live session. Message and Code are required: a missing one
     * makes getString or getInt throw, and the method returns null.
     */
    public static EnterLiveDto EnterLive(String httpString) {
        JSONObject jsonObj;
        EnterLiveDto enterLiveDto = null;
        try {
            jsonObj = new JSONObject(httpString);
            String msg = jsonObj.getString("Message");
            int code = jsonObj.getInt("Code");
            // A non-zero Code returns a DTO carrying only the message and code, without touching
            // Data. An error response with no Data still parses, so callers must check the code
            // before using attToken or gsNumber.
            if (code != 0) {
                enterLiveDto = new EnterLiveDto(msg, code);
                return enterLiveDto;
            }

            JSONObject Data = jsonObj.getJSONObject("Data");
            JSONObject map = Data.getJSONObject("map");
            JSONObject dtoObject = map.getJSONObject("dto");
            String attToken = "";
            String gsNumber = "";
            if (!dtoObject.isNull("attToken")) {
                attToken = dtoObject.getString("attToken");
            }
            if (!dtoObject.isNull("gsNumber")) {
                gsNumber = dtoObject.getString("gsNumber");
            }

            // On the success path Data.map.dto must exist, while attToken and gsNumber may be
            // absent and default to "".
            enterLiveDto = new EnterLiveDto(attToken, gsNumber, msg, code);
            return enterLiveDto;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enterLiveDto;
    }

    /**
     * Parses a page of class discussion posts from Data.map.dtoList.list. The map-level totalCount
     * and the caller's clusterId are copied into every ClassDiscuss, so each post carries the full
     * count and its cluster.
     */
    public static List<ClassDiscuss> getClassDiscussList(String httpString, long clusterId) {
        List<ClassDiscuss> classDiscussList = null;
        JSONObject jsonObj;
        try {
            classDiscussList = new ArrayList<ClassDiscuss>();
            jsonObj = new JSONObject(httpString);
            JSONObject Data = jsonObj.getJSONObject("Data");
            JSONObject map = Data.getJSONObject("map");
            // totalCount has no isNull guard, so a response without it throws and returns null
            // even when the list has posts.
            int totalCount = map.getInt("totalCount");
            JSONObject dtoListObject = map.getJSONObject("dtoList");
            JSONArray list = dtoListObject.getJSONArray("list");

            for (int i = 0; i < list.length(); i++) {
                // -1 marks an id or count the server left out, which keeps it apart from a real
                // zero count. A post with no threadViewCnt gets -1, not 0.
                long id = -1;
                int threadCommentCnt = -1;
                String content = "";
                boolean canDelete = false;
                int threadViewCnt = -1;
                boolean canEdit = false;
                String title = "";
                String screenName = "";
                String userName = "";
                String accountPhotoUrl = "";
                String postTime = "";
                String postTimeInfo = "";

                JSONObject listJSONObject = list.getJSONObject(i);

                if (!listJSONObject.isNull("id")) {
                    id = listJSONObject.getLong("id");
                }
                if (!listJSONObject.isNull("threadViewCnt")) {
                    threadViewCnt = listJSONObject.getInt("threadViewCnt");
                }
                if (!listJSONObject.isNull("threadCommentCnt")) {
                    threadCommentCnt = listJSONObject.getInt("threadCommentCnt");
                }

                if (!listJSONObject.isNull("canDelete")) {
                    canDelete = listJSONObject.getBoolean("canDelete");
                }
                if (!listJSONObject.isNull("canEdit")) {
                    canEdit = listJSONObject.getBoolean("canEdit");
                }
                if (!listJSONObject.isNull("content")) {
                    content = listJSONObject.getString("content");
                }
                if (!listJSONObject.isNull("title")) {
                    title = listJSONObject.getString("title");
                }
                if (!listJSONObject.isNull("screenName")) {
                    screenName = listJSONObject.getString("screenName");
                }
                if (!listJSONObject.isNull("userName")) {
                    userName = listJSONObject.getString("userName");
                }
                if (!listJSONObject.isNull("accountPhotoUrl")) {
                    accountPhotoUrl = listJSONObject.getString("accountPhotoUrl");
                }
                if (!listJSONObject.isNull("postTime")) {
                    postTime = listJSONObject.getString("postTime");
                }
                if (!listJSONObject.isNull("postTimeInfo")) {
                    postTimeInfo = listJSONObject.getString("postTimeInfo");
                }

                // The argument order differs from the read order: content comes first and
                // totalCount third. Match the ClassDiscuss constructor when changing this call.
                ClassDiscuss classDiscuss = new ClassDiscuss(content, id, totalCount, title, canDelete,
                        canEdit, screenName, threadViewCnt, userName, threadCommentCnt, accountPhotoUrl,
                        postTime, postTimeInfo, clusterId);
                classDiscussList.add(classDiscuss);
            }
            // An empty page becomes null, the same as a parse failure, so callers can't tell "no
            // posts" from "bad response".
            if (classDiscussList.size() > 0) {
                return classDiscussList;
            } else {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one discussion attachment from Data.map.attachment. As in EnterLive, Message and Code
     * are required, and a non-zero Code short-circuits to a DTO carrying only those two values.
     */
    public static ClassDiscussAnnex getClassDiscussAnnex(String httpString) {
        ClassDiscussAnnex classDiscussAnnex = null;
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(httpString);
            String msg = jsonObj.getString("Message");
            int code = jsonObj.getInt("Code");
            if (code != 0) {
                classDiscussAnnex = new ClassDiscussAnnex(msg, code);
                return classDiscussAnnex;
            }

            JSONObject Data = jsonObj.getJSONObject("Data");
            JSONObject map = Data.getJSONObject("map");
            JSONObject attachmentObject = map.getJSONObject("attachment");

            // modifiedTime and contentId are read as int. getInt narrows a larger JSON number, so
            // a value past the int range arrives changed, not as an error.
            int modifiedTime = 0;
            int contentId = 0;
            String mimetype = "";
            String downLoadUrl = "";
            String filename = "";

            if (!attachmentObject.isNull("modifiedTime")) {
                modifiedTime = attachmentObject.getInt("modifiedTime");
            }
            if (!attachmentObject.isNull("contentId")) {
                contentId = attachmentObject.getInt("contentId");
            }
            if (!attachmentObject.isNull("mimetype")) {
                mimetype = attachmentObject.getString("mimetype");
            }
            if (!attachmentObject.isNull("downLoadUrl")) {
                downLoadUrl = attachmentObject.getString("downLoadUrl");
            }
            if (!attachmentObject.isNull("filename")) {
                filename = attachmentObject.getString("filename");
            }

            classDiscussAnnex = new ClassDiscussAnnex(modifiedTime, contentId, mimetype, downLoadUrl,
                    filename);
            return classDiscussAnnex;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the Data.map object unparsed and leaves reading its keys to the caller. Null means
     * the text wasn't valid JSON or Data or map was missing.
     */
    public static JSONObject getCourseContentSize(String httpString) {
        JSONObject map;
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(httpString);
            JSONObject Data = jsonObj.getJSONObject("Data");
            map = Data.getJSONObject("map");
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads discussion counters from Data.map into a ClassDiscussMap. The counters default to 0,
     * but Code, Data and map are required.
     */
    public static ClassDiscussMap getClassDiscussAllcount(String httpString) {
        ClassDiscussMap classDiscussMap = null;
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(httpString);
            JSONObject Data = jsonObj.getJSONObject("Data");
            // Code is read after Data, so a response lacking Data throws before Code is seen, and
            // the caller gets null without the error code.
            int code = jsonObj.getInt("Code");
            JSONObject map = Data.getJSONObject("map");
            int totalCount = 0;
            int allcount = 0;
            int assessmentRequire = 0;
            int assessmentComplete = 0;
            if (!map.isNull("totalCount")) {
                totalCount = map.getInt("totalCount");
            }
            if (!map.isNull("allcount")) {
                allcount = map.getInt("allcount");
            }
            if (!map.isNull("assessmentRequire")) {
                assessmentRequire = map.getInt("assessmentRequire");
            }
            if (!map.isNull("assessmentComplete")) {
                assessmentComplete = map.getInt("assessmentComplete");
            }

            classDiscussMap = new ClassDiscussMap(totalCount, allcount, assessmentRequire,
                    assessmentComplete, code);
            return classDiscussMap;
        } catch (Exception e) {
            e.printStackTrace();
            // classDiscussMap is still null whenever the code above threw, so this returns null.
            return classDiscussMap;
        }
    }

    /**
     * 解析帖子的评论列表
     */
    public static List<ClassDiscussReply> getClassDiscussReply(String httpString, long threadId) {
        // Parses a post's replies from Data.map.replyList.list. totalCount is required and is
        // copied into every ClassDiscussReply. Each reply's thread id comes from that element's
        // own "threadId" key, with -1 when absent.
        List<ClassDiscussReply> classDiscussReplyList = null;
        JSONObject jsonObj;
        try {
            classDiscussReplyList = new ArrayList<ClassDiscussReply>();
            jsonObj = new JSONObject(httpString);
            JSONObject Data = jsonObj.getJSONObject("Data");
            JSONObject map = Data.getJSONObject("map");
            int totalCount = map.getInt("totalCount");
            JSONObject replyListObject = map.getJSONObject("replyList");
            JSONArray list = replyListObject.getJSONArray("list");

            for (int i = 0; i < list.length(); i++) {
                // -1 marks an id the server omitted. Callers comparing ids should expect -1 and
                // not 0.
                long id = -1;
                long thread_Id = -1;
                boolean canDelete = false;
                boolean canEdit = false;
                String content = "";
                String threadTitle = "";
                String threadUserName = "";
                String userName = "";
                String userScreenName = "";
                String accountPhotoUrl = "";
                String postTime = "";

                JSONObject listJSONObject = list.getJSONObject(i);

                if (!listJSONObject.isNull("content")) {
                    content = listJSONObject.getString("content");
                }
                if (!listJSONObject.isNull("threadTitle")) {
                    threadTitle = listJSONObject.getString("threadTitle");
                }
                if (!listJSONObject.isNull("threadUserName")) {
                    threadUserName = listJSONObject.getString("threadUserName");
                }
                if (!listJSONObject.isNull("userName")) {
                    userName = listJSONObject.getString("userName");
                }
                if (!listJSONObject.isNull("accountPhotoUrl")) {
                    accountPhotoUrl = listJSONObject.getString("accountPhotoUrl");
                }
                if (!listJSONObject.isNull("userScreenName")) {
                    userScreenName = listJSONObject.getString("userScreenName");
                }
                if (!listJSONObject.isNull("postTime")) {
                    postTime = listJSONObject.getString("postTime");
                }
                if (!listJSONObject.isNull("threadId")) {
                    thread_Id = listJSONObject.getLong("threadId");
                }
                if (!listJSONObject.isNull("id")) {
                    id = listJSONObject.getLong("id");
                }
                if (!listJSONObject.isNull("canDelete")) {
                    canDelete = listJSONObject.getBoolean("canDelete");
                }
                if (!listJSONObject.isNull("canEdit")) {
                    canEdit = listJSONObject.getBoolean("canEdit");
                }

                // This is a positional call whose order differs from the read order (content,
                // threadTitle, threadUserName, userName, accountPhotoUrl, userScreenName,
                // postTime, threadId, totalCount, canDelete, canEdit, id), with several Strings
                // next to each other.
                ClassDiscussReply classDiscussReply = new ClassDiscussReply(content, threadTitle,
                        threadUserName, userName, accountPhotoUrl, userScreenName, postTime, thread_Id,
                        totalCount, canDelete, canEdit, id);
                classDiscussReplyList.add(classDiscussReply);
            }
            // No replies gives null, so a post without comments looks the same to the caller as a
            // failed parse.
            if (classDiscussReplyList.size() > 0) {
                return classDiscussReplyList;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses cluster and circle push entries from Data.list. Here the array sits directly under
     * Data, with no "map" level.
     */
    public static List<ProjectClassPush> getTagPushList(String httpString) {
        List<ProjectClassPush> projectClassPushsList = null;
        JSONObject jsonObj;
        try {
            projectClassPushsList = new ArrayList<ProjectClassPush>();
            ProjectClassPush projectClassPush = null;
            jsonObj = new JSONObject(httpString);
            JSONObject dataJSONObject = jsonObj.getJSONObject("Data");
            JSONArray list = dataJSONObject.getJSONArray("list");

            for (int i = 0; i < list.length(); i++) {
                // Both ids default to -1 and circlemanager to false when an element omits them.
                long clusterId = -1;
                long circleId = -1;
                boolean circlemanager = false;

                JSONObject listJSONObject = list.getJSONObject(i);

                if (!listJSONObject.isNull("clusterId")) {
                    clusterId = listJSONObject.getLong("clusterId");
                }
                if (!listJSONObject.isNull("circleId")) {
                    circleId = listJSONObject.getLong("circleId");
                }
                if (!listJSONObject.isNull("circlemanager")) {
                    circlemanager = listJSONObject.getBoolean("circlemanager");
                }

                projectClassPush = new ProjectClassPush(clusterId, circleId, circlemanager);
                projectClassPushsList.add(projectClassPush);
            }
            // An empty array gives an empty list. Null only follows an exception.
            return projectClassPushsList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses system messages from Data.map.systemMessageList.list. The required totalCount is
     * copied into each MessagePushListModel, and an empty page is reported as null.
     */
    public static List<MessagePushListModel> getMessagePushList(String httpString) {
        List<MessagePushListModel> messagePushListModelList = null;
        JSONObject jsonObj;
        try {
            messagePushListModelList = new ArrayList<MessagePushListModel>();
            jsonObj = new JSONObject(httpString);
            JSONObject dataJSONObject = jsonObj.getJSONObject("Data");
            JSONObject map = dataJSONObject.getJSONObject("map");
            int totalCount = map.getInt("totalCount");
            JSONObject messagePushListJSONO = map.getJSONObject("systemMessageList");
            JSONArray list = messagePushListJSONO.getJSONArray("list");

            for (int i = 0; i < list.length(); i++) {
                long id = -1;
                long idOrg = -1;
                String title = "";
                String content = "";
                String scopeType = "";
                String userName = "";
                String publishDate = "";
                String screenName = "";
                boolean enabled = false;
                boolean readed = false;
                boolean isPushToClient = false;
                boolean isOnlyPushToManager = false;

                JSONObject listJSONObject = list.getJSONObject(i);

                if (!listJSONObject.isNull("title")) {
                    title = listJSONObject.getString("title");
                }
                if (!listJSONObject.isNull("content")) {
                    content = listJSONObject.getString("content");
                }
                if (!listJSONObject.isNull("scopeType")) {
                    scopeType = listJSONObject.getString("scopeType");
                }
                if (!listJSONObject.isNull("userName")) {
                    userName = listJSONObject.getString("userName");
                }
                if (!listJSONObject.isNull("publishDate")) {
                    publishDate = listJSONObject.getString("publishDate");
                }
                if (!listJSONObject.isNull("screenName")) {
                    screenName = listJSONObject.getString("screenName");
                }
                if (!listJSONObject.isNull("enabled")) {
                    enabled = listJSONObject.getBoolean("enabled");
                }
                if (!listJSONObject.isNull("readed")) {
                    readed = listJSONObject.getBoolean("readed");
                }
                if (!listJSONObject.isNull("isPushToClient")) {
                    isPushToClient = listJSONObject.getBoolean("isPushToClient");
                }
                if (!listJSONObject.isNull("isOnlyPushToManager")) {
                    isOnlyPushToManager = listJSONObject.getBoolean("isOnlyPushToManager");
                }
                if (!listJSONObject.isNull("id")) {
                    id = listJSONObject.getLong("id");
                }
                // The JSON key is snake_case "id_org", unlike the camelCase keys around it. It
                // fills the idOrg field and defaults to -1.
                if (!listJSONObject.isNull("id_org")) {
                    idOrg = listJSONObject.getLong("id_org");
                }

                // The model takes totalCount last. getMessagePushListDetail passes -1 in that
                // slot.
                MessagePushListModel messagePushListModel = new MessagePushListModel(title, content,
                        scopeType, userName, publishDate, screenName, enabled, readed, isPushToClient,
                        isOnlyPushToManager, id, idOrg, totalCount);
                messagePushListModelList.add(messagePushListModel);
            }
            if (messagePushListModelList.size() > 0) {
                return messagePushListModelList;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses one system message from Data.map.systemMessage into the same model as the list, with
     * identical field defaults.
     */
    public static MessagePushListModel getMessagePushListDetail(String httpString) {
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(httpString);
            JSONObject dataJSONObject = jsonObj.getJSONObject("Data");
            JSONObject map = dataJSONObject.getJSONObject("map");
            JSONObject systemMessageObject = map.getJSONObject("systemMessage");

            long id = -1;
            long idOrg = -1;
            String title = "";
            String content = "";
            String scopeType = "";
            String userName = "";
            String publishDate = "";
            String screenName = "";
            boolean enabled = false;
            boolean readed = false;
            boolean isPushToClient = false;
            boolean isOnlyPushToManager = false;

            if (!systemMessageObject.isNull("title")) {
                title = systemMessageObject.getString("title");
            }
            if (!systemMessageObject.isNull("content")) {
                content = systemMessageObject.getString("content");
            }
            if (!systemMessageObject.isNull("scopeType")) {
                scopeType = systemMessageObject.getString("scopeType");
            }
            if (!systemMessageObject.isNull("userName")) {
                userName = systemMessageObject.getString("userName");
            }
            if (!systemMessageObject.isNull("publishDate")) {
                publishDate = systemMessageObject.getString("publishDate");
            }
            if (!systemMessageObject.isNull("screenName")) {
                screenName = systemMessageObject.getString("screenName");
            }
            if (!systemMessageObject.isNull("enabled")) {
                enabled = systemMessageObject.getBoolean("enabled");
            }
            if (!systemMessageObject.isNull("readed")) {
                readed = systemMessageObject.getBoolean("readed");
            }
            if (!systemMessageObject.isNull("isPushToClient")) {
                isPushToClient = systemMessageObject.getBoolean("isPushToClient");
            }
            if (!systemMessageObject.isNull("isOnlyPushToManager")) {
                isOnlyPushToManager = systemMessageObject.getBoolean("isOnlyPushToManager");
            }
            if (!systemMessageObject.isNull("id")) {
                id = systemMessageObject.getLong("id");
            }
            if (!systemMessageObject.isNull("id_org")) {
                idOrg = systemMessageObject.getLong("id_org");
            }

            // A detail response carries no page count, so -1 fills totalCount. Code that reads the
            // count off a model must allow for -1.
            MessagePushListModel messagePushListModel = new MessagePushListModel(title, content,
                    scopeType, userName, publishDate, screenName, enabled, readed, isPushToClient,
                    isOnlyPushToManager, id, idOrg, -1);
            return messagePushListModel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses FAQ entries from Data.map.questionList.list into CommonProblemDTO objects. The
     * required totalCount is copied into each, and an empty result is returned as null.
     */
    public static List<CommonProblemDTO> getCommonProblemListDetail(String httpString) {
        List<CommonProblemDTO> commonProblemDTOList = null;
        JSONObject jsonObj;
        try {
            commonProblemDTOList = new ArrayList<CommonProblemDTO>();
            jsonObj = new JSONObject(httpString);
            JSONObject dataJSONObject = jsonObj.getJSONObject("Data");
            JSONObject map = dataJSONObject.getJSONObject("map");
            int totalCount = map.getInt("totalCount");
            JSONObject commonProblemListListObject = map.getJSONObject("questionList");
            JSONArray list = commonProblemListListObject.getJSONArray("list");

            for (int i = 0; i < list.length(); i++) {
                int id = -1;
                String question = "";
                String answer = "";

                JSONObject listJSONObject = list.getJSONObject(i);

                if (!listJSONObject.isNull("question")) {
                    question = listJSONObject.getString("question");
                }
                if (!listJSONObject.isNull("answer")) {
                    answer = listJSONObject.getString("answer");
                }
                // The id key is uppercase "ID" and is read as an int, so values beyond the int
                // range are narrowed.
                if (!listJSONObject.isNull("ID")) {
                    id = listJSONObject.getInt("ID");
                }

                CommonProblemDTO commonProblem = new CommonProblemDTO(question, answer, id, totalCount);
                commonProblemDTOList.add(commonProblem);
            }
            if (commonProblemDTOList.size() > 0) {
                return commonProblemDTOList;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads version-check data from Data.map into a VersionUpdate. Code, Data and map are
     * required, while each version field falls back to "", -1 or false.
     */
    public static VersionUpdate getVersionUpdateObject(String httpString) {
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(httpString);
            int Code = jsonObj.getInt("Code");
            JSONObject Data = jsonObj.getJSONObject("Data");
            JSONObject map = Data.getJSONObject("map");

            String versionDesc = "";
            String versionUrl = "";
            String versionName = "";
            int versionNum = -1;
            boolean needUpdate = false;
            boolean IsNeedForcedUpdate = false;

            if (!map.isNull("versionDesc")) {
                versionDesc = map.getString("versionDesc");
            }
            if (!map.isNull("versionUrl")) {
                versionUrl = map.getString("versionUrl");
            }
            if (!map.isNull("versionName")) {
                versionName = map.getString("versionName");
            }
            // -1 stands for a missing version number. A caller comparing it against the installed
            // version code would find any installed version larger.
            if (!map.isNull("versionNum")) {
                versionNum = map.getInt("versionNum");
            }
            if (!map.isNull("needUpdate")) {
                needUpdate = map.getBoolean("needUpdate");
            }
            // The key "isNeedForcedUpdate" feeds the capitalised local IsNeedForcedUpdate, which
            // goes in as the last constructor argument.
            if (!map.isNull("isNeedForcedUpdate")) {
                IsNeedForcedUpdate = map.getBoolean("isNeedForcedUpdate");
            }

            VersionUpdate versionUpdate = new VersionUpdate(Code, versionNum, versionName, versionUrl,
                    versionDesc, needUpdate, IsNeedForcedUpdate);
            return versionUpdate;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the URLs for entering a recorded course from Data.map. Message and Code are optional
     * here, but Data and map are not: a missing one returns null even when Code and Message were
     * present.
     */
    public static EnterRecordCourseForMobile getEnterRecordCourseForMobile(String httpString) {
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(httpString);
            String msg = "";
            int code = -1;
            if (!jsonObj.isNull("Message")) {
                msg = jsonObj.getString("Message");
            }
            // A missing Code defaults to -1, which is non-zero, so a caller that checks for Code 0
            // doesn't treat a response without a code as a success.
            if (!jsonObj.isNull("Code")) {
                code = jsonObj.getInt("Code");
            }
            JSONObject Data = jsonObj.getJSONObject("Data");
            JSONObject map = Data.getJSONObject("map");
            String url = "";
            String videoUrl = "";
            if (!map.isNull("url")) {
                url = map.getString("url");
            }
            if (!map.isNull("videoUrl")) {
                videoUrl = map.getString("videoUrl");
            }

            EnterRecordCourseForMobile enterRecordCourseForMobile = new EnterRecordCourseForMobile(url,
                    videoUrl, msg, code);
            return enterRecordCourseForMobile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses homework entries from Data.map.dtoList.list. Map-level settings and counters are
     * copied into every EHomeworkForAPPDTO, together with the caller's type string, so each entry
     * carries the context it was listed under.
     */
    public static List<EHomeworkForAPPDTO> getEHomeworkForAPPDTOList(String httpString,
                                                                     String type) {
        List<EHomeworkForAPPDTO> eHomeworkForAPPDTOList = null;
        JSONObject jsonObj;
        try {
            eHomeworkForAPPDTOList = new ArrayList<EHomeworkForAPPDTO>();
            EHomeworkForAPPDTO eHomeworkForAPPDTO = null;
            jsonObj = new JSONObject(httpString);
            JSONObject Data = jsonObj.getJSONObject("Data");
            JSONObject map = Data.getJSONObject("map");
            int totalCount = map.getInt("totalCount");
            // totalCount and isAutoGrade have no isNull guard. Either one missing throws, and the
            // whole call returns null.
            boolean isAutoGrade = map.getBoolean("isAutoGrade");
            // The assessment counters default to -1 to mark "not sent", while minAttachmentSize
            // and minWordsCount default to 0. A limit of 0 therefore reads as no requirement.
            int assessmentRequire = -1;
            if (!map.isNull("assessmentRequire")) {
                assessmentRequire = map.getInt("assessmentRequire");
            }
            int assessmentComplete = -1;
            if (!map.isNull("assessmentComplete")) {
                assessmentComplete = map.getInt("assessmentComplete");
            }

            int thesisAssessmentRequire = -1;
            if (!map.isNull("thesisAssessmentRequire")) {
                thesisAssessmentRequire = map.getInt("thesisAssessmentRequire");
            }
            int thesisAssessmentComplete = -1;
            if (!map.isNull("thesisAssessmentComplete")) {
                thesisAssessmentComplete = map.getInt("thesisAssessmentComplete");
            }
            int minAttachmentSize = 0;
            if (!map.isNull("minAttachmentSize")) {
                minAttachmentSize = map.getInt("minAttachmentSize");
            }
            int minWordsCount = 0;
            if (!map.isNull("minWordsCount")) {
                minWordsCount = map.getInt("minWordsCount");
            }
            JSONObject dtoListObject = map.getJSONObject("dtoList");
            JSONArray list = dtoListObject.getJSONArray("list");

            for (int i = 0; i < list.length(); i++) {
                long id = -1;
                String reAnswerReason = "";
                String title = "";
                // Scores are doubles with -1 standing for "no score". A real score of 0.0 is then
                // distinguishable from a missing one.
                double totalScore = -1;
                long paperId = -1;
                String introduce = "";
                double userScore = -1;
                String status = "";
                boolean isReAnswer = false;
                int supportCount = 0;
                int commentCount = 0;
                boolean isRecommend = false;
                boolean isSupport = false;
                String accountAnswerString = "";
                String photoUrl = "";
                String screenName = "";

                JSONObject listJSONObject = list.getJSONObject(i);

                if (!listJSONObject.isNull("id")) {
                    id = listJSONObject.getLong("id");
                }
                if (!listJSONObject.isNull("reAnswerReason")) {
                    reAnswerReason = listJSONObject.getString("reAnswerReason");
                }
                if (!listJSONObject.isNull("title")) {
                    title = listJSONObject.getString("title");
                }
                if (!listJSONObject.isNull("totalScore")) {
                    totalScore = listJSONObject.getDouble("totalScore");
                }
                if (!listJSONObject.isNull("paperId")) {
                    paperId = listJSONObject.getLong("paperId");
                }
                if (!listJSONObject.isNull("introduce")) {
                    introduce = listJSONObject.getString("introduce");
                }
                if (!listJSONObject.isNull("userScore")) {
                    userScore = listJSONObject.getDouble("userScore");
                }
                if (!listJSONObject.isNull("status")) {
                    status = listJSONObject.getString("status");
                }
                if (!listJSONObject.isNull("isReAnswer")) {
                    isReAnswer = listJSONObject.getBoolean("isReAnswer");
                }
                if (!listJSONObject.isNull("supportCount")) {
                    supportCount = listJSONObject.getInt("supportCount");
                }
                if (!listJSONObject.isNull("commentCount")) {
                    commentCount = listJSONObject.getInt("commentCount");
                }
                if (!listJSONObject.isNull("isRecommend")) {
                    isRecommend = listJSONObject.getBoolean("isRecommend");
                }
                if (!listJSONObject.isNull("isSupport")) {
                    isSupport = listJSONObject.getBoolean("isSupport");
                }
                // The JSON key is "accountAnswer" and fills the local accountAnswerString.
                // getString passes along whatever text form the server sent.
                if (!listJSONObject.isNull("accountAnswer")) {
                    accountAnswerString = listJSONObject.getString("accountAnswer");
                }
                if (!listJSONObject.isNull("photoUrl")) {
                    photoUrl = listJSONObject.getString("photoUrl");
                }
                if (!listJSONObject.isNull("screenName")) {
                    screenName = listJSONObject.getString("screenName");
                }

                // The type argument isn't looked at here; it is handed unchanged to each DTO as
                // the last constructor argument.
                eHomeworkForAPPDTO = new EHomeworkForAPPDTO(totalCount, assessmentRequire,
                        assessmentComplete, id, paperId, title, introduce, totalScore, userScore, status,
                        reAnswerReason, isReAnswer, isAutoGrade, minAttachmentSize, minWordsCount,
                        supportCount, commentCount, isRecommend, isSupport, accountAnswerString, photoUrl,
                        screenName, thesisAssessmentRequire, thesisAssessmentComplete, type);
                eHomeworkForAPPDTOList.add(eHomeworkForAPPDTO);
            }
            // An empty homework list becomes null, the same as a parse failure.
            if (eHomeworkForAPPDTOList.size() > 0) {
                return eHomeworkForAPPDTOList;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses the combined homework list from Data.map.dtoList.list. It follows
     * getEHomeworkForAPPDTOList but has no thesis counters, no isAutoGrade and no type tag.
     */
    public static List<EHomeworkAllForAPPDTO> getEHomeworkForAllAPPDTOList(String httpString) {
        List<EHomeworkAllForAPPDTO> eHomeworkForAllAPPDTOList = null;
        JSONObject jsonObj;
        try {
            eHomeworkForAllAPPDTOList = new ArrayList<EHomeworkAllForAPPDTO>();
            EHomeworkAllForAPPDTO eHomeworkForAllAPPDTO = null;
            jsonObj = new JSONObject(httpString);
            JSONObject Data = jsonObj.getJSONObject("Data");
            JSONObject map = Data.getJSONObject("map");
            int totalCount = map.getInt("totalCount");
            // Here the assessment counters are required, unlike in getEHomeworkForAPPDTOList where
            // they default to -1. A response without them returns null.
            int assessmentRequire = map.getInt("assessmentRequire");
            int assessmentComplete = map.getInt("assessmentComplete");
            int minAttachmentSize = 0;
            if (!map.isNull("minAttachmentSize")) {
                minAttachmentSize = map.getInt("minAttachmentSize");
            }
            int minWordsCount = 0;
            if (!map.isNull("minWordsCount")) {
                minWordsCount = map.getInt("minWordsCount");
            }
            JSONObject dtoListObject = map.getJSONObject("dtoList");
            JSONArray list = dtoListObject.getJSONArray("list");

            for (int i = 0; i < list.length(); i++) {
                long id = -1;
                String reAnswerReason = "";
                String title = "";
                String accountAnswer = "";
                double totalScore = -1;
                long paperId = -1;
                String introduce = "";
                double userScore = -1;
                String status = "";
                boolean isReAnswer = false;
                int supportCount = 0;
                int commentCount = 0;
                boolean isRecommend = false;
                boolean isSupport = false;
                String photoUrl = "";
                String screenName = "";

                JSONObject listJSONObject = list.getJSONObject(i);

                if (!listJSONObject.isNull("id")) {
                    id = listJSONObject.getLong("id");
                }
                if (!listJSONObject.isNull("reAnswerReason")) {
                    reAnswerReason = listJSONObject.getString("reAnswerReason");
                }
                if (!listJSONObject.isNull("title")) {
                    title = listJSONObject.getString("title");
                }
                if (!listJSONObject.isNull("accountAnswer")) {
                    accountAnswer = listJSONObject.getString("accountAnswer");
                }
                if (!listJSONObject.isNull("totalScore")) {
                    totalScore = listJSONObject.getDouble("totalScore");
                }
                if (!listJSONObject.isNull("paperId")) {
                    paperId = listJSONObject.getLong("paperId");
                }
                if (!listJSONObject.isNull("introduce")) {
                    introduce = listJSONObject.getString("introduce");
                }
                if (!listJSONObject.isNull("userScore")) {
                    userScore = listJSONObject.getDouble("userScore");
                }
                if (!listJSONObject.isNull("status")) {
                    status = listJSONObject.getString("status");
                }
                if (!listJSONObject.isNull("isReAnswer")) {
                    isReAnswer = listJSONObject.getBoolean("isReAnswer");
                }
                if (!listJSONObject.isNull("supportCount")) {
                    supportCount = listJSONObject.getInt("supportCount");
                }
                if (!listJSONObject.isNull("commentCount")) {
                    commentCount = listJSONObject.getInt("commentCount");
                }
                if (!listJSONObject.isNull("isRecommend")) {
                    isRecommend = listJSONObject.getBoolean("isRecommend");
                }
                if (!listJSONObject.isNull("isSupport")) {
                    isSupport = listJSONObject.getBoolean("isSupport");
                }
                if (!listJSONObject.isNull("photoUrl")) {
                    photoUrl = listJSONObject.getString("photoUrl");
                }
                if (!listJSONObject.isNull("screenName")) {
                    screenName = listJSONObject.getString("screenName");
                }

                // accountAnswer comes right after title in this constructor, which differs from
                // the other homework DTO's argument order.
                eHomeworkForAllAPPDTO = new EHomeworkAllForAPPDTO(totalCount, assessmentRequire,
                        assessmentComplete, id, paperId, title, accountAnswer, introduce, totalScore,
                        userScore, status, reAnswerReason, isReAnswer, minAttachmentSize, minWordsCount,
                        supportCount, commentCount, isRecommend, isSupport, photoUrl, screenName);
                eHomeworkForAllAPPDTOList.add(eHomeworkForAllAPPDTO);
            }

            if (eHomeworkForAllAPPDTOList.size() > 0) {
                return eHomeworkForAllAPPDTOList;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds an exam paper that keeps just the first essay question. It walks examTopicDTOs.list
     * and each topic's questionDTOs.list, stops at the first question whose type is
     * "essay_question", and returns a paper with at most one topic, which holds at most that one
     * question.
     */
    public static EExamPaperForAPPDTO getEExamPaperForAPPDTOOnlyAnswerQuestion(String httpString) {
        List<EExamTopicDTO> eExamTopicDTOList = new ArrayList<EExamTopicDTO>();

        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(httpString);
            if (!jsonObj.isNull("Message")) {
                jsonObj.getString("Message");
            }
            if (!jsonObj.isNull("Code")) {
                jsonObj.getInt("Code");
            }
            JSONObject Data = jsonObj.getJSONObject("Data");
            JSONObject map = Data.getJSONObject("map");
            // uuid and isCircleLeader sit on the map, not on the paper object, and are passed to
            // the paper constructor as its last two arguments.
            String uuid = "";
            boolean isCircleLeader = false;
            if (!map.isNull("uuid")) {
                uuid = map.getString("uuid");
            }
            if (!map.isNull("isCircleLeader")) {
                isCircleLeader = map.getBoolean("isCircleLeader");
            }
            // examPaperDTO is required. The paper-level fields below default to -1, "" or 0 when
            // absent.
            JSONObject examPaperDTOObject = map.getJSONObject("examPaperDTO");

            long id = -1;
            String teacherReview = "";
            String title = "";
            double totalScore = 0;
            long businessId = -1;
            String introduce = "";
            double userScore = 0;
            String examStatus = "";

            if (!examPaperDTOObject.isNull("id")) {
                id = examPaperDTOObject.getLong("id");
            }
            if (!examPaperDTOObject.isNull("teacherReview")) {
                teacherReview = examPaperDTOObject.getString("teacherReview");
            }
            if (!examPaperDTOObject.isNull("title")) {
                title = examPaperDTOObject.getString("title");
            }
            if (!examPaperDTOObject.isNull("totalScore")) {
                totalScore = examPaperDTOObject.getDouble("totalScore");
            }
            if (!examPaperDTOObject.isNull("businessId")) {
                businessId = examPaperDTOObject.getLong("businessId");
            }
            if (!examPaperDTOObject.isNull("introduce")) {
                introduce = examPaperDTOObject.getString("introduce");
            }
            if (!examPaperDTOObject.isNull("userScore")) {
                userScore = examPaperDTOObject.getDouble("userScore");
            }
            if (!examPaperDTOObject.isNull("examStatus")) {
                examStatus = examPaperDTOObject.getString("examStatus");
            }

            // When examTopicDTOs is null or missing, the code skips to the final return null, so a
            // paper with no topic section is reported as a failure and not as an empty paper.
            if (!examPaperDTOObject.isNull("examTopicDTOs")) {
                JSONObject examTopicDTOsObject = examPaperDTOObject.getJSONObject("examTopicDTOs");
                JSONArray examTopicDTOsList = examTopicDTOsObject.getJSONArray("list");
                if (examTopicDTOsList != null && examTopicDTOsList.length() > 0) {
                    // The flag is declared outside the topic loop and is only ever set to true.
                    // Once one topic yields an essay question, the outer loop is stopped as well.
                    boolean isEssayQuestionExist = false;
                    for (int i = 0; i < examTopicDTOsList.length(); i++) {
                        EExamTopicDTO eExamTopicDTO = null;

                        JSONObject examTopicDTOsListJSONO = examTopicDTOsList.getJSONObject(i);
                        long questionID = -1;
                        String questionName = "";
                        double questionTotalScore = -1;
                        int questionTotalCount = -1;
                        int questionRank = -1;
                        if (!examTopicDTOsListJSONO.isNull("id")) {
                            questionID = examTopicDTOsListJSONO.getLong("id");
                        }
                        if (!examTopicDTOsListJSONO.isNull("name")) {
                            questionName = examTopicDTOsListJSONO.getString("name");
                        }
                        if (!examTopicDTOsListJSONO.isNull("questionTotalCnt")) {
                            questionTotalCount = examTopicDTOsListJSONO.getInt("questionTotalCnt");
                        }
                        if (!examTopicDTOsListJSONO.isNull("rank")) {
                            questionRank = examTopicDTOsListJSONO.getInt("rank");
                        }
                        if (!examTopicDTOsListJSONO.isNull("totalScore")) {
                            questionTotalScore = examTopicDTOsListJSONO.getDouble("totalScore");
                        }

                        // eQuestionDTOList stays null when a topic has no questionDTOs. Only
                        // topics where an essay question was found get to the EExamTopicDTO
                        // constructor, and for those the list is non-null.
                        List<EQuestionDTO> eQuestionDTOList = null;
                        if (!examTopicDTOsListJSONO.isNull("questionDTOs")) {
                            JSONObject questionDTOsJSONO = examTopicDTOsListJSONO
                                    .getJSONObject("questionDTOs");
                            JSONArray questionDTOsList = questionDTOsJSONO.getJSONArray("list");
                            eQuestionDTOList = new ArrayList<EQuestionDTO>();
                            if (questionDTOsList != null && questionDTOsList.length() > 0) {
                                for (int j = 0; j < questionDTOsList.length(); j++) {
                                    EQuestionDTO eQuestionDTO = null;

                                    JSONObject questionDTOsListJSONO = questionDTOsList.getJSONObject(j);
                                    // A new attachment list is made for each question, so files
                                    // never carry over between questions. It is empty when
                                    // fileAttachments is absent.
                                    List<FileUpload> fileList = new ArrayList<FileUpload>();

                                    long id_C = -1;
                                    int rank = -1;
                                    String type = "";
                                    String typeView = "";
                                    String content = "";
                                    String shortContent = "";
                                    String answer = "";
                                    double score = 0;
                                    long accountAnswerID = -1;
                                    String accountAnswer = "";
                                    double accountScore = 0;
                                    String uuidC = "";

                                    if (!questionDTOsListJSONO.isNull("id")) {
                                        id_C = questionDTOsListJSONO.getLong("id");
                                    }
                                    if (!questionDTOsListJSONO.isNull("rank")) {
                                        rank = questionDTOsListJSONO.getInt("rank");
                                    }
                                    if (!questionDTOsListJSONO.isNull("type")) {
                                        type = questionDTOsListJSONO.getString("type");
                                    }
                                    if (!questionDTOsListJSONO.isNull("typeView")) {
                                        typeView = questionDTOsListJSONO.getString("typeView");
                                    }
                                    if (!questionDTOsListJSONO.isNull("content")) {
                                        content = questionDTOsListJSONO.getString("content");
                                    }
                                    if (!questionDTOsListJSONO.isNull("shortContent")) {
                                        shortContent = questionDTOsListJSONO.getString("shortContent");
                                    }
                                    if (!questionDTOsListJSONO.isNull("answer")) {
                                        answer = questionDTOsListJSONO.getString("answer");
                                    }
                                    if (!questionDTOsListJSONO.isNull("score")) {
                                        score = questionDTOsListJSONO.getDouble("score");
                                    }
                                    if (!questionDTOsListJSONO.isNull("accountAnswerId")) {
                                        accountAnswerID = questionDTOsListJSONO.getLong("accountAnswerId");
                                    }
                                    if (!questionDTOsListJSONO.isNull("accountAnswer")) {
                                        accountAnswer = questionDTOsListJSONO.getString("accountAnswer");
                                    }
                                    if (!questionDTOsListJSONO.isNull("accountScore")) {
                                        accountScore = questionDTOsListJSONO.getDouble("accountScore");
                                    }

                                    // The question's uuid comes from the "transientuuid" key,
                                    // which is separate from the map-level "uuid" read earlier.
                                    if (!questionDTOsListJSONO.isNull("transientuuid")) {
                                        uuidC = questionDTOsListJSONO.getString("transientuuid");
                                    }
                                    // Attachments are read as fileAttachments.list. Each one
                                    // becomes a FileUpload built from contentId, fileName and
                                    // filePath, with defaults of -1 and "".
                                    if (!questionDTOsListJSONO.isNull("fileAttachments")) {
                                        JSONObject fileAttachmentsJSONO = questionDTOsListJSONO
                                                .getJSONObject("fileAttachments");
                                        JSONArray fileAttachmentsList = fileAttachmentsJSONO.getJSONArray("list");
                                        if (fileAttachmentsList != null && fileAttachmentsList.length() > 0) {
                                            for (int k = 0; k < fileAttachmentsList.length(); k++) {
                                                JSONObject fileAttachmentsListJSONO = fileAttachmentsList
                                                        .getJSONObject(k);
                                                FileUpload fileUpload = null;
                                                String filePath = "";
                                                String fileName = "";
                                                long contentId = -1;

                                                if (!fileAttachmentsListJSONO.isNull("filePath")) {
                                                    filePath = fileAttachmentsListJSONO.getString("filePath");
                                                }
                                                if (!fileAttachmentsListJSONO.isNull("fileName")) {
                                                    fileName = fileAttachmentsListJSONO
                                                            .getString("fileName");
                                                }
                                                if (!fileAttachmentsListJSONO.isNull("contentId")) {
                                                    contentId = fileAttachmentsListJSONO
                                                            .getLong("contentId");
                                                }

                                                fileUpload = new FileUpload(contentId, fileName, filePath);
                                                fileList.add(fileUpload);
                                            }
                                        }
                                    }

                                    // The constant is written first so a null type can't cause a
                                    // call on null. For example, with questions of type
                                    // "single_choice", "essay_question" and "essay_question", only
                                    // the second is kept, and break skips the third.
                                    if ("essay_question".equals(type)) {
                                        eQuestionDTO = new EQuestionDTO(id_C, type, typeView, content,
                                                shortContent, answer, score, rank, accountAnswerID,
                                                accountAnswer, accountScore, uuidC, fileList);
                                        eQuestionDTOList.add(eQuestionDTO);
                                        isEssayQuestionExist = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // The check runs after every topic. With topics A (choice questions only)
                        // and B (one essay), A is skipped, B is added, and the loop ends without
                        // looking at any later topic.
                        if (isEssayQuestionExist) {
                            eExamTopicDTO = new EExamTopicDTO(questionID, questionName, questionTotalScore,
                                    questionRank, eQuestionDTOList, questionTotalCount);
                            eExamTopicDTOList.add(eExamTopicDTO);
                            break;
                        }
                    }

                }
                // The paper is built even when no essay question was found, and in that case its
                // topic list is empty.
                EExamPaperForAPPDTO eEexamPaperForAPPDTO = new EExamPaperForAPPDTO(id, businessId, title,
                        introduce, totalScore, userScore, examStatus, eExamTopicDTOList, teacherReview,
                        uuid, isCircleLeader);
                return eEexamPaperForAPPDTO;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Reads the result of a file upload from Data.map. Message and Code are required, and both are
     * kept on the FileUpload next to contentId, fileName and filePath.
     */
    public static FileUpload getFileUpload(String httpString) {
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(httpString);
            String Message = jsonObj.getString("Message");
            int Code = jsonObj.getInt("Code");
            JSONObject dataJSONO = jsonObj.getJSONObject("Data");
            JSONObject mapJSONO = dataJSONO.getJSONObject("map");

            String filePath = "";
            String fileName = "";
            long contentId = -1;
            if (!mapJSONO.isNull("filePath")) {
                filePath = mapJSONO.getString("filePath");
            }
            if (!mapJSONO.isNull("fileName")) {
                fileName = mapJSONO.getString("fileName");
            }
            if (!mapJSONO.isNull("contentId")) {
                contentId = mapJSONO.getLong("contentId");
            }

            // This is a five-argument FileUpload constructor. The attachment parser above uses the
            // three-argument form without message or code.
            FileUpload fileUpload = new FileUpload(contentId, fileName, filePath, Message, Code);
            return fileUpload;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Serialises one homework answer to a JSON string, taking both the key names and the values
     * from saveCommitHomeWork. The output nests a single topic holding a single question: {idKey:
     * id, topicListKey: [{topicIdKey: topicId, questionDTOsKey: [{id, accountAnswer, contentIds,
     * fileNames, score}]}]}.
     */
    public static String getSaveHomeworkJSON(SaveCommitHomeWork saveCommitHomeWork, String flage) {
        String result = "";
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            JsonWriter writer = new JsonWriter(
                    new OutputStreamWriter(outputStream, "UTF-8"));
            writer.beginObject();
            // The flag selects which key names the leading id. Both branches write
            // getJsonValue_homeworkId() as the value. Any other flag, null included, leaves the id
            // key out, and the rest of the object is written unchanged.
            if ("zuoye".equals(flage)) {
                writer.name(saveCommitHomeWork.getJsonKey_homeworkId()).value(
                        saveCommitHomeWork.getJsonValue_homeworkId());
            } else if ("yanxiu".equals(flage)) {
                writer.name(saveCommitHomeWork.getJsonKEY_thesisId()).value(
                        saveCommitHomeWork.getJsonValue_homeworkId());
            }
            // beginArray and beginObject here have to be balanced by the endObject and endArray
            // calls further down in reverse order. JsonWriter throws on a name written outside an
            // object, so moving a line breaks the output and sends the method to its catch.
            writer.name(saveCommitHomeWork.getJsonKey_topicList());
            writer.beginArray();
            writer.beginObject();
            writer.name(saveCommitHomeWork.getJsonKey_topicId()).value(
                    saveCommitHomeWork.getJsonValue_topicId());

            writer.name(saveCommitHomeWork.getJsonKey_questionDTOs());
            writer.beginArray();
            writer.beginObject();
            writer.name(saveCommitHomeWork.getJsonKey_id())
                    .value(saveCommitHomeWork.getJsonValue_id());

            writer.name(saveCommitHomeWork.getJsonKey_accountAnswer()).value(
                    saveCommitHomeWork.getJsonValue_accountAnswer());
            writer.name(saveCommitHomeWork.getJsonKey_contentIds()).value(
                    saveCommitHomeWork.getJsonValue_contentIds());
            writer.name(saveCommitHomeWork.getJsonKey_fileNames()).value(
                    saveCommitHomeWork.getJsonValue_fileNames());
            writer.name(saveCommitHomeWork.getJsonKey_score()).value(
                    saveCommitHomeWork.getJsonValue_score());
            // These five closes undo, innermost first, the question object, the questions array,
            // the topic object, the topic list and the root object.
            writer.endObject();
            writer.endArray();
            writer.endObject();
            writer.endArray();
            writer.endObject();
            // close() flushes the OutputStreamWriter into outputStream. Reading the byte array
            // before this could miss buffered characters.
            writer.close();
            byte[] data = outputStream.toByteArray();
            result = new String(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When JsonWriter throws, result has not yet been reassigned, so the caller receives ""
        // and not a partial document.
        return result;
    }

    /**
     * Parses exam entries from Data.map.dtoList.list into Examination objects. It copies the
     * map-level counters and settings into each one, and returns null for a non-zero Code, an
     * empty list or a parse failure.
     */
    public static List<Examination> getExaminationList(String httpString) {
        List<Examination> examinationList = new ArrayList<Examination>();

        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(httpString);
            // Code is required, and any non-zero value returns null at once, before Data is read.
            int code = jsonObj.getInt("Code");
            if (code != 0) {
                return null;
            }
            // Every level from Data down to list is checked with isNull, so a missing level is not
            // an error here. It just leaves the list empty, which the size check at the end turns
            // into null.
            if (!jsonObj.isNull("Data")) {
                JSONObject dataJSONO = jsonObj.getJSONObject("Data");
                if (!dataJSONO.isNull("map")) {
                    JSONObject mapJSONO = dataJSONO.getJSONObject("map");
                    int assessmentRequire = -1;
                    int assessmentComplete = -1;
                    int courseRequire = -1;
                    int courseComplete = -1;
                    boolean isReachThreshold = false;
                    int totalCount = -1;
                    boolean isAutoGrade = false;
                    int minWordsCount = 0;
                    int minAttachmentSize = 0;
                    // isAdv is read as a string, not a boolean, so a JSON true arrives as the text
                    // "true" and is passed on as-is.
                    String isAdv = "";
                    if (!mapJSONO.isNull("assessmentRequire")) {
                        assessmentRequire = mapJSONO.getInt("assessmentRequire");
                    }
                    if (!mapJSONO.isNull("assessmentComplete")) {
                        assessmentComplete = mapJSONO.getInt("assessmentComplete");
                    }
                    if (!mapJSONO.isNull("courseRequire")) {
                        courseRequire = mapJSONO.getInt("courseRequire");
                    }
                    if (!mapJSONO.isNull("courseComplete")) {
                        courseComplete = mapJSONO.getInt("courseComplete");
                    }
                    if (!mapJSONO.isNull("isReachThreshold")) {
                        isReachThreshold = mapJSONO.getBoolean("isReachThreshold");
                    }
                    if (!mapJSONO.isNull("totalCount")) {
                        totalCount = mapJSONO.getInt("totalCount");
                    }
                    if (!mapJSONO.isNull("isAutoGrade")) {
                        isAutoGrade = mapJSONO.getBoolean("isAutoGrade");
                    }
                    if (!mapJSONO.isNull("minWordsCount")) {
                        minWordsCount = mapJSONO.getInt("minWordsCount");
                    }
                    if (!mapJSONO.isNull("minAttachmentSize")) {
                        minAttachmentSize = mapJSONO.getInt("minAttachmentSize");
                    }
                    if (!mapJSONO.isNull("isAdv")) {
                        isAdv = mapJSONO.getString("isAdv");
                    }

                    if (!mapJSONO.isNull("dtoList")) {
                        JSONObject dtoListJSONO = mapJSONO.getJSONObject("dtoList");
                        if (!dtoListJSONO.isNull("list")) {
                            JSONArray listJSONA = dtoListJSONO.getJSONArray("list");
                            if (listJSONA != null && listJSONA.length() > 0) {
                                for (int i = 0; i < listJSONA.length(); i++) {
                                    JSONObject listObject = listJSONA.getJSONObject(i);
                                    long id = -1;
                                    long paperId = -1;
                                    int totalTime = -1;
                                    double userScore = -1;
                                    double totalScore = -1;
                                    String title = "";
                                    String introduce = "";
                                    String startTime = "";
                                    String endTime = "";
                                    String timeState = "";
                                    String examStatus = "";
                                    boolean isReAnswer = false;
                                    String reAnswerReason = "";
                                    if (!listObject.isNull("id")) {
                                        id = listObject.getLong("id");
                                    }
                                    if (!listObject.isNull("paperId")) {
                                        paperId = listObject.getLong("paperId");
                                    }
                                    if (!listObject.isNull("totalTime")) {
                                        totalTime = listObject.getInt("totalTime");
                                    }
                                    if (!listObject.isNull("userScore")) {
                                        userScore = listObject.getDouble("userScore");
                                    }
                                    if (!listObject.isNull("totalScore")) {
                                        totalScore = listObject.getDouble("totalScore");
                                    }
                                    if (!listObject.isNull("title")) {
                                        title = listObject.getString("title");
                                    }
                                    if (!listObject.isNull("introduce")) {
                                        introduce = listObject.getString("introduce");
                                    }
                                    if (!listObject.isNull("startTime")) {
                                        startTime = listObject.getString("startTime");
                                    }
                                    if (!listObject.isNull("endTime")) {
                                        endTime = listObject.getString("endTime");
                                    }
                                    if (!listObject.isNull("timeState")) {
                                        timeState = listObject.getString("timeState");
                                    }
                                    if (!listObject.isNull("examStatus")) {
                                        examStatus = listObject.getString("examStatus");
                                    }
                                    if (!listObject.isNull("isReAnswer")) {
                                        isReAnswer = listObject.getBoolean("isReAnswer");
                                    }
                                    if (!listObject.isNull("reAnswerReason")) {
                                        reAnswerReason = listObject.getString("reAnswerReason");
                                    }

                                    // Each Examination receives the same map-level values
                                    // (threshold flag, auto-grade flag, limits, totalCount and the
                                    // four counters) plus its own entry fields. The constructor
                                    // order is long and positional.
                                    Examination examination = new Examination(isReachThreshold, isAutoGrade,
                                            minWordsCount, minAttachmentSize, isAdv, id, title, introduce,
                                            startTime, endTime, userScore, totalScore, paperId, timeState,
                                            examStatus, totalCount, totalTime, isReAnswer, reAnswerReason,
                                            assessmentRequire, assessmentComplete, courseRequire,
                                            courseComplete);
                                    examinationList.add(examination);
                                }
                            }
                        }
                    }
                }
            }
            if (examinationList.size() > 0) {
                return examinationList;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Updates, in place, the entries of the caller's list whose id equals examinationId, using the
     * counters in Data.map and the fields in Data.map.dto. It returns the same list object, not a
     * copy.
     */
    public static List<Examination> getCircleExamDigest(List<Examination> examinationList,
                                                        long examinationId, String httpString) {
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(httpString);
            int code = jsonObj.getInt("Code");
            // For a non-zero Code the list comes back unchanged. The same happens when Data or map
            // is missing, since every level is checked with isNull.
            if (code != 0) {
                return examinationList;
            }
            // There is no break after a match, so every entry with that id gets the same update.
            // Fields absent from the response keep their old values on the entry.
            for (int i = 0; i < examinationList.size(); i++) {
                if (examinationList.get(i).getId() == examinationId) {
                    if (!jsonObj.isNull("Data")) {
                        JSONObject dataJSONO = jsonObj.getJSONObject("Data");
                        if (!dataJSONO.isNull("map")) {
                            JSONObject mapJSONO = dataJSONO.getJSONObject("map");
                            if (!mapJSONO.isNull("assessmentRequire")) {
                                int assessmentRequire = mapJSONO.getInt("assessmentRequire");
                                examinationList.get(i).setAssessmentRequire(assessmentRequire);
                            }
                            if (!mapJSONO.isNull("assessmentComplete")) {
                                int assessmentComplete = mapJSONO.getInt("assessmentComplete");
                                examinationList.get(i).setAssessmentComplete(assessmentComplete);
                            }

                            if (!mapJSONO.isNull("dto")) {
                                JSONObject dtoJSONO = mapJSONO.getJSONObject("dto");
                                if (!dtoJSONO.isNull("examStatus")) {
                                    String examStatus = dtoJSONO.getString("examStatus");
                                    examinationList.get(i).setExamStatus(examStatus);
                                }
                                if (!dtoJSONO.isNull("totalScore")) {
                                    double totalScore = dtoJSONO.getDouble("totalScore");
                                    examinationList.get(i).setTotalScore(totalScore);
                                }
                                if (!dtoJSONO.isNull("reAnswerReason")) {
                                    String reAnswerReason = dtoJSONO.getString("reAnswerReason");
                                    examinationList.get(i).setReAnswerReason(reAnswerReason);
                                }
                                if (!dtoJSONO.isNull("paperId")) {
                                    long paperId = dtoJSONO.getLong("paperId");
                                    examinationList.get(i).setPaperId(paperId);
                                }
                                if (!dtoJSONO.isNull("timeState")) {
                                    String timeState = dtoJSONO.getString("timeState");
                                    examinationList.get(i).setTimeState(timeState);
                                }
                                if (!dtoJSONO.isNull("introduce")) {
                                    String introduce = dtoJSONO.getString("introduce");
                                    examinationList.get(i).setIntroduce(introduce);
                                }
                                if (!dtoJSONO.isNull("endTime")) {
                                    String endTime = dtoJSONO.getString("endTime");
                                    examinationList.get(i).setEndTime(endTime);
                                }
                                if (!dtoJSONO.isNull("isReAnswer")) {
                                    boolean isReAnswer = dtoJSONO.getBoolean("isReAnswer");
                                    examinationList.get(i).setReAnswer(isReAnswer);
                                }
                                // The id itself can be overwritten from dto.id. Later iterations
                                // compare against the original examinationId argument, so the
                                // updated entry is not matched again.
                                if (!dtoJSONO.isNull("id")) {
                                    long id = dtoJSONO.getLong("id");
                                    examinationList.get(i).setId(id);
                                }

                                if (!dtoJSONO.isNull("startTime")) {
                                    String startTime = dtoJSONO.getString("startTime");
                                    examinationList.get(i).setStartTime(startTime);
                                }
                                if (!dtoJSONO.isNull("title")) {
                                    String title = dtoJSONO.getString("title");
                                    examinationList.get(i).setTitle(title);
                                }
                                if (!dtoJSONO.isNull("userScore")) {
                                    double userScore = dtoJSONO.getDouble("userScore");
                                    examinationList.get(i).setUserScore(userScore);
                                }
                                if (!dtoJSONO.isNull("totalTime")) {
                                    int totalTime = dtoJSONO.getInt("totalTime");
                                    examinationList.get(i).setTotalTime(totalTime);
                                }
                            }
                        }
                    }
                }
            }
            return examinationList;
        } catch (Exception e) {
            e.printStackTrace();
            // A failure after some setters have run leaves those changes on the caller's entries,
            // even though null is returned.
            return null;
        }
    }

    /**
     * Parses school levels from Data.map.schoolLevelList.list, each with its subjects from
     * subjectDTOs.list. Every level and every list level is checked with isNull, and no levels at
     * all gives null.
     */
    public static List<SchoolLevelForMobileDTO> getSchoolLevelList(String httpString) {
        List<SchoolLevelForMobileDTO> schoolLevelForMobileDTOList = new ArrayList<SchoolLevelForMobileDTO>();
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(httpString);
            if (!jsonObj.isNull("Data")) {
                JSONObject dataJSONO = jsonObj.getJSONObject("Data");
                if (!dataJSONO.isNull("map")) {
                    JSONObject mapJSONO = dataJSONO.getJSONObject("map");
                    if (!mapJSONO.isNull("schoolLevelList")) {
                        JSONObject schoolLevelListJSONO = mapJSONO.getJSONObject("schoolLevelList");
                        if (!schoolLevelListJSONO.isNull("list")) {
                            JSONArray schoolLevelListJSONArray = schoolLevelListJSONO.getJSONArray("list");
                            if (schoolLevelListJSONArray != null && schoolLevelListJSONArray.length() > 0) {
                                for (int i = 0; i < schoolLevelListJSONArray.length(); i++) {
                                    JSONObject listObject = schoolLevelListJSONArray.getJSONObject(i);
                                    long id = -1;
                                    String name = "";
                                    // Each level gets its own subject list, which is attached even
                                    // when empty. A level without subjectDTOs ends up with an
                                    // empty list, not null.
                                    List<SubjectDTO> subjectDTO = new ArrayList<SubjectDTO>();
                                    if (!listObject.isNull("id")) {
                                        id = listObject.getLong("id");
                                    }
                                    if (!listObject.isNull("name")) {
                                        name = listObject.getString("name");
                                    }

                                    if (!listObject.isNull("subjectDTOs")) {
                                        JSONObject subjectDTOsJSONON = listObject
                                                .getJSONObject("subjectDTOs");

                                        if (!subjectDTOsJSONON.isNull("list")) {
                                            JSONArray subjectDTOsJSONON_Array = subjectDTOsJSONON
                                                    .getJSONArray("list");
                                            if (subjectDTOsJSONON_Array != null
                                                    && subjectDTOsJSONON_Array.length() > 0) {
                                                for (int k = 0; k < subjectDTOsJSONON_Array.length(); k++) {
                                                    JSONObject subjectDTOsJSONON_ArrayJSONO = subjectDTOsJSONON_Array
                                                            .getJSONObject(k);
                                                    long schoolLevelId = -1;
                                                    long id_C = -1;
                                                    String schoolLevelName = "";
                                                    String nameString = "";
                                                    if (!subjectDTOsJSONON_ArrayJSONO
                                                            .isNull("schoolLevelId")) {
                                                        schoolLevelId = subjectDTOsJSONON_ArrayJSONO
                                                                .getLong("schoolLevelId");
                                                    }
                                                    if (!subjectDTOsJSONON_ArrayJSONO.isNull("id")) {
                                                        id_C = subjectDTOsJSONON_ArrayJSONO.getLong("id");
                                                    }
                                                    if (!subjectDTOsJSONON_ArrayJSONO
                                                            .isNull("schoolLevelName")) {
                                                        schoolLevelName = subjectDTOsJSONON_ArrayJSONO
                                                                .getString("schoolLevelName");
                                                    }
                                                    if (!subjectDTOsJSONON_ArrayJSONO.isNull("name")) {
                                                        nameString = subjectDTOsJSONON_ArrayJSONO
                                                                .getString("name");
                                                    }

                                                    // A SubjectDTO repeats its level's id and name from
                                                    // its own keys. The defaults are -1 and "", and
                                                    // nothing checks them against the enclosing level.
                                                    subjectDTO.add(new SubjectDTO(schoolLevelId,
                                                            schoolLevelName, id_C, nameString));
                                                }
                                            }
                                        }
                                    }
                                    SchoolLevelForMobileDTO schoolLevelForMobileDTO = new SchoolLevelForMobileDTO(
                                            id, name);
                                    // The subjects are attached through setList after
                                    // construction, because the two-argument constructor takes
                                    // only the id and name.
                                    schoolLevelForMobileDTO.setList(subjectDTO);
                                    schoolLevelForMobileDTOList.add(schoolLevelForMobileDTO);
                                }
                            }
                        }
                    }
                }
            }
            if (schoolLevelForMobileDTOList.size() > 0) {
                return schoolLevelForMobileDTOList;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses regions from Data.list, which sits directly under Data with no map level, into
     * ProvinceDTO objects. Missing levels just leave the list empty, which is returned as null.
     */
    public static List<ProvinceDTO> getAllProvinceList(String httpString) {
        List<ProvinceDTO> provinceDTOList
                = new ArrayList<ProvinceDTO>();
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(httpString);

            if (!jsonObj.isNull("Data")) {
                JSONObject dataJSONO = jsonObj.getJSONObject("Data");

                if (!dataJSONO.isNull("list")) {
                    JSONArray listJSONA = dataJSONO.getJSONArray("list");
                    if (listJSONA != null && listJSONA.length() > 0) {
                        for (int i = 0; i < listJSONA.length(); i++) {
                            JSONObject listJSONO = listJSONA.getJSONObject(i);
                            long id = -1;
                            long parentId = -1;
                            String name = "";
                            boolean hasChild = false;
                            if (!listJSONO.isNull("id")) {
                                id = listJSONO.getLong("id");
                            }
                            // parentId and hasChild let the caller build a tree from this flat
                            // list. A missing parentId becomes -1.
                            if (!listJSONO.isNull("parentId")) {
                                parentId = listJSONO.getLong("parentId");
                            }

                            if (!listJSONO.isNull("name")) {
                                name = listJSONO.getString("name");
                            }
                            if (!listJSONO.isNull("hasChild")) {
                                hasChild = listJSONO.getBoolean("hasChild");
                            }
                            provinceDTOList.add(new ProvinceDTO(id, parentId, name, hasChild));
                        }
                    }
                }
            }
            if (provinceDTOList.size() > 0) {
                return provinceDTOList;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses user types from Data.map.userTypeList.list into CareerDTO objects holding an id and a
     * name. No entries gives null.
     */
    public static List<CareerDTO> getUserTypeList(String httpString) {
        List<CareerDTO> careerDTOList = new ArrayList<CareerDTO>();
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(httpString);
            if (!jsonObj.isNull("Data")) {

                JSONObject dataJSONO = jsonObj.getJSONObject("Data");
                if (!dataJSONO.isNull("map")) {
                    JSONObject mapJSONO = dataJSONO.getJSONObject("map");
                    if (!mapJSONO.isNull("userTypeList")) {
                        JSONObject userTypeListJSONO = mapJSONO.getJSONObject("userTypeList");

                        if (!userTypeListJSONO.isNull("list")) {
                            JSONArray user_type_array = userTypeListJSONO.getJSONArray("list");
                            if (user_type_array != null && user_type_array.length() > 0) {
                                for (int i = 0; i < user_type_array.length(); i++) {
                                    JSONObject user_type_object = user_type_array.getJSONObject(i);
                                    long id = -1;
                                    String nameString = "";

                                    if (!user_type_object.isNull("id")) {
                                        id = user_type_object.getLong("id");
                                    }

                                    if (!user_type_object.isNull("name")) {
                                        nameString = user_type_object.getString("name");
                                    }

                                    careerDTOList.add(new CareerDTO(id, nameString));

                                }
                            }
                        }
                    }
                }
            }
            if (careerDTOList.size() > 0) {
                return careerDTOList;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Copies the list references into a new array of the same length, in the same order. A null
     * list throws NullPointerException here, since this method has no try block.
     */
    public static SchoolLevelForMobileDTO[] changeArrayFromList(
            List<SchoolLevelForMobileDTO> schoolLevelForMobileDTOList) {
        SchoolLevelForMobileDTO[] schoolLevelForMobileDTO_Array = new SchoolLevelForMobileDTO[schoolLevelForMobileDTOList
                .size()];
        for (int i = 0; i < schoolLevelForMobileDTOList.size(); i++) {
            schoolLevelForMobileDTO_Array[i] = schoolLevelForMobileDTOList.get(i);
        }
        return schoolLevelForMobileDTO_Array;
    }

    /**
     * Does the same element-by-element copy for subjects. An empty list gives a zero-length array.
     */
    public static SubjectDTO[] changeSubjectDTOFromList(List<SubjectDTO> subjectDTOList) {
        SubjectDTO[] subjectDTOArray = new SubjectDTO[subjectDTOList.size()];
        for (int i = 0; i < subjectDTOList.size(); i++) {
            subjectDTOArray[i] = subjectDTOList.get(i);
        }
        return subjectDTOArray;
    }

    /**
     * Reads a course video link from Data.map. Each level is optional, so any valid JSON object
     * gives a LoveCourseBean with defaults of -1, "" and -1 for whatever is missing. Null comes
     * back only when parsing or a type conversion throws.
     */
    public static LoveCourseBean getLoveCourseVideoURL(String httpString) {
        LoveCourseBean loveCourseBean = null;
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(httpString);
            int code = -1;
            String message = "";
            String icourseUrl = "";
            long courseContentId = -1;
            if (!jsonObj.isNull("Code")) {
                code = jsonObj.getInt("Code");
            }
            if (!jsonObj.isNull("Message")) {
                message = jsonObj.getString("Message");
            }
            if (!jsonObj.isNull("Data")) {
                JSONObject dataJSONO = jsonObj.getJSONObject("Data");
                if (!dataJSONO.isNull("map")) {
                    JSONObject mapJSONO = dataJSONO.getJSONObject("map");
                    if (!mapJSONO.isNull("icourseUrl")) {
                        icourseUrl = mapJSONO.getString("icourseUrl");
                    }
                    if (!mapJSONO.isNull("courseContentId")) {
                        courseContentId = mapJSONO.getLong("courseContentId");
                    }
                }
            }
            // The bean is built even when Data is absent, so callers need to check code or
            // icourseUrl, not null, to spot an unusable response.
            loveCourseBean = new LoveCourseBean(message, code, icourseUrl, courseContentId);
            return loveCourseBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loveCourseBean;
    }

    /**
     * Reads class and project details from Data.map into a ProjectInformationBean. As in
     * getLoveCourseVideoURL, every level is optional, so a valid JSON object missing all the keys
     * still gives a bean with code -1 and empty fields.
     */
    public static ProjectInformationBean getProjectInformation(String httpString) {
        ProjectInformationBean projectInformationBean = null;
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(httpString);
            int code = -1;
            String message = "";

            if (!jsonObj.isNull("Code")) {
                code = jsonObj.getInt("Code");
            }
            if (!jsonObj.isNull("Message")) {
                message = jsonObj.getString("Message");
            }

            String clusterName = "";
            String startTime = "";
            String coach = "";
            String introduce = "";
            String monitor = "";
            String endTime = "";
            String circleName = "";

            // The counts default to 0, not -1, so a missing count looks the same as a real zero.
            int classNum = 0;
            int studyNum = 0;

            if (!jsonObj.isNull("Data")) {
                JSONObject data = jsonObj.getJSONObject("Data");
                if (!data.isNull("map")) {
                    JSONObject map = data.getJSONObject("map");
                    if (!map.isNull("clusterName")) {
                        clusterName = map.getString("clusterName");
                    }

                    if (!map.isNull("startTime")) {
                        startTime = map.getString("startTime");
                    }
                    if (!map.isNull("coach")) {
                        coach = map.getString("coach");
                    }
                    if (!map.isNull("introduce")) {
                        introduce = map.getString("introduce");
                    }
                    if (!map.isNull("monitor")) {
                        monitor = map.getString("monitor");
                    }
                    if (!map.isNull("endTime")) {
                        endTime = map.getString("endTime");
                    }
                    if (!map.isNull("circleName")) {
                        circleName = map.getString("circleName");
                    }

                    if (!map.isNull("classNum")) {
                        classNum = map.getInt("classNum");
                    }
                    if (!map.isNull("studyNum")) {
                        studyNum = map.getInt("studyNum");
                    }
                }
            }
            projectInformationBean = new ProjectInformationBean(message, code, clusterName, startTime,
                    coach, introduce, monitor, endTime, circleName, classNum, studyNum);

            return projectInformationBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return projectInformationBean;
    }

    /**
     * Parses an article list whose fields sit at the root of the JSON, with no Data or map
     * wrapper. The root-level paging values (success, total, totalpage, page_no, keywords_str) are
     * copied into every CourseArticle.
     */
    public static List<CourseArticle> getCourseArticle(String httpString) {
        List<CourseArticle> courseArticleList = new ArrayList<CourseArticle>();
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(httpString);
            boolean success = false;
            // -1 marks missing paging numbers. A response of {"success":true,"list":[]} keeps
            // total -1 and, having no articles, returns null.
            int total = -1;
            int totalpage = -1;
            int page_no = -1;
            String keywords_str = "";
            if (!jsonObj.isNull("success")) {
                success = jsonObj.getBoolean("success");
            }
            if (!jsonObj.isNull("total")) {
                total = jsonObj.getInt("total");
            }
            if (!jsonObj.isNull("totalpage")) {
                totalpage = jsonObj.getInt("totalpage");
            }
            if (!jsonObj.isNull("page_no")) {
                page_no = jsonObj.getInt("page_no");
            }
            if (!jsonObj.isNull("keywords_str")) {
                keywords_str = jsonObj.getString("keywords_str");
            }
            if (!jsonObj.isNull("list")) {
                JSONArray listJSONArray = jsonObj.getJSONArray("list");
                if (listJSONArray != null && listJSONArray.length() > 0) {
                    for (int i = 0; i < listJSONArray.length(); i++) {
                        JSONObject listJSONObject = listJSONArray.getJSONObject(i);

                        int id = -1;
                        String title = "";
                        String writer = "";
                        String titlepic = "";
                        String titleurl = "";
                        String befrom = "";
                        int onclick = -1;
                        String domain = "";
                        String classname = "";
                        String url = "";
                        String newstime = "";
                        String tabletype = "";
                        // The id here is read with getInt, so an id beyond the int range is
                        // narrowed.
                        if (!listJSONObject.isNull("id")) {
                            id = listJSONObject.getInt("id");
                        }
                        if (!listJSONObject.isNull("title")) {
                            title = listJSONObject.getString("title");
                        }
                        if (!listJSONObject.isNull("writer")) {
                            writer = listJSONObject.getString("writer");
                        }
                        if (!listJSONObject.isNull("titlepic")) {
                            titlepic = listJSONObject.getString("titlepic");
                        }
                        if (!listJSONObject.isNull("titleurl")) {
                            titleurl = listJSONObject.getString("titleurl");
                        }
                        if (!listJSONObject.isNull("befrom")) {
                            befrom = listJSONObject.getString("befrom");
                        }
                        if (!listJSONObject.isNull("onclick")) {
                            onclick = listJSONObject.getInt("onclick");
                        }
                        if (!listJSONObject.isNull("domain")) {
                            domain = listJSONObject.getString("domain");
                        }
                        if (!listJSONObject.isNull("classname")) {
                            classname = listJSONObject.getString("classname");
                        }
                        if (!listJSONObject.isNull("url")) {
                            url = listJSONObject.getString("url");
                        }
                        if (!listJSONObject.isNull("newstime")) {
                            newstime = listJSONObject.getString("newstime");
                        }
                        if (!listJSONObject.isNull("tabletype")) {
                            tabletype = listJSONObject.getString("tabletype");
                        }
                        // The first five arguments are the same for every article on the page, and
                        // the rest come from the element.
                        courseArticleList.add(new CourseArticle(success, total, totalpage, page_no,
                                keywords_str, id, title, writer, titlepic, titleurl, befrom, onclick,
                                domain, classname, url, newstime, tabletype));
                    }
                }
            }
            if (courseArticleList.size() > 0) {
                return courseArticleList;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a single article from root-level keys into a CourseArticleContent. Every field
     * defaults to "", so any valid JSON object gives a bean. Null means the text wasn't a JSON
     * object or a value's type conversion threw.
     */
    public static CourseArticleContent getCourseArticleContent(String httpString) {
        CourseArticleContent courseArticleContent = null;
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(httpString);

            String title = "";
            String titleurl = "";
            String newstime = "";
            String newstext = "";
            String files = "";
            String writer = "";
            if (!jsonObj.isNull("title")) {
                title = jsonObj.getString("title");
            }
            if (!jsonObj.isNull("titleurl")) {
                titleurl = jsonObj.getString("titleurl");
            }
            if (!jsonObj.isNull("newstime")) {
                newstime = jsonObj.getString("newstime");
            }
            if (!jsonObj.isNull("newstext")) {
                newstext = jsonObj.getString("newstext");
            }
            // files is read as a string. getString turns an array or object value into its JSON
            // text, so the caller gets that text and not a parsed structure.
            if (!jsonObj.isNull("files")) {
                files = jsonObj.getString("files");
            }
            if (!jsonObj.isNull("writer")) {
                writer = jsonObj.getString("writer");
            }
            courseArticleContent = new CourseArticleContent(title, titleurl, newstime, newstext,
                    files, writer);
            return courseArticleContent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return courseArticleContent;
    }

}
