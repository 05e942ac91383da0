package com.solrodex.seller.user.ui.seller.bean;

import com.solrodex.seller.user.bean.BaseRsp;

import java.util.List;

/**
 * Children of one area (act=area, op=area_list); an empty area_id asks for the provinces.
 */
public class AreaRsp extends BaseRsp {

    private List<AreaListBean> area_list;

    public List<AreaListBean> getArea_list() {
        return area_list;
    }

    public static class AreaListBean {
        private String area_id;
        private String area_name;

        public String getArea_id() {
            return area_id;
        }

        public String getArea_name() {
            return area_name;
        }
    }
}
