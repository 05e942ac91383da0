/*
 * Lets a user fill in a store-registration form, choose an area and a map point on other screens,
 * attach photos of five kinds, and submit it all. Each photo button records the kind in mPicType
 * and opens an action sheet. The sheet's choice runs a permission check; the success overrides
 * then open GalleryFinal, whose callback compresses the picture, shows it in the matching preview
 * and uploads it at once. A successful upload stores the server's picture name in the shared
 * params map under that kind's key. On submit, initParams adds the text fields, the area id and
 * the coordinates to the same map, and doSubmit sends it, closing the screen on success.
 */
package com.solrodex.seller.user.ui.seller.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.api.RetrofitManager;
import com.solrodex.seller.user.app.AccountManager;
import com.solrodex.seller.user.base.BaseActivity;
import com.solrodex.seller.user.bean.ImgInfo;
import com.solrodex.seller.user.ui.seller.bean.CommonRsp;
import com.solrodex.seller.user.utils.CustomToast;
import com.solrodex.seller.user.utils.GlideUtils;
import com.solrodex.seller.user.utils.ImageManager;
import com.solrodex.seller.user.utils.JsonUtils;
import com.solrodex.seller.user.utils.ULog;
import com.solrodex.seller.user.utils.Utils;
import com.solrodex.seller.user.widget.ActionSheet;
import com.solrodex.seller.user.widget.SuperTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import rx.Observer;

/**
 * 商家入驻页面
 */
@LayoutResource(R.layout.activity_complete_seller_info)
public class CompleteSellerInfoActivity extends BaseActivity {

    /**
     * The five photo kinds. Their numbers line up with the upload keys: kind 1 becomes image_p1,
     * and so on up to 5 becoming image_p5.
     */
    private static final int SHOP_IMG = 1;
    private static final int INNER_IMG = 2;
    private static final int IDCARD_IMG = 3;
    private static final int LICENCE_IMG = 4;
    private static final int OTHER_IMG = 5;
    /**
     * Request codes for the map and area screens. They differ, which lets onActivityResult tell
     * the two results apart.
     */
    private static final int REQ_CODE_MAP = 201;
    private static final String TAG = "CompleteSellerInfoActivity";
    private static final int REQ_CODE_AREA = 202;

    /**
     * Fields filled by the ViewBinder. They stay package-visible because the binder assigns them
     * directly.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.stv_p_c_c)
    SuperTextView mStvPCC;
    @Bind(R.id.text_real_name)
    TextView mTextRealName;
    @Bind(R.id.medt_name)
    MaterialEditText mMedtName;
    @Bind(R.id.medt_phone)
    MaterialEditText mMedtPhone;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.tv_add_map_overlays)
    TextView mTvAddMapOverlays;
    @Bind(R.id.tv_add_shop_img)
    TextView mTvAddShopImg;
    @Bind(R.id.iv_shop_img)
    ImageView mIvShopImg;
    @Bind(R.id.tv_add_inner_img)
    TextView mTvAddInnerImg;
    @Bind(R.id.iv_inner_img)
    ImageView mIvInnerImg;
    @Bind(R.id.tv_add_idcard)
    TextView mTvAddIdcard;
    @Bind(R.id.iv_idcard)
    ImageView mIvIdcard;
    @Bind(R.id.tv_add_licence_img)
    TextView mTvAddLicenceImg;
    @Bind(R.id.iv_licence_img)
    ImageView mIvLicenceImg;
    @Bind(R.id.tv_add_other_img)
    TextView mTvAddOtherImg;
    @Bind(R.id.iv_other_img)
    ImageView mIvOtherImg;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;
    @Bind(R.id.edt_store_name)
    MaterialEditText mEdtStoreName;
    @Bind(R.id.edt_store_addr)
    MaterialEditText mEdtStoreAddr;
    @Bind(R.id.medt_id_num)
    MaterialEditText mMedtIdNum;
    /**
     * 经纬度
     */
    private double mlatitude;
    /**
     * Both coordinates stay 0.0 until a map result arrives, so a form sent before a point is
     * picked carries map_point "0.0,0.0".
     */
    private double mLongtitude;
    /**
     * Remains null until the area picker returns, and is then put into params as it is.
     */
    private String mAreaId;
    /**
     * Path of the latest picked photo, replaced by its compressed copy. upload reads it at the
     * moment it starts.
     */
    private String mPhotoPath;
    private ActionSheet mActionSheet;

    /**
     * Address the photo form is posted to.
     */
    String upload_url = RetrofitManager.url("https://www.shop.example/mobile/index.php?act=store_joinin&op=upload_image");

    /**
     * 商家入驻要上传的数据
     */
    Map<String, String> params = new HashMap<>();
    Map<String, String> areaReq = new HashMap<>();
    List<String> imgs = new ArrayList<>();


