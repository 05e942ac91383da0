package com.solrodex.seller.user.ui.user.bean;

import com.solrodex.seller.user.bean.BaseRsp;

/**
 * Answer of act=member_invite: member_info.myurl_src is the address of the invite QR image.
 */
public class MemberInfo extends BaseRsp {

    private MemberInfoBean member_info;

    public MemberInfoBean getMember_info() {
        return member_info;
    }

    public static class MemberInfoBean {
        private String myurl_src;

        public String getMyurl_src() {
            return myurl_src;
        }
    }
}
