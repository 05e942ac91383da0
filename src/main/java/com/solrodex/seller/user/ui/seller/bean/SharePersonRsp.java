package com.solrodex.seller.user.ui.seller.bean;

import com.solrodex.seller.user.bean.BaseRsp;

import java.util.List;

/**
 * One page of the members this one shared to (act=member_index, op=my_fenxiang), read raw: code
 * and hasmore at the top, the members and any error text in datas.
 */
public class SharePersonRsp extends BaseRsp {

    private boolean hasmore;
    private DatasBean datas;

    public boolean isHasmore() {
        return hasmore;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private List<MemberListBean> member_list;
        private String error;

        public List<MemberListBean> getMember_list() {
            return member_list;
        }

        public String getError() {
            return error;
        }

        public static class MemberListBean {
            private String member_name;
            private String member_id;
            private String member_time;
            private String member_level;

            public String getMember_name() {
                return member_name;
            }

            public String getMember_id() {
                return member_id;
            }

            public String getMember_time() {
                return member_time;
            }

            public String getMember_level() {
                return member_level;
            }
        }
    }
}
