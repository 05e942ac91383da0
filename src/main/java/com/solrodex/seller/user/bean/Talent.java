/*
 * Plain data holder for a person's icon, education, work years, city and nickname.
 */
package com.solrodex.seller.user.bean;

/**
 * 人才市场 个人信息（头像、姓名、学历等）
 */

public class Talent {
    public String headerIcon;
    public String educationName;
    public String workYearName;
    public String cityName;
    public String nickname;
}
