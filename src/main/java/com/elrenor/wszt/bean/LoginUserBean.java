/*
 * Keeps one process-wide login state (user info, login info, access token and a logged-in flag)
 * and persists it to a file named by TAG under the parent of the app's files directory.
 * getInstance loads it lazily from that file; save and reset write the current object back and
 * make it the shared instance. Callers read and change fields through the getters and setters,
 * then call save to persist the change.
 */
package com.elrenor.wszt.bean;

import com.elrenor.wszt.base.MyApplication;
import com.elrenor.wszt.base.SDCardUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;

public class LoginUserBean implements Serializable, Cloneable {

    public static final String TAG = "LoginUserBean";

    /**
     * Kept fixed so files written earlier still deserialize after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Shared instance: null until getInstance first runs, then replaced by save or readResolve.
     */
    private static LoginUserBean instance = null;

    private UserInfo userInfo;
    private LoginInfo loginInfo;
    private String access_token;
    private boolean isLogin;

    private LoginUserBean() {
    }

    /**
     * On the first call it tries the saved file. If restoring yields null, it creates an empty
     * object and writes it at once, so later runs find a file. Later calls return the held
     * instance without touching storage.
     */
    public static LoginUserBean getInstance() {
        if (instance == null) {
            Object unSerialObj = SDCardUtils.restoreObject(BASE_CACHE_PATH + TAG);
            if (unSerialObj == null) {
                unSerialObj = new LoginUserBean();
                SDCardUtils.saveObject(BASE_CACHE_PATH + TAG, unSerialObj);
            }
            instance = (LoginUserBean) unSerialObj;
        }
        return instance;
    }

    /**
     * Computed once when the class loads, from the application's files directory, so MyApplication
     * must already have an instance before this class is first used.
     */
    public static final String BASE_CACHE_PATH = MyApplication.getInstance().getFilesDir().getParent() + "/";

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    /**
     * Clears the session, setting the token to an empty string rather than null, and persists the
     * cleared state through save.
     */
    public void reset() {
        isLogin = false;
        access_token = "";
        loginInfo = null;
        userInfo = null;
        save();
    }

    /**
     * Also makes this object the shared instance, so saving a different object changes what
     * getInstance returns.
     */
    public void save() {
        instance = this;
        SDCardUtils.saveObject(BASE_CACHE_PATH + TAG, this);
    }

    /**
     * Replaces the shared instance with a shallow copy of this object and returns that copy.
     */
    public LoginUserBean readResolve() throws ObjectStreamException, CloneNotSupportedException {
        instance = (LoginUserBean) this.clone();
        return instance;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
    }

    public Object Clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
