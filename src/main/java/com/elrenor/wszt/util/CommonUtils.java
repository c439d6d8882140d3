/*
 * Static helpers used across the app. The parse methods accept null or bad strings and return 0 or
 * false. The random pickers choose items from arrays, lists or ranges, with or without repeats.
 * Further methods format times, money and decimals, split strings and convert punctuation. The
 * file and cache methods reach app storage through MyApplication.getInstance(), so they need the
 * application to exist.
 */
package com.elrenor.wszt.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.text.TextUtils;

import com.elrenor.wszt.base.MyApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

public class CommonUtils {


    /**
     * 集合非空判断(非空返回true，空返回false)
     *
     * @param collection
     * @return
     */
    public static boolean isCollectionNotEmpty(Collection collection) {
        // True only for a non-null collection with at least one element.
        return (null != collection && collection.size() > 0);
    }

    /**
     * int类型判断
     *
     * @param intStr
     * @return
     */
    public static int parseInt(String intStr) {
        // Null, empty and unparsable input such as "12a" or an out-of-range number all return 0,
        // so a returned 0 cannot be told apart from a real "0".
        if ((TextUtils.isEmpty(intStr))) {
            return 0;
        }
        try {
            return Integer.parseInt(intStr);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * boolean类型判断
     *
     * @param booleanStr
     * @return
     */
    public static boolean parseBoolean(String booleanStr) {
        if ((TextUtils.isEmpty(booleanStr))) {
            return false;
        }
        try {
            // Boolean.parseBoolean gives true only for "true" in any letter case; every other
            // string gives false.
            return Boolean.parseBoolean(booleanStr);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Long类型判断
     *
     * @param longStr
     * @return
     */
    public static long parseLong(String longStr) {
        if ((TextUtils.isEmpty(longStr))) {
            return 0;
        }
        try {
            // Values beyond the long range, like a 20-digit string, fall into the catch and give
            // 0.
            return Long.parseLong(longStr);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 有重复的，随机选几道题
     *
     * @param srcArr
     * @param length
     * @return
     */
    public static <T> T[] getRandomArrayRepeat(T[] srcArr, int length) {
        Random random = new Random();
        List<T> list = new ArrayList<>();
        // Draws with replacement, so one element can appear several times; an empty srcArr with
        // length above 0 makes nextInt(0) throw.
        while (list.size() < length) {
            T sa = srcArr[random.nextInt(srcArr.length)];
            list.add(sa);
        }
        // An empty copy of srcArr only gives toArray the element type, so the picks go into a new
        // array and srcArr stays as it was.
        return list.toArray(Arrays.copyOf(srcArr, 0));
    }

    /**
     * 随机选几道题 无重复
     *
     * @param srcArrList
     * @param length
     * @return
     */
    public static <T> List<T> getRandomArray(List<T> srcArrList, int length) {
        Set<T> set = new HashSet<>();
        Random random = new Random();
        // The set drops repeated picks, so srcArrList needs at least length distinct elements for
        // the loop to finish. The result follows HashSet order, not the order of the draws.
        while (set.size() < length) {
            set.add(srcArrList.get(random.nextInt(srcArrList.size())));
        }
        return new ArrayList<>(set);
    }

    /**
     * @param arr    数据源
     * @param length 取出来几个
     * @return 随机数据
     */
    public static Integer[] getRandomArray(Integer[] arr, int length) {
        // When too few elements exist, the same array instance is returned unshuffled rather than
        // a copy.
        if (arr.length < length) {
            return arr;
        }
        Integer[] retArr = new Integer[length];
        Random random = new Random();
        LinkedHashSet<Integer> set = new LinkedHashSet<Integer>();
        //由于将元素放入了set中所以不会有重复的元素从而避免了代码中需要的for循环来判断否有重复的登录
        while (set.size() < length) {
            Integer sa = arr[random.nextInt(arr.length)];
            set.add(sa);
        }
        // retArr already has exactly length slots, so toArray fills it in draw order instead of
        // allocating.
        retArr = new ArrayList<Integer>(set).toArray(retArr);
        return retArr;
    }


    /**
     * 获取数组中随机一个
     *
     * @param arr
     * @return
     */
    public static <T> T getRandom(T[] arr) {
        if (arr == null || arr.length <= 0) {
            return null;
        }
        // Math.random() lies in [0,1), so after truncation the index runs from 0 to length-1.
        return arr[(int) (Math.random() * arr.length)];
    }

    /**
     * 获取集合中随机一个
     *
     * @param arr
     * @return
     */
    public static <T> T getRandom(List<T> arr) {
        if (arr == null || arr.size() <= 0) {
            return null;
        }
        return arr.get((int) (Math.random() * arr.size()));
    }

    /**
     * 产生从from到from+to-1的不重复随机数
     *
     * @param from  最小
     * @param to    取值个数
     * @param sumNo 几个数
     * @return
     */
    public static List<Integer> getRandomList(int from, int to, int sumNo) {
        Random random = new Random();
        LinkedHashSet<Integer> set = new LinkedHashSet<>();
        while (set.size() < sumNo) {
            // With from=1 and to=10 the values are 1..10; sumNo must not exceed to, or the set can
            // never grow large enough.
            set.add(random.nextInt(to) + from);
        }
        return new ArrayList<>(set);
    }

    public static String formatTime(long timer, String timeFormat) {
        // A new formatter on each call, using the device's default time zone and locale; timer is
        // milliseconds since the epoch.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeFormat);
        return simpleDateFormat.format(new Date(timer));
    }


    public static long toMillisTime(String time) {
        long l_gongli = 0;
        // Reads "minutes:seconds:hundredths": "1:05:50" gives (60+5)*1000 + 50*10 = 65500 ms.
        // Fewer than three fields throws.
        String[] strs = time.split(":");
        l_gongli = l_gongli + Integer.parseInt(strs[0]) * 60;
        l_gongli = l_gongli + Integer.parseInt(strs[1]);
        l_gongli = l_gongli * 1000;
        l_gongli = l_gongli + Integer.parseInt(strs[2]) * 10;

        return l_gongli;
    }

    public static String parseMillisTime(int ms) {
        // Milliseconds to seconds with two decimals: 1234 gives "1.23", using the default locale's
        // decimal separator.
        return new DecimalFormat("######0.00").format(ms * 1.0 / 1000);
    }

    /**
     * 保留两位小数除法
     *
     * @param a
     * @param b
     * @return
     */
    public static float divideCompute(int a, int b) {
        // Rounds the quotient through a "0.00" string, e.g. 1 and 3 give 0.33. The string is
        // written with a decimal point whatever the device's language, so parseFloat can read it.
        return Float.parseFloat(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(a * 1.0f / b));
    }


    /**
     * 小数格式化
     *
     * @param f
     * @param format
     * @return
     */
    public static String formatFloat(float f, String format) {
        // The pattern decides the digits, e.g. "0.0" turns 2.35f into a one-decimal string.
        DecimalFormat df = new DecimalFormat(format);
        return df.format(f);
    }

    /**
     * Whole cents as yuan: 2000 gives "20" and 1050 gives "10.50".
     */
    public static String formatCents(int cents) {
        return cents % 100 == 0 ? String.valueOf(cents / 100) : BigDecimal.valueOf(cents, 2).toPlainString();
    }


    /**
     * 对字符串按照指定长度进行分段
     *
     * @param source
     * @param length
     * @return
     */
    public static List<String> splitStr(String source, int length) {
        List<String> subStrList = new ArrayList<>();
        int index = 0;
        while (true) {
            // The loop stops once the rest fits in one segment, and the tail is added below.
            // "abcdefg" with 3 gives abc, def, g, while "abcdef" gives abc, def. Empty source
            // gives an empty list.
            if (index + length >= source.length()) {
                break;
            } else {
                subStrList.add(source.substring(index, index + length));
                index += length;
            }
        }
        if (index < source.length()) {
            subStrList.add(source.substring(index));
        }
        return subStrList;
    }

    public static String getRandomNum(int num) {
        String str = "";
        // Appends one digit 0-9 at a time, so the string can start with zeros and has exactly num
        // characters.
        while (str.length() < num) {
            str += getRandom();
        }
        return str;
    }

    public static int getRandom() {
        Random r = new Random();
        return r.nextInt(10);
    }

    /**
     * 判断设备是否是平板
     */
    public static boolean isTabletDevice(Context context) {
        int crtConfiguration = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK; // Screen layout: size
        // The LARGE and XLARGE screen size classes count as tablets.
        return crtConfiguration >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    public static void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public static void saveDataToFile(String fileName, String data) {
        BufferedWriter writer = null;
        try {
            // MODE_PRIVATE replaces any existing file in app-private storage. Write errors are
            // printed and swallowed, and close() in finally flushes the buffered text.
            FileOutputStream out = MyApplication.getInstance().openFileOutput(fileName, Context.MODE_PRIVATE);
            writer = new BufferedWriter(new OutputStreamWriter(out));
            writer.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public static String loadDataFromFile(String fileName) {
        StringBuilder content = new StringBuilder();
        BufferedReader reader = null;

        try {
            FileInputStream in = MyApplication.getInstance().openFileInput(fileName);
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            // readLine strips line breaks, so lines are joined with no separator. A missing file
            // is an IOException and yields "".
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return content.toString();

    }


    /***
     * 英文标点转换为中文标点
     *
     * @param tempStr
     * @return
     */
    public static final String cToe(String tempStr) {
        tempStr = tempStr.replace(",", "，");
        tempStr = tempStr.replace(".", "。");
        tempStr = tempStr.replace("?", "？");
        tempStr = tempStr.replace("!", "！");
        tempStr = tempStr.replace(":", "：");
        // Straight quotes pair up as opening and closing; a lone one opens, as in a paragraph of
        // dialogue that goes on in the next.
        tempStr = tempStr.replaceAll("\"([^\"]*)\"", "“$1”");
        tempStr = tempStr.replace("\"", "“");
        // Adds a space after every opening quote and before every closing one, including those
        // already in the input.
        tempStr = tempStr.replace("“", "“ ");
        tempStr = tempStr.replace("”", " ”");
        tempStr = tempStr.replace("……", "…… ");
        return tempStr;
    }

    /**
     * 中文标点判断
     *
     * @param c
     * @return
     */
    public static boolean isChinesePunctuation(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        // Tests by Unicode block, so fullwidth letters and digits in HALFWIDTH_AND_FULLWIDTH_FORMS
        // also count as punctuation.
        if (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS
                || ub == Character.UnicodeBlock.VERTICAL_FORMS) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks if external storage is available for read and write
     */
    private static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; MEDIA_MOUNTED_READ_ONLY and unmounted states return false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }



    /**
     * @return the best cache directory
     */
    public static File getAvailableCacheDir() {
        // Prefers the external cache, which can be null even when storage is mounted. It then
        // falls back to the internal cache and, last, to the application context's cache
        // directory.
        if (isExternalStorageWritable()) {
            File file = MyApplication.getInstance().getExternalCacheDir();
            if (file != null) {
                return file;
            }
        }

        File file = MyApplication.getInstance().getCacheDir();
        if (file != null) {
            return file;
        }

        return MyApplication.getInstance().getApplicationContext().getCacheDir();
    }




}
