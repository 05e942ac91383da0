/*
 * Maps the upload answer: code and error come from BaseRsp, while the nested DatasBean carries the
 * stored picture's address and its name.
 */
package com.solrodex.seller.user.bean;

/**
 * Answer to an image upload: {"code":200,"datas":{"pic_url","pic_name"}}.
 */
public class ImgInfo extends BaseRsp {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String pic_url;
        private String pic_name;

        public String getPic_url() {
            return pic_url;
        }

        public String getPic_name() {
            return pic_name;
        }
    }
}
