/*
 * Turns timestamps into date strings and Chinese relative-time labels, and parses date strings
 * back. The getFormat*, formatToDate, formatToDateOnly and getAge methods take seconds and
 * multiply by 1000. formatToYmd*, formatToMdhm, format(Long), format2 and formatDate take
 * milliseconds. The string-parsing methods parse first, then pass the millisecond value to another
 * method here. Every formatter is built inside the call that uses it, in the default locale and
 * zone (data uses Locale.CHINA), so no state is shared. Relative labels are measured against
 * Calendar.getInstance() at call time.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import com.nd.hy.android.commune.data.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具类
 */
public class TimeFormat {
    /**
     * 将时间戳转化为 xxxx-xx-xx
     *
     * @param timeStamp
     * @return
     */
    public static String formatToYmd(Long timeStamp) {
        // timeStamp is in milliseconds; Format.format accepts a Number and reads it as epoch
        // milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(timeStamp);
    }

    /**
     * 将时间戳转化为 xxxx.xx.xx
     *
     * @param timeStamp
     * @return
     */
    public static String formatToYmdg(Long timeStamp) {
        // Same as formatToYmd but with dots; formatForProject builds its result here.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(timeStamp);
    }

    /**
     * 将时间戳转化为 MM.dd HH:mm
     *
     * @param timeStamp
     * @return
     */
    public static String formatToMdhm(Long timeStamp) {
        // No year is shown and HH is the 24-hour clock.
        SimpleDateFormat format = new SimpleDateFormat("MM.dd HH:mm");
        return format.format(timeStamp);
    }

