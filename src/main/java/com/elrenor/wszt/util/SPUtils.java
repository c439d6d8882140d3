package com.elrenor.wszt.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.elrenor.wszt.base.MyApplication;
import com.elrenor.wszt.bean.LoginBean;
import com.elrenor.wszt.bean.LoginInfo;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.bean.UserInfo;

public final class SPUtils {

    /**
     * Every value lives in this one private file, so clear() wipes login data and per-user
     * progress together.
     */
    private static final String File_Name = "saas_study_sps";

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(File_Name, Context.MODE_PRIVATE);
    }

    /**
     * 存入简单的boolean值
     *
     * @param key   要保存的Key
     * @param value 要保存的数据
     */
    public static void putBoolSp(String key, boolean value) {
        // apply() writes to disk in the background. A read right after sees the new value in
        // memory.
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * 根据Key读取简单boolean值
     *
     * @param key      要获取数据的Key
     */
    public static boolean getBoolSp(String key) {
        // A missing key reads as false.
        return sp().getBoolean(key, false);
    }

    /**
     * 存入简单的long值
     *
     * @param key   要保存的Key
     * @param value 要保存的数据
     */
    public static void putLongSp(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    /**
     * 根据Key读取简单long值
     *
     * @param key      要获取数据的Key
     */
    public static long getLongSp(String key) {
        // A missing key reads as 0.
        return sp().getLong(key, 0);
    }

    /**
     * 存入简单的String值
     *
     * @param key   要保存的Key
     * @param value 要保存的数据
     */
    public static void putStringSp(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * 读取简单的String值
     *
     * @param key      要获取数据的Key
     */
    public static String getStringSp(String key) {
        // A missing key reads as an empty string, not null.
        return sp().getString(key, "");
    }
    public static void putUserInfo(LoginBean bean) {
        // The whole login bean is stored as Gson JSON under a single key.
        sp().edit().putString("wszt_user_info", new Gson().toJson(bean)).apply();
        // The JSON login (register, phone binding) names the same account as the SMS login, and
        // the screens read the logged-in user's id and token from LoginUserBean: keep them there.
        LoginInfo.DataBean data = new LoginInfo.DataBean();
        data.setId(bean.userId);
        data.setApi_token(bean.token);
        LoginInfo info = new LoginInfo();
        info.setCode(200);
        info.setData(data);
        LoginUserBean.getInstance().setLoginInfo(info);
        LoginUserBean.getInstance().save();
    }
    public static LoginBean getUserInfo() {
        // The stored bean is read only while it holds the current login's token, so nothing of an
        // earlier (logged-out) login is read. After an SMS login the bean is made from that login
        // and its fetched profile. Returns null when logged out, so callers must check for null.
        LoginBean bean = new Gson().fromJson(sp().getString("wszt_user_info", ""), LoginBean.class);
        LoginInfo info = LoginUserBean.getInstance().getLoginInfo();
        if (info == null || info.getData() == null) return null;
        if (bean != null && bean.token != null && bean.token.equals(info.getData().getApi_token())) return bean;
        bean = new LoginBean();
        bean.userId = info.getData().getId();
        bean.token = info.getData().getApi_token();
        UserInfo user = LoginUserBean.getInstance().getUserInfo();
        if (user != null && user.data != null) {
            bean.phone = user.data.phone;
            bean.inviteCode = user.data.code;
        }
        return bean;
    }
    public static void putUserPhone(String phone) {
        sp().edit().putString("wszt_user_phone", phone).apply();
    }

    public static String getUserPhone() {
        return getStringSp("wszt_user_phone");

    }

    /**
     * 保存登录信息
     */
    public static void putIsLogin(boolean isLogin) {
        LoginUserBean.getInstance().setLogin(isLogin);
        LoginUserBean.getInstance().save();
    }

    /**
     * 获取是否登录
     */
    public static boolean getIsLogin() {
        return LoginUserBean.getInstance().isLogin();
    }
    /**
     * 获取用户ID
     */
    public static String getUserId() {
        // Falls back to the id of the SMS login (LoginUserBean), then to an empty string. The JSON
        // is parsed up to three times per call.
        if (getUserInfo() != null && getUserInfo().userId != null) return getUserInfo().userId;
        LoginInfo info = LoginUserBean.getInstance().getLoginInfo();
        return info != null && info.getData() != null ? info.getData().getId() : "";
    }
    /**
     * 获取用户手机号
     */
    public static String getSpUserPhone() {
        return getUserInfo() != null && getUserInfo().phone != null ? getUserInfo().phone : "";
    }
    /**
     * 获取vip等级
     */
    public static String getVipLevel() {
        // The level comes from LoginUserBean, not from the stored JSON.
        return String.valueOf(LoginUserBean.getInstance().getUserInfo().data.level);
    }

    /**
     * 获取用户邀请码
     */
    public static String getCode() {
        // The fallback is "0", unlike the empty string used by the getters above.
        return getUserInfo() != null && getUserInfo().inviteCode != null ? getUserInfo().inviteCode : "0";
    }

    //在线学习视听结束需保存时间
    public static void saveOnlineLearnTime(String trainType, long time) {
        // The key is userId + trainType + suffix, e.g. "42" + "quickread" gives
        // "42quickreadlearn_time". With no user the prefix is empty, so logged-out values share
        // one key.
        putLongSp(getUserId() + trainType + "learn_time", time);
    }

    public static long getOnlineLearnTime(String trainType) {
        return getLongSp(getUserId() + trainType + "learn_time");
    }


    //快速阅读切换过九宫格
    public static void saveLearnViewMove(String type, boolean isClick) {
        // Same per-user key scheme as the learn time. A missing key reads as false.
        putBoolSp(getUserId() + type + "learn_move", isClick);
    }

    public static boolean getLearnViewMove(String type) {
        return getBoolSp(getUserId() + type + "learn_move");
    }

    //快速阅读切换过飞式训练
    public static void saveLearnExtend(String type, boolean isClick) {
        putBoolSp(getUserId() + type + "learn_extend", isClick);
    }

    public static boolean getLearnExtend(String type) {
        return getBoolSp(getUserId() + type + "learn_extend");
    }

    //快速阅读切换过舒尔特
    public static void saveLearnShuerte(String type, boolean isClick) {
        putBoolSp(getUserId() + type + "learn_shuerte", isClick);
    }

    public static boolean getLearnShuerte(String type) {
        return getBoolSp(getUserId() + type + "learn_shuerte");
    }

    //快速阅读切换过快速阅读视听
    public static void saveLearnClassTest(String type, boolean isClick) {
        putBoolSp(getUserId() + type + "learn_class_test", isClick);
    }

    public static boolean getLearnClassTest(String type) {
        return getBoolSp(getUserId() + type + "learn_class_test");
    }

    //用户更新点击时间,用来判断是否进行过更新,插入,获取
    public static void saveUpdateClicked() {
        // Stores whatever TimeUtils.getTodayTime() returns, and getUpdateClicked compares against
        // that same text.
        putStringSp("update_click_time", TimeUtils.getTodayTime());
    }

    public static String getUpdateClicked() {
        return getStringSp("update_click_time");
    }


    /**
     * 移除
     */
    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }


    /**
     * 清除数据
     */
    public static void clear() {
        sp().edit().clear().apply();
    }
}
