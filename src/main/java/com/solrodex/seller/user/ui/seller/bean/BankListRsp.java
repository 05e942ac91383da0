/*
 * Binds the bank screen's answer: after code from BaseRsp, datas nests the saved card as a
 * CashInfoBean under cash_info and the bank names as plain strings under list.
 */
package com.solrodex.seller.user.ui.seller.bean;

import com.solrodex.seller.user.bean.BaseRsp;

import java.util.List;

/**
 * Read raw: the screen checks code itself. datas holds the saved card (null when none is saved)
 * and the names of the banks to choose from.
 */
public class BankListRsp extends BaseRsp {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private CashInfoBean cash_info;
        private List<String> list;

        /**
         * Check for null before reading any card field.
         */
        public CashInfoBean getCash_info() {
            return cash_info;
        }

        public List<String> getList() {
            return list;
        }

        /**
         * Every card field is a string, the card number too, so leading zeros and long digit runs
         * are kept exactly as the answer sends them.
         */
        public static class CashInfoBean {
            private String pdc_bank_name;
            private String pdc_member_name;
            private String pdc_bank_no;
            private String pdc_kaihuhang;
            private String pdc_province_city;

            public String getPdc_bank_name() {
                return pdc_bank_name;
            }

            public String getPdc_member_name() {
                return pdc_member_name;
            }

            public String getPdc_bank_no() {
                return pdc_bank_no;
            }

            public String getPdc_kaihuhang() {
                return pdc_kaihuhang;
            }

            public String getPdc_province_city() {
                return pdc_province_city;
            }
        }
    }
}
