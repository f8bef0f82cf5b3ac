/*
 * Holds the parameter names, header names and fixed header values shared by request code, plus
 * getHeadValue, which builds an agent string from the installed version name. Many names share one
 * string ("type" alone has five), so those names are interchangeable on the wire. Apart from the
 * mutable field type, everything here is a constant, and no state is kept between calls.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.content.Context;
import android.content.pm.PackageInfo;

public class URLAddressKey {

    /**
     * Key paired with PlatFormIDValue.
     */
    public static final String PlatFormID = "platformId";
    /**
     * Same string as ORG_ID_VALUE.
     */
    public static final String PlatFormIDValue = "13145854983314";
    /**
     * Name of the token header.
     */
    public static final String Token = "u-token";

    public static final String classmate_group_grtapp = "grtapp";
    public static final String classmate_group_user_agent = "ufo-src";
    // 协议头

    public static final String UfoID = "ufo-id";
    /**
     * Header name paired with UfoAgentValue.
     */
    public static final String UfoAgent = "ufo-agent";
    /**
     * Fixed version text, unlike getHeadValue, which reads the installed version name.
     */
    public static final String UfoAgentValue = "grtapp,android-V1.0.0";
    /**
     * Header name paired with UfoTAGValue.
     */
    public static final String UfoTAG = "ufo-tag";
    public static final String UfoTAGValue = "teacher";
    public static final String UfoUn = "ufo-un";

    public static final String Mobile = "mobile";
    /**
     * Same string as Mobile; either name may be used.
     */
    public static final String MOBILE = "mobile";
    public static final String SmsCode = "smsCode";
    public static final String VerificationCode = "verificationCode";
    public static final String SrcKey = "src";
    /**
     * SrcValue is sent under SrcKey and equals Mobile's string.
     */
    public static final String SrcValue = "mobile";

    /**
     * User-Agent header name; HeaderValue matches UfoAgentValue.
     */
    public static final String HeaderKey = "User-Agent";
    public static final String HeaderValue = "grtapp,android-V1.0.0";

    public static final String classId = "classId";
    /**
     * Same string as classId.
     */
    public static final String CLASS_ID = "classId";
    public static final String _t = "_t";

    /**
     * A separate key name from PlatFormID.
     */
    public static final String H5PlatFormID = "u-platformid";
    
    /**
     * Same string as CARD_NO.
     */
    public static final String CARD_No = "cardNo";
    
    public static final String TYPE = "type";
    /**
     * TYPE, PAY_TYPE, WORK_TYPE, communication_bbs_type and type all hold "type".
     */
    public static final String PAY_TYPE = "type";
    
    
    
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String STATE = "state";
    /**
     * USERNAME holds "name", the same as NAME; the "username" key is username below.
     */
    public static final String USERNAME = "name";
    public static final String realName = "realName";
    public static final String ADDRESS = "address";
    public static final String CATEGORY = "category";
    public static final String CATEGORY_LEVEL = "categoryLevel";
    public static final String CATEGORY_ID = "categoryId";
    /**
     * Same string as CATEGORY_ID.
     */
    public static final String categoryId = "categoryId";
    public static final String BIRTHDAY = "birthday";
    public static final String EMAIL = "email";
    public static final String CARD_NO = "cardNo";
    public static final String IDCARD = "idCard";
    public static final String GENDER = "gender";
    public static final String INDUSTRY = "industry";
    public static final String WORK_TYPE = "type";
    public static final String WORK_DEPARTMENT = "workDepartment";
    public static final String WORK_DUTIES = "workDuties";
    public static final String WORK_RANK = "workRank";
    public static final String QUARTERS = "quarters";
    public static final String PAYFOR_TYPE = "payforType";
    /**
     * Unlike its neighbours, an int constant rather than a key string.
     */
    public static final int orgTag = 1;

    /**
     * Same string as types.
     */
    public static final String courseTypes = "types";
    public static final String playProgress = "playProgress";
    public static final String segId = "segId";

    //bbs communication
    public static final String communication_bbs_type = "type";
    public static final String content = "content";

    public static final String password = "password";
    public static final String username = "username";
    /**
     * ORG_ID_KEY and ORGID hold the same "orgId"; ORG_ID_VALUE matches PlatFormIDValue.
     */
    public final static String ORG_ID_KEY = "orgId";
    public final static String ORG_ID_VALUE = "13145854983314";
    public final static String TENANT_ID = "tenantId";

    public static final String ORGID = "orgId";
    public static final String STUDY_STATE = "studyState";
    public static final String FREE_CONFIG = "freeConfig";
    public static final String COURSED = "coursed";
    public static final String ORG_CODE = "orgCode";
    public static final String PROJECTID = "projectId";
    /**
     * Same string as PROJECTID.
     */
    public static final String projectId = "projectId";
    public static final String PERIODID = "periodId";

    /**
     * Not final, so reassigning it changes what every reader of type sees.
     */
    public static String type = "type";
    /**
     * The three codes are 0, 1 and 2, each distinct.
     */
    public static final int TYPE_COURSE = 0;
    public static final int TYPE_PROJECT = 1;
    public static final int TYPE_NOTICE = 2;

    /* Project Service */
    public static final String Project_pageNum = "pageNum";
    public static final String Project_pageSize = "pageSize";
    /**
     * Same string as STATE.
     */
    public static final String Project_State = "state";
    public static final String ORDER_BY = "orderBy";


    /* Note */
    public static final String videoId = "videoId";
    public static final String isFinish = "isFinish";

    public static final String DATA_ID = "dataId";

    /* Index Service */
    public static final String CLASS_CATEGORY_ID = "categoryIds";
    public static final String CLASSIFIY_ID = "classifiyIds";
    public static final String CLASSIFIY_LEVEL = "classifiyLevel";

    /* Course Service */
    public static final String COURSEIDS = "courseIds";
    public static final String types = "types";

    /* File Upload Service */
    public static final String base64String = "base64String";

    /* Subjects Service */
    public static final String SUBJECTSID = "subjectsId";

    public static final String INVOICE_TYPE = "invoiceType";
    public static final String INVOICE_TITLE = "invoiceTitle";
    public static final String POSTAL_ADDRESS = "postalAddress";

    public static final String segmentId = "segmentId";
    public static final String range = "range";

    public static final String courseId = "courseId";
    /* Enroll Service */
    public static final String ENROLL_STATE = "enrollState";
    public static final String progressId = "progressId";
    public static final String progressState = "progressState";
    public static final String itemId = "itemId";
    public static final String moduleId = "moduleId";

    /* Exercises service */
    public static final String replyId = "replyId";
    public static final String tagId = "tagId";

    /* Order service */
    public static final String ORDER_ID = "orderId";
    public static final String TRADE_STATUS = "tradeStatus";

    public static final String limit = "limit";
    public static final String noticeType = "noticeType";
    public static final String temAssessLogId = "temAssessLogId";
    public static final String versionNum = "versionNum";
    public static final String ENROLL_TYPE = "enrollType";
    public static final String STUDYPROGRESS = "studyProgress";
    public static final String AUDITION = "audition";
    /**
     * Builds "grtapp,android-V" followed by the installed versionName, so versionName X gives
     * "grtapp,android-VX".
     */
    public static String getHeadValue(Context mContext) {
        PackageInfo pif = null;
        try {
            // Looks up this app's own package with no flags; only versionName is read.
            pif = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            String versionName = pif.versionName;
            return new StringBuffer().append("grtapp,android-V").append(versionName).toString();
        } catch (Exception e) {
            e.printStackTrace();

        }

        // Reached after any exception, so callers must handle a null value.
        return null;
    }
}