    /**
     * 代表哪种图片：商家图、内部图片、身份证、营业执照、其他
     */
    private int mPicType;

    /**
     * The id list must match the listeners the ViewBinder attaches. Only ids handled in the switch
     * do anything.
     */
    @OnClick({R.id.tv_submit, R.id.tv_add_idcard, R.id.tv_add_licence_img, R.id.tv_add_other_img,
            R.id.tv_add_shop_img, R.id.stv_p_c_c, R.id.tv_add_map_overlays, R.id.tv_add_inner_img, R.id.iv_right})
    public void onclick(View view) {
        switch (view.getId()) {
            //提交数据
            case R.id.tv_submit:
                //需要获取一下信息
                initParams();
                //再提交页面
                doSubmit();
                // Both submit steps run in order on every tap. The network reply arrives later in
                // doSubmit's observer.
                break;
            //身份证图片
            case R.id.tv_add_idcard:
                // mPicType must be set before the sheet opens. The photo callback reads it to choose
                // the preview view, and the upload keeps it to choose the image_pN key.
                mPicType = IDCARD_IMG;
                // The sheet is built on first use and reused for every photo kind. Only mPicType
                // tells the kinds apart.
                getActionSheet().show();
                break;
            //营业执照
            case R.id.tv_add_licence_img:
                mPicType = LICENCE_IMG;
                getActionSheet().show();
                break;
            //其他
            case R.id.tv_add_other_img:
                mPicType = OTHER_IMG;
                getActionSheet().show();
                break;
            //选择店铺图片
            case R.id.tv_add_shop_img:
                mPicType = SHOP_IMG;
                getActionSheet().show();
                break;
            //选择营业地址
            case R.id.stv_p_c_c:
                // The area picker's answer comes back to onActivityResult under REQ_CODE_AREA.
                startActivityForResult(AreaPickActivity.class,REQ_CODE_AREA);
                break;
            //选择地图
            case R.id.tv_add_map_overlays:
                // The map screen's answer comes back under REQ_CODE_MAP.
                Intent intent = new Intent(mContext,MapActivity.class);
                startActivityForResult(intent,REQ_CODE_MAP);
                break;
            //内部图片
            case R.id.tv_add_inner_img:
                mPicType = INNER_IMG;
                getActionSheet().show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only when they are RESULT_OK. A cancelled pick leaves the earlier
        // values in place.
        super.onActivityResult(requestCode, resultCode, data);
        //获取地址信息
        if(resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_MAP && data != null){
            // The extra keys must match the ones the map screen sets; a key that is missing gives
            // -1. The longitude key is spelled "longtitude".
            mlatitude = data.getDoubleExtra("latitude",-1);
            mLongtitude = data.getDoubleExtra("longtitude",-1);
        }

        //获取区域信息
        if(resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_AREA){
            // The id goes into the request and the pcc text is shown on the area row, so the two
            // stay in step.
            if(data != null){
                mAreaId = data.getStringExtra("area_id");
                String pcc = data.getStringExtra("area_pcc");
                mStvPCC.setRightString(pcc);
            }
        }
    }

    /**
     * 初始化提交参数
     */
    private void initParams(){
       // Every value is trimmed, and each key is overwritten on every submit. image_pN entries
       // added by earlier uploads stay in the map alongside them.
       String storeName = mEdtStoreName.getText().toString().trim();
       String storeAddr = mEdtStoreAddr.getText().toString().trim();
       String phone = mMedtPhone.getText().toString().trim();
       String name = mMedtName.getText().toString().trim();
       String idNum = mMedtIdNum.getText().toString().trim();
       String tokenKey = AccountManager.getInstance().getTokenKey();

        //区域
        params.put("area_id",mAreaId);
        //商店名
        params.put("store_name",storeName);
        //商店地址
        params.put("store_address",storeAddr);
        //其他
        params.put("key",tokenKey);
        //真实姓名
        params.put("contact",name);
        //商家手机号
        params.put("contact_phone",phone);
        //身份证号
        params.put("contact_idno",idNum);
        //地址经纬度
        params.put("map_point",mLongtitude + "," + mlatitude);

    }

    /**
     * 提交商家资料
     */
    private void doSubmit() {
        // On success a toast is shown and the screen closes. On failure the exception's message is
        // shown and the form stays, so it can be sent again with the same params.
        HttpData.getInstance().submitSellerInfo(new Observer<CommonRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                CustomToast.makeAndShow(e.getMessage());
            }

            @Override
            public void onNext(CommonRsp s) {
                CustomToast.makeAndShow("资料提交成功");
                finish();
            }
        }, params);
    }


    /**
     * Built once and then cached. Button 0 is the album and button 1 is the camera; any other
     * index, such as cancel, only dismisses the sheet.
     */
    protected ActionSheet getActionSheet() {
        if (mActionSheet == null) {
            mActionSheet = ActionSheet.createMenuSheet(this);
            mActionSheet.addButton(R.string.select_photo_from_album);
            mActionSheet.addButton(R.string.select_photo_from_camera);
            mActionSheet.addCancelButton(R.string.select_photo_cancel);
            mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
                @Override
                public void OnClick(View clickedView, int which) {
                    if (which == 0) {
                        checkGalleryPomission();
                    } else if (which == 1) {
                        checkCameraPomission();
                    }
                    // The sheet is dismissed after any button, whether or not a picker was
                    // started.
                    mActionSheet.dismiss();
                }
            });
        }
        return mActionSheet;
    }

    /**
     * One callback serves both the camera (request 112) and the gallery (request 111). It does not
     * check the request code, so both paths behave the same.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                // Only the first result is used, which fits the single-photo gallery and the
                // camera.
                mPhotoPath = resultList.get(0).getPhotoPath();
                //压缩图片
                File file = ImageManager.compressBiamp(mPhotoPath,300);
                mPhotoPath = file.getAbsolutePath();
                // The preview is chosen by the kind set when the button was tapped.
                switch (mPicType) {
                    case SHOP_IMG:
                        GlideUtils.loadRoundCornerImage(mContext, mPhotoPath, mIvShopImg);
                        break;
                    case LICENCE_IMG:
                        GlideUtils.loadRoundCornerImage(mContext, mPhotoPath, mIvLicenceImg);
                        break;
                    case IDCARD_IMG:
                        GlideUtils.loadRoundCornerImage(mContext, mPhotoPath, mIvIdcard);
                        break;
                    case INNER_IMG:
                        GlideUtils.loadRoundCornerImage(mContext, mPhotoPath, mIvInnerImg);
                        break;
                    case OTHER_IMG:
                        GlideUtils.loadRoundCornerImage(mContext, mPhotoPath, mIvOtherImg);
                        break;

                }
                //上传图片
                upload();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // A failed pick only shows the message. No upload starts and params is not changed.
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 上传图片
     */
    private void upload() {
        // This local map hides the activity's params. It carries only the token and a name for
        // this upload form.
        Map<String ,String> params = new HashMap<>();
        params.put("key", AccountManager.getInstance().getTokenKey());
        params.put("name", "name");
        // The file goes in form field "img" with a fixed file name. Its contents come from
        // mPhotoPath at this moment.
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .addFile("img", "111.png", new File(mPhotoPath))
                .url(upload_url);

        //拼装数据
        postFormBuilder
                .params(params)
                .build()
                .execute(new MyStringCallback());
    }

    @Override
    protected void initView(View view) {
        // Sets the title on the base class's toolbar.
        toolbar.setTitle("商家注册 | 示例商城商家中心");
    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected void onCameraPermissionSuccess() {
        // Request codes 112 and 111 reach the shared callback, which ignores them.
        GalleryFinal.openCamera(112, mOnHanlderResultCallback);
    }

    @Override
    protected void onGalleryPermissionSuccess() {
        GalleryFinal.openGallerySingle(111, Utils.getConfig(), mOnHanlderResultCallback);
    }

    //上传文件
    public class MyStringCallback extends StringCallback {
        // The picture type the upload was started for, whatever button is tapped before it answers.
        private final int mType = mPicType;

        @Override
        public void inProgress(float progress, long total, int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            toast("上传失败");
        }

        @Override
        public void onResponse(String response, int id) {
            // Logs the raw reply before it is parsed.
            ULog.e(TAG, "onResponse：complete" + response);
            //解析json
            ImgInfo info = JsonUtils.fromJson(response, ImgInfo.class);
            //成功
            if(info.getCode() == 200){
                // Success is code 200 in the parsed reply. Any other code is reported as a failed
                // upload.
                toast("上传成功");
                //获取地址
                info.getDatas().getPic_url();
                // This name, not the URL, is what the submission sends.
                String img_name = info.getDatas().getPic_name();
                // params here is the activity's submission map. The type is the one the upload was
                // started for, and a later upload of the same type overwrites the earlier name.
                switch (mType) {
                    case SHOP_IMG:
                        params.put("image_p1",img_name);
                        break;
                    case INNER_IMG:
                        params.put("image_p2",img_name);
                        break;
                    case IDCARD_IMG:
                        params.put("image_p3",img_name);
                        break;
                    case LICENCE_IMG:
                        params.put("image_p4",img_name);
                        break;
                    case OTHER_IMG:
                        params.put("image_p5",img_name);
                        break;
                }
           }else{
                // A failed upload writes no key, so an earlier name for the same kind, if there is
                // one, is what gets submitted.
                toast("上传失败");
            }
        }
    }
}
