/*
 * Carries the member's profile as five text fields; after parsing, only member_sex can be changed,
 * through its setter.
 */
package com.solrodex.seller.user.ui.seller.bean;

import com.solrodex.seller.user.bean.BaseRsp;

/**
 * The member's profile (act=member_index, op=member_info). member_sex is "0" undisclosed, "1"
 * male, "2" female.
 */
public class UserInfoRsp extends BaseRsp {

    private String member_name;
    private String member_truename;
    private String member_sex;
    private String member_birthday;
    private String member_avatar;

    public String getMember_name() {
        return member_name;
    }

    public String getMember_truename() {
        return member_truename;
    }

    public String getMember_sex() {
        return member_sex;
    }

    /**
     * Accepts any string without checking it against the "0", "1" and "2" codes, and leaves the
     * other fields as parsed.
     */
    public void setMember_sex(String member_sex) {
        this.member_sex = member_sex;
    }

    public String getMember_birthday() {
        return member_birthday;
    }

    public String getMember_avatar() {
        return member_avatar;
    }
}
