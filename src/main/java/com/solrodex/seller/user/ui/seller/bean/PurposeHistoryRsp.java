package com.solrodex.seller.user.ui.seller.bean;

import com.solrodex.seller.user.bean.BaseRsp;

import java.util.List;

/**
 * One page of the fund log (act=member_fund, op=predepositlog), read raw: code and hasmore at the
 * top, the rows and any error text in datas.
 */
public class PurposeHistoryRsp extends BaseRsp {

    private boolean hasmore;
    private DatasBean datas;

    public boolean isHasmore() {
        return hasmore;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private List<ListBean> list;
        private String error;

        public List<ListBean> getList() {
            return list;
        }

        public String getError() {
            return error;
        }

        public static class ListBean {
            private String lg_desc;
            private String lg_add_time_text;
            private String lg_av_amount;

            public String getLg_desc() {
                return lg_desc;
            }

            public String getLg_add_time_text() {
                return lg_add_time_text;
            }

            public String getLg_av_amount() {
                return lg_av_amount;
            }
        }
    }
}
