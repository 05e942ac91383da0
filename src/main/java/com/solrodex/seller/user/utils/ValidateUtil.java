/*
 * Static input checks for phone numbers and SMS codes or passwords. Each check* method returns
 * false on failure and shows a short toast only when showToast is true and context is non-null,
 * while isPhoneValidate only returns its regex result. Phone must be non-null for the regex
 * methods, so callers check emptiness first.
 */
package com.solrodex.seller.user.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtil {
    private static final String TAG = "ValidateUtil";

    public static boolean checkPhoneNotEmpty(Context context, boolean showToast,String phone) {
        boolean flag = true;
        if (TextUtils.isEmpty(phone)) {
            if (showToast && context != null) {
                Toast.makeText(context, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            }

            flag = false;
        }
        return flag;
    }

    public static boolean checkPhoneFormat(Context context, boolean showToast,String phone) {
        boolean flag = true;

        // Accepts exactly eleven digits starting with 1: "13800000000" passes, but the ten-digit
        // "1380000000" fails.
        Pattern p = Pattern.compile("^(1)\\d{10}$");
        Matcher m = p.matcher(phone);
        ULog.i(TAG, m.matches() + "--");
        if (!m.matches()) {
            if (showToast && context != null) {
                Toast.makeText(context, "手机号输入错误", Toast.LENGTH_SHORT).show();
            }
            flag = false;
        }
        return flag;
    }

    public static boolean isPhoneValidate(String phone) {
        // The prefix must be 13x, 15x except 154, 18x, or 176 to 178, followed by eight digits, so
        // "15400000000" fails.
        String regex = "^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[6-8]))\\d{8}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(phone);
        ULog.i(TAG, m.matches() + "--");
        return m.matches();
    }

    public static boolean checkSmsNotEmpty(Context context, boolean showToast,String sms) {
        boolean flag = true;
        if (TextUtils.isEmpty(sms)) {
            if (showToast && context != null) {
                Toast.makeText(context, "密码或验证码不能为空", Toast.LENGTH_SHORT).show();
            }
            flag = false;
        }
        return flag;
    }
}