    /**
     * 将 yyyy-MM-dd HH:mm 格式的时间转换为相对时间描述，解析失败返回 null
     *
     * @param string
     * @return
     */
    public static String format(String string) {

        // str stays null when parsing fails, so callers get null rather than an empty string.
        String str = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            // The input must contain the HH:mm part, and trailing text after it is ignored; a date
            // alone throws ParseException. SimpleDateFormat is lenient by default, so an
            // out-of-range month rolls into the next year instead of failing.
            date = format.parse(string);
            long timeStamp = date.getTime();
            // The long is boxed to reach format(Long), so the result is a relative label, not a
            // date.
            str = format(timeStamp);
        } catch (ParseException e) {

            e.printStackTrace();
        }
        return str;
    }

    /**
     * 格式化项目日期 yyyy.MM.dd
     */
    public static String formatForProject(String time) {
        try {
            // Blank input, or input shorter than a four-digit year, returns "" without parsing.
            if (StringUtil.isBlank(time) || time.length() < 4) {
                return "";
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Only a yyyy-MM-dd prefix is read, so a value with a time after the date still
            // parses.
            Date dt = sdf.parse(time);
            return formatToYmdg(dt.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
            // Unlike format(String), a parse failure gives "" here, not null.
            return "";
        }
    }

    /**
     * 格式化文章日期，今年显示 MM-dd，其他年份显示 yyyy-MM-dd
     */
    public static String formatForCommonArticle(String time) {
        try {
            if (StringUtil.isBlank(time) || time.length() < 4) {
                return "";
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date dt = sdf.parse(time);
            // Current time is reduced to seconds because getFormatYear multiplies by 1000 again.
            String nows = String.valueOf(System.currentTimeMillis() / 1000);
            String currYear = getFormatYear(Long.parseLong(nows));

            // The year is taken from the first four characters of the raw input, not from the
            // parsed date; only a matching year drops the year from the output.
            if (!time.substring(0, 4).equals(currYear)) {
                return formatToYmd(dt.getTime());
            } else {
                // Divided to seconds because getFormatMothDate expects seconds.
                long tt = dt.getTime() / 1000;
                return getFormatMothDate(tt);
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 将毫秒级时间戳转换为相对时间描述（刚刚、x分钟前、x小时前、x天前）或日期
     */
    public static String format(Long timestamp) {
        // todayStartTime below is local midnight of the current day; all branches compare against
        // it or against now.
        String result = "";
        Calendar cal = Calendar.getInstance();
        long now = cal.getTimeInMillis();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long todayStartTime = cal.getTimeInMillis();
        // Used only in the hours branch; the minutes branch recomputes the same difference.
        long difference = now - timestamp;

        if (timestamp >= todayStartTime) {    // 为今天之后的时间
            // Anything within the last minute, and any time later than now, counts as 刚刚.
            if (timestamp + 60000 >= now) {
                result = "刚刚";
            } else if (timestamp + 60000 < now && timestamp + 60l * 60 * 1000 >= now) {
                // Minutes are truncated: 5 minutes 30 seconds ago gives "5分钟前".
                result = String.valueOf((now - timestamp) / 1000 / 60) + "分钟前";
            } else {
                // More than an hour ago but after midnight: 3 hours 20 minutes gives "3小时前".
                result = String.valueOf(difference / (3600 * 1000)) + "小时前";
            }
        } else if (timestamp + 7 * 24 * 60 * 60 * 1000 > todayStartTime) {   // 七天内的时间会显示对应的几天前
            // Picks the smallest i whose i days after timestamp pass midnight: 23:00 yesterday
            // gives "1天前", 30 hours before midnight gives "2天前".
            for (int i = 1; i <= 7; i++) {
                if (timestamp + i * 24 * 60 * 60 * 1000 > todayStartTime) {
                    result = i + "天前";
                    break;
                }
            }
        } else {     // 显示日期
            // Seven days or more before today's midnight shows the full date.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            result = format.format(timestamp);
        }
        return result;
    }

    /**
     * 将毫秒级时间戳格式化，1小时之内为xxx分钟前，12小时之内为xxx小时前，24小时之内为今天，剩下的格式化为日期
     */
    public static String format2(Long timestamp) {
        // Only the current instant is needed here; unlike format(Long), no midnight boundary is
        // used.
        Calendar cal = Calendar.getInstance();
        long today = cal.getTimeInMillis();

        long elapsed;
        String amount;
        String result ;
        // elapsed is in milliseconds. Up to 1 hour gives minutes, up to 12 hours
        // gives hours, up to 24 hours gives 今天, and beyond that gives the date. For example, 5
        // hours gives "5小时前". The 今天 label depends only on elapsed time.
        elapsed = today - timestamp;
        if (elapsed > 60 * 60 * 1000 && elapsed > 0) {         // 超过1小时显示小时、今天或日期
            if (elapsed > 60 * 60 * 1000 && elapsed <= 12 * 60 * 60 * 1000) {
                amount = String.valueOf(elapsed / 1000 / 60 / 60) + "小时";
                result = amount + "前";
            } else if (elapsed > 12 * 60 * 60 * 1000 && elapsed <= 24 * 60 * 60 * 1000) {
                result = "今天";
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                result = format.format(timestamp);
            }
        } else {
            // One hour or less, counted in whole minutes: 59 minutes gives "59分钟前", and exactly 60
            // minutes also lands here as "60分钟前" because the hour test is strict.
            amount = String.valueOf(elapsed / 1000 / 60) + "分钟";
            result = amount + "前";
        }
        return result;
    }

    /**
     * 将时间戳转为日期格式，如1466978790  -->   2016-06-27
     *
     * @param timeStamp
     * @return
     */
    public static String formatToDate(String timeStamp) {
        try {
            // timeStamp is seconds as text; a null or non-numeric value makes Long.valueOf throw
            // NumberFormatException.
            long theTime = Long.valueOf(timeStamp);
            // Goes through format(Long), so the result is a relative label unless the time is
            // seven or more days before today.
            return format(theTime * 1000);
        } catch (NumberFormatException e) {
            // Unparsable input is handed back unchanged.
            return timeStamp;
        }
    }

    /**
     * 将时间戳转为日期格式，如1466978790  -->   2016-06-27
     *
     * @param timeStamp
     * @return
     */
    public static String formatToDate(long timeStamp) {
        // Seconds version of the string overload, without the parse step.
        return format(timeStamp * 1000);
    }

    /**
     * Seconds in; the output is a clock time for today and a date otherwise.
     */
    public static String formatToDateOnly(long timeStamp) {
        return formatDate(timeStamp * 1000);
    }

    /**
     * Millisecond timestamps from local midnight onward, future days included, show HH:mm; earlier
     * ones show yyyy-MM-dd.
     */
    public static String formatDate(Long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.getTimeInMillis();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long todayStartTime = cal.getTimeInMillis();
        String result;
        if (timestamp >= todayStartTime) {
            result = new SimpleDateFormat("HH:mm").format(timestamp);
        } else {
            result = new SimpleDateFormat("yyyy-MM-dd").format(timestamp);
        }

        return result;
    }

    /**
     * 将秒值转换为日期字符串
     *
     * @param timestamp
     * @return
     */
    public static String getFormatDate(Long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        // The Long is unboxed and scaled from seconds to milliseconds before formatting.
        return format.format(timestamp * 1000);
    }

    /**
     * 将秒值转换为时分格式
     *
     * @param timestamp
     * @return
     */
    public static String getFormatTime(Long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(timestamp * 1000);
    }

    /**
     * Seconds in, month and day out with no year; formatForCommonArticle uses it for current-year
     * dates.
     */
    public static String getFormatMothDate(Long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        return format.format(timestamp * 1000);
    }

    /**
     * Seconds in, four-digit year out; formatForCommonArticle compares against it.
     */
    public static String getFormatYear(Long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(timestamp * 1000);
    }

    /**
     * Current month as yyyy-MM in the default zone.
     */
    public static String getCurrentYearMonth() {
        Calendar cal = Calendar.getInstance();
        long now = cal.getTimeInMillis();

        Date date = new Date(now);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        String currentTime = format.format(date);

        return currentTime;
    }

    public static String getCurrentDate() {
        Calendar cal = Calendar.getInstance();
        long now = cal.getTimeInMillis();

        Date date = new Date(now);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(date);
    }

    /**
     * Day of month, zero-padded to two digits, such as "07".
     */
    public static String getCurrentDay() {
        Calendar cal = Calendar.getInstance();
        long now = cal.getTimeInMillis();

        Date date = new Date(now);
        SimpleDateFormat format = new SimpleDateFormat("dd");

        return format.format(date);
    }

    /**
     * Only the years are subtracted, so before this year's birthday the result is one more than
     * the completed years; the birth timestamp is in seconds.
     */
    public static String getAge(Long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        String birthYear = format.format(timestamp * 1000);

        format = new SimpleDateFormat("yyyy");
        String currentYear = format.format(System.currentTimeMillis());

        return String.valueOf(Integer.parseInt(currentYear) - Integer.parseInt(birthYear));
    }

    /**
     * 获取一段字符串中的长整型数字,(例如：/Date(1336980000000+0530)/ )
     *
     * @param de
     * @return
     */

    public static Long getTime(String de) {

        // The number is read between the first "(" and the first "+", or the first ")" when there
        // is no "+". For "/Date(1336980000000+0530)/" that is substring(6, 19), giving
        // 1336980000000 with the offset dropped. An offset written with "-" stays in the substring
        // and Long.valueOf throws NumberFormatException.
        int s = de.indexOf("(");

        int m = de.indexOf("+");
        if (m < 0) {
            m = de.indexOf(")");
        }

        return Long.valueOf(de.substring(s + 1, m));
    }

    /**
     * Parses a yyyy-MM-dd date to local-midnight milliseconds.
     */
    public static long data(String date) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.CHINA);
        // 0 is returned on any failure, including null input, and cannot be told apart from the
        // epoch itself.
        long timestamp = 0;
        try {
            timestamp = simpleDateFormat.parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 比较两个日期的大小
     *
     * @return
     */
    public static int timeCompare(String time1, String time2) {

        // 0 is left when either string fails to parse; otherwise 1, 2 or 3 as set below.
        int comPare = 0;
        //1.格式化时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            //2.把String格式 time1和time2解析为Date格式
            Date dt1 = sdf.parse(time1);
            // Only the yyyy-MM-dd prefix of each string counts, so two times on the same day
            // compare as equal (2).
            Date dt2 = sdf.parse(time2);
            //3.判断时间的大小
            if (dt2.getTime() < dt1.getTime()) {
                //如果dt2(结束时间比dt1<开始时间)小的话,
                comPare = 1;
            } else if (dt2.getTime() == dt1.getTime()) {
                //如果dt2(结束时间比dt1<开始时间)
                comPare = 2;
            } else if (dt2.getTime() > dt1.getTime()) {
                //如果dt2(结束时间比dt1>开始时间)
                comPare = 3;
            }
        } catch (Exception e) {

        }

        return comPare;
    }
}
