/*
 * Helpers for reading training: they parse speed ranges and recorded times, map numbers and grade
 * names, judge whether a book is new, and split book text into screen pages. Paging with the
 * three-argument getBookPageList runs in two steps: getSectionLines cuts each paragraph into
 * fixed-width lines, then the lines are grouped into pages of pageRows lines each. The remaining
 * methods measure the window to decide whether the soft keyboard is showing and how many words fit
 * on one line.
 */
package com.elrenor.wszt.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 阅读训练 工具类
 */
public final class TrainUtils {

    public static int[] getReadLevelRange(String speed) {
        int[] ranges = new int[2];
        // Expects text such as "200-300字/分钟", giving [200, 300]; this substring runs before the
        // try, so text without that suffix throws instead of falling back.
        speed = speed.substring(0, speed.indexOf("字/分钟"));
        String[] tempRangeList = speed.split("-");
        try {
            ranges[0] = Integer.parseInt(tempRangeList[0]);
            ranges[1] = Integer.parseInt(tempRangeList[1]);
            return ranges;
        } catch (Exception e) {
            e.printStackTrace();
            // A missing second number or a non-numeric part falls back to the range [1, 2].
            ranges[0] = 1;
            ranges[1] = 2;
            return ranges;
        }
    }

    /**
     * 数字转汉字
     *
     * @param num
     * @return
     */
    public static String numberToChinese(int num) {
        String[] nums = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九",
                "十"};
        String str = "";
        try {
            // num is used as a zero-based index, so 0 gives "一" and 9 gives "十"; any other value
            // falls back to "一".
            str = nums[num];
        } catch (Exception e) {
            str = "一";
            e.printStackTrace();
        }
        return str;
    }


    /**
     * 判断是新书还是旧书
     *
     * @return
     */
    public static boolean isNewBook(String createTime) {
        //根据创建时间判断，10天内为新书
        boolean isNew = false;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(createTime);
            Date today = new Date();
            long diff = today.getTime() - date.getTime();
            // Whole days by integer division, so 10 days and 23 hours counts as 10 and is still
            // new; a createTime in the future gives a negative count and is also new.
            long day = diff / 1000 / 60 / 60 / 24;
            if (day <= 10) {
                isNew = true;
            } else {
                isNew = false;
            }
        } catch (Exception e) {
            // An unparsable createTime counts as an old book.
            isNew = false;
        }
        return isNew;
    }

    public static int getGradeId(String grade) {
        // Grade names for grades one to nine map to 1 to 9 and anything else maps to 1; a null
        // grade throws NullPointerException from the string switch.
        switch (grade) {
            case "一年级":
                grade = "1";
                break;
            case "二年级":
                grade = "2";
                break;
            case "三年级":
                grade = "3";
                break;
            case "四年级":
                grade = "4";
                break;
            case "五年级":
                grade = "5";
                break;
            case "六年级":
                grade = "6";
                break;
            case "七年级":
                grade = "7";
                break;
            case "八年级":
                grade = "8";
                break;
            case "九年级":
                grade = "9";
                break;
            default:
                grade = "1";
                break;
        }
        return Integer.valueOf(grade);
    }

    /**
     * 获取随机数
     */
    public static List<String> getRandomNums(int len, int nums) {
        List<String> dataList = new ArrayList<>();
        // Values are not checked for duplicates, so the list holds exactly nums values, or none
        // when nums is zero or negative.
        while (dataList.size() < nums) {
            dataList.add(CommonUtils.getRandomNum(len));
        }
        return dataList;
    }

    /**
     * 获取CET学习的书页集合
     *
     * @param pageRows   每页显行数
     * @param pageSpaces 每页空行数
     */
    public static List<String> getBookPageList(int pageRows, int pageSpaces, List<String> pageConentList, int flag) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pageConentList.size(); i++) {
            String str = pageConentList.get(i);
            // Blank entries add no text but still get the separating newline, so they leave empty
            // lines in the joined content.
            if (str.trim().length() > 0) {
                if (flag == 1) {
                    sb.append(str.trim());
                } else {
                    sb.append(str.trim());
                }
            }
            if (i != pageConentList.size() - 1) {
                sb.append("\n");
            }
        }
        String pageContent = sb.toString();
        // The joined text and the character count pageRows * pageSpaces are handed to
        // CommonUtils.splitStr, whose result is returned as the page list.
        List<String> pageList = CommonUtils.splitStr(pageContent, pageRows * pageSpaces);
        return pageList;
    }

    /**
     * 获取按分割后的数量的集合
     */
    private static List<String> getSectionLines(String lineStr, int spaces) {
        List<String> list = new ArrayList<>();
        lineStr = CommonUtils.cToe(lineStr);
        for (int index = 0; index < lineStr.length(); ) {
            String cellTempStr;
            // A chunk takes spaces characters; when the character right after it is Chinese
            // punctuation other than “, the chunk drops its last character so that character and
            // the punctuation start the next line together. Example: 25 characters with spaces 10
            // give chunks of 10, 10 and 5, or of 9, 10 and 6 when the eleventh character is a
            // comma.
            if ((lineStr.length() - index) > spaces) {
                cellTempStr = lineStr.substring(index, index + spaces);
                char cellTempChar = lineStr.charAt(cellTempStr.length() + index);
                if (CommonUtils.isChinesePunctuation(cellTempChar) && !TextUtils.equals("“", cellTempChar + "")) {
                    cellTempStr = cellTempStr.substring(0, cellTempStr.length() - 1);
                }
            } else {
                // The final chunk ends with a marker made of a backslash followed by P; its two
                // extra characters push index past the end, which ends the loop.
                cellTempStr = lineStr.substring(index, lineStr.length()) + "\\P";
            }
            if (!TextUtils.isEmpty(cellTempStr)) {
                list.add(cellTempStr);
            }
            index += cellTempStr.length();
        }
        return list;
    }

    /**
     * 分隔书籍数据
     *
     * @param lineSpaces 每行字数
     * @param pageRows   每页显示行数
     * @param content
     * @return
     */
    public static List<String> getBookPageList(int lineSpaces, int pageRows, List<String> content) {
        List<String> lines = new ArrayList<>();
        List<String> groups = new ArrayList<>();
        //str:段落; line:行; cell:块,每行锚定长度的数据为一块
        for (int i = 0; i < content.size(); i++) {
            String str = content.get(i);
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            if (str.contains("\n")) {
                groups.addAll(Arrays.asList(str.split("\n")));
            } else {
                groups.add(str);
            }
        }
        for (int y = 0; y < groups.size(); y++) {
            String str = groups.get(y);
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            // Paragraphs that do not already start with two ideographic spaces get that indent;
            // trim removes only characters up to U+0020, so leading ideographic spaces stay.
            if (str.length() < 2 || str.charAt(0) != '　' || str.charAt(1) != '　') {
                str = "　　" + str.trim();
            }
            if (str.length() > 0) {
                lines.addAll(getSectionLines(str, lineSpaces));
            }
        }

        List<String> pageListSource = new ArrayList<>();
        int pageNums;
        if (lines.size() % pageRows == 0) {
            pageNums = lines.size() / pageRows;
        } else {
            pageNums = lines.size() / pageRows + 1;
        }
        for (int n = 0; n < pageNums; n++) {
            List<String> linesTemp = new ArrayList<>();
            if (n == (pageNums - 1)) {
                linesTemp = lines.subList(n * pageRows, lines.size());
            } else {
                linesTemp = lines.subList(n * pageRows, pageRows * (n + 1));
            }
            String pageChapterStr = "";
            for (int j = 0; j < linesTemp.size(); j++) {
                String singleLine = linesTemp.get(j);
                // Every line, including the last one on the page, is followed by a newline.
                pageChapterStr += singleLine + "\n";
            }
            //将每一页的数据合成一段
            pageListSource.add(pageChapterStr);
        }
        return pageListSource;
    }

    /**
     * 格式化学习分析的时间
     *
     * @param mUseTime
     * @return
     */
    public static String formatUseTime(String mUseTime) {
        String[] mTimeStrList = mUseTime.split(":");
        // Input is minutes:seconds:hundredths, so "02:05:37" becomes "125.37" seconds.
        String useTime = (Integer.parseInt(mTimeStrList[0]) * 60 + Integer.parseInt(mTimeStrList[1])) + "." + mTimeStrList[2];
        return useTime;
    }

    /**
     * 格式化学习测试的时间(转成毫秒数)
     *
     * @param mUseTime
     * @return
     */
    public static String formatUseTimeT(String mUseTime) {
        String[] mTimeStrList = mUseTime.split(":");
        // Same input converted to milliseconds: "02:05:37" gives 125 * 1000 + 37 * 10 = 125370.
        String useTime = (Integer.parseInt(mTimeStrList[0]) * 60 + Integer.parseInt(mTimeStrList[1])) * 1000 + Integer.parseInt(mTimeStrList[2]) * 10 + "";
        return useTime;
    }

    /**
     * 判断软键盘是否显示
     */
    public static boolean isSoftShowing(Activity activity) {
        //获取当前屏幕的显示高度
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        //获取当前View的可视区域
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The keyboard counts as shown when the visible bottom plus the navigation bar height is
        // below two thirds of the decor height, for example 1000 + 0 < 1280 in a 1920 px window.
        return screenHeight * 2 / 3 > rect.bottom + getSoftButtonsBarHeight(activity);
    }


    /**
     * 底部虚拟按键栏的高度
     *
     * @return
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static int getSoftButtonsBarHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        //可用高度
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // getRealMetrics includes the navigation bar and the earlier height may not, so the
        // difference is the bar height, or 0 when there is none; getRealMetrics needs API 17.
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * 判断示意考试、考试的任务单一行放几个词
     *
     * @param screenWidth
     * @return
     */
    public static int getLineTextNum(int screenWidth) {
        // Widths between the listed ranges, such as 850 or 1250, and widths outside them keep the
        // default 5; for example 1080 gives 6 and 1440 gives 7.
        int num = 5;
        if (screenWidth >= 200 && screenWidth <= 800) {
            num = 5;
        } else if (screenWidth >= 900 && screenWidth <= 1200) {
            num = 6;
        } else if (screenWidth >= 1300 && screenWidth <= 1600) {
            num = 7;
        } else if (screenWidth >= 1700 && screenWidth <= 2000) {
            num = 8;
        } else if (screenWidth >= 2100 && screenWidth <= 2600) {
            num = 9;
        } else if (screenWidth >= 2700 && screenWidth <= 3000) {
            num = 10;
        } else if (screenWidth >= 3100 && screenWidth < 4000) {
            num = 12;
        } else if (screenWidth >= 4000 && screenWidth <= 5000) {
            num = 14;
        }
        return num;
    }

}
