/*
 * Serializable user profile reply. The code and msg fields wrap a nested DataBean with account,
 * balance and contact fields. DataBean in turn holds an InviteDataBean with the inviter's username
 * and phone.
 */
package com.elrenor.wszt.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

    public DataBean data;
    public int code;
    public String msg;

    /**
     * Inner non-static class, so serializing a DataBean also writes its enclosing UserInfo. This
     * works only because UserInfo is Serializable too.
     */
    public class DataBean implements Serializable {
        public String username;
        public String avatar;
        public String level;
        public String description;
        public String code; //授权码
        public String balance;
        public String Learn_currency;
        public String phone;
        public String name;
        public String email;
        public String invite_member_id;
        public String education_fund;
        public InviteDataBean invite_data;
        public class InviteDataBean implements Serializable{
            public String username;
            public String phone;
        }
    }
}
