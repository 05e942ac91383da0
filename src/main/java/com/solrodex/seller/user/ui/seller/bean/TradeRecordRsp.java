package com.solrodex.seller.user.ui.seller.bean;

import com.solrodex.seller.user.bean.BaseRsp;

import java.util.List;

/**
 * One page of trade records (act=member_fund, op=pd_log), read raw: code and hasmore at the top,
 * the rows and any error text in datas. A row's type is "1", "2" or another kind.
 */
public class TradeRecordRsp extends BaseRsp {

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
            private String note;
            private String add_time_text;
            private String amount;
            private String type;

            public String getNote() {
                return note;
            }

            public String getAdd_time_text() {
                return add_time_text;
            }

            public String getAmount() {
                return amount;
            }

            public String getType() {
                return type;
            }
        }
    }
}
