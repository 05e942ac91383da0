/*
 * Shows the signed-in member's profile and lets them edit it. initData requests member_info, and
 * refresh fills the nickname, real name, gender, birthday and avatar rows from the answer, which
 * it keeps in mDatas. Each text edit, whether from EditInfoActivity, the gender picker or the date
 * picker, adds a field to the shared updateParams map and calls updateUserInfo. updateUserInfo
 * posts the whole map as edit_member and reloads through initData on success. The avatar takes a
 * separate path: an action sheet leads to gallery or camera, and the chosen image is compressed,
 * previewed and uploaded as a multipart file.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.DatePicker;
import cn.addapp.pickers.picker.SinglePicker;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.api.RetrofitManager;
import com.solrodex.seller.user.app.AccountManager;
import com.solrodex.seller.user.base.BaseActivity;
import com.solrodex.seller.user.base.BaseApplication;
import com.solrodex.seller.user.bean.ImgInfo;
import com.solrodex.seller.user.ui.common.ChangePwdActivity;
import com.solrodex.seller.user.ui.common.EditInfoActivity;
import com.solrodex.seller.user.ui.login.view.LoginActivity;
import com.solrodex.seller.user.ui.seller.bean.CommonRsp;
import com.solrodex.seller.user.ui.seller.bean.UserInfoRsp;
import com.solrodex.seller.user.utils.CustomToast;
import com.solrodex.seller.user.utils.ImageManager;
import com.solrodex.seller.user.utils.JsonUtils;
import com.solrodex.seller.user.utils.ULog;
import com.solrodex.seller.user.utils.Utils;
import com.solrodex.seller.user.widget.ActionSheet;
import com.solrodex.seller.user.widget.SuperTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import rx.Observer;

@LayoutResource(R.layout.activity_user_info)
public class UserInfoActivity extends BaseActivity {

    private static final String TAG = "UserInfoActivity";
    @Bind(R.id.stv_avatar)
    SuperTextView   mStvAvatar;
    @Bind(R.id.stv_nick)
    SuperTextView   mStvNick;
    @Bind(R.id.stv_name)
    SuperTextView   mStvName;
    @Bind(R.id.stv_gender)
    SuperTextView   mStvGender;
    @Bind(R.id.stv_birth)
    SuperTextView   mStvBirth;
    @Bind(R.id.stv_change_pwd)
    SuperTextView   mStvChangePwd;
    @Bind(R.id.tv_logout)
    TextView        mTvLogout;
    @Bind(R.id.toolbar)
    Toolbar         mToolbar;
    /**
     * Built on the first avatar tap and reused for every later tap.
     */
    private ActionSheet  mActionSheet;
    /**
     * Holds the path of the picked photo, then of its compressed copy; upload reads it, so it must
     * be set before upload runs.
     */
    private String       mPhotoPath;
    /**
     * These request codes let onActivityResult tell a nickname result from a real-name result,
     * since both editors are EditInfoActivity.
     */
    private static final int REQ_CODE_NICK = 101;
    private static final int REQ_CODE_NAME = 102;

    /**
     * The last member_info answer, or null before the first one arrives; onclick checks it before
     * prefilling an editor.
     */
    private UserInfoRsp mDatas;

    @Override protected void reloadData() {

    }

    /**
     * Shared by every edit: keys are added but never removed, so each edit_member request resends
     * every field changed earlier on this screen. For example, after a nickname edit and then a
     * gender pick, the second request carries both member_name and member_sex.
     */
    Map<String, String> updateParams = new HashMap<>();

    @Override protected void initView(View view) {
        toolbar.setTitle("用户信息");
        // initData also runs again after each successful update, so the rows show what the server
        // stored.
        initData();
    }

    private void initData() {
        // These two keys are put again on each reload, overwriting the same values, so
        // updateParams keeps one act and one op.
        updateParams.put("act","member_index");
        updateParams.put("op","edit_member");

        Map<String, String> params = new HashMap<>();
        params.put("act", "member_index");
        params.put("op", "member_info");
        // params is a fresh map for each call, separate from updateParams, so the fetch carries
        // only act and op.
        HttpData.getInstance().getUserInfo(new Observer<UserInfoRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed load leaves the rows as they were and only shows the error text.
                CustomToast.makeAndShow(e.getMessage());
            }

            @Override
            public void onNext(UserInfoRsp userInfo) {
                // A screen left before the answer came has no views to fill nor images to load.
                if (!isFinishing())
                    refresh(userInfo);
            }
        }, params);

    }

    private void refresh(UserInfoRsp info) {
        // The answer is stored before the null check, so a null answer clears mDatas and the
        // editors then open empty.
        mDatas = info;
        if (mDatas == null)
            return;
        setText(mStvNick, mDatas.getMember_name(), "");
        setText(mStvName, mDatas.getMember_truename(), "");
        // An empty or missing sex is written back into mDatas as "0", which the chain below shows
        // as 保密.
        if(TextUtils.isEmpty(mDatas.getMember_sex())){
            mDatas.setMember_sex("0");
        }

        // The codes follow the picker's item order in selectUserGender. Picking 男 sends index 1,
        // the reload brings back "1", and this branch shows 男. A code outside 0 to 2 leaves the
        // row's text unchanged.
        if (TextUtils.equals(mDatas.getMember_sex(), "0")) {
            setText(mStvGender, "保密", "");
        } else if (TextUtils.equals(mDatas.getMember_sex(), "1")) {
            setText(mStvGender, "男", "");
        } else if (TextUtils.equals(mDatas.getMember_sex(), "2")) {
            setText(mStvGender, "女", "");
        }

        setText(mStvBirth, mDatas.getMember_birthday(), "");

        // Loads asynchronously and places the drawable beside the row's right text once it is
        // ready.
        Glide.with(this).load(mDatas.getMember_avatar()).into(new SimpleTarget<GlideDrawable>() {
            @Override public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                mStvAvatar.setRightTvDrawableRight(resource);
            }
        });
    }

    /**
     * Null or empty text shows defText instead; every caller passes "", so such a value blanks the
     * row.
     */
    private void setText(SuperTextView stv, String text, String defText) {
        if(TextUtils.isEmpty(text)){
            stv.setRightString(defText);
        }else {
            stv.setRightString(text);
        }
    }

    @OnClick({ R.id.stv_avatar, R.id.stv_nick, R.id.stv_name, R.id.stv_gender, R.id.stv_birth,
                 R.id.stv_change_pwd, R.id.tv_logout })
    public void onclick(View view) {
        // Only the two editor cases use this intent; the other cases ignore it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.stv_avatar:
                actionSheet();
                break;
            case R.id.stv_nick:
                intent.setClass(mContext, EditInfoActivity.class);
                // onActivityResult reads the edited value back from the same "content" key that
                // carries the prefill.
                intent.putExtra("title", "昵称");
                // The editor opens prefilled with the value from the last member_info load, or empty
                // while none has come.
                intent.putExtra("content", mDatas == null ? null : mDatas.getMember_name());
                startActivityForResult(intent, REQ_CODE_NICK);
                break;
            case R.id.stv_name:
                intent.setClass(mContext, EditInfoActivity.class);
                intent.putExtra("title", "真实姓名");
                intent.putExtra("content", mDatas == null ? null : mDatas.getMember_truename());
                startActivityForResult(intent, REQ_CODE_NAME);
                break;
            case R.id.stv_gender:
                selectUserGender();
                break;
            case R.id.stv_birth:
                onYearMonthDayPicker(view);
                break;
            case R.id.stv_change_pwd:
                startActivity(ChangePwdActivity.class);
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    /**
     * Order matters: the account is logged out first, every open activity is closed, and then
     * login starts. The start goes through the application context, which Android only allows with
     * FLAG_ACTIVITY_NEW_TASK set.
     */
    private void logout() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(mContext, LoginActivity.class);
        AccountManager.getInstance().logout();
        BaseApplication.getApplication().closeAllActivitys();
        BaseApplication.getContext().startActivity(intent);
        CustomToast.makeAndShowSuccess("退出成功");
    }


    private void actionSheet() {
        if (mActionSheet == null) {
            mActionSheet = ActionSheet.createMenuSheet(this);
            mActionSheet.addButton(R.string.select_photo_from_album);
            mActionSheet.addButton(R.string.select_photo_from_camera);
            mActionSheet.addCancelButton(R.string.select_photo_cancel);

            // Button index 0 is the album and 1 is the camera; any other index only dismisses the
            // sheet.
            mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
                @Override public void OnClick(View clickedView, int which) {

                    if (which == 0) {
                        checkGalleryPomission();
                    } else if (which == 1) {
                        checkCameraPomission();
                    }

                    mActionSheet.dismiss();
                }
            });
        }
        mActionSheet.show();
    }

    @Override protected void onCameraPermissionSuccess() {
        // Camera and gallery pass different request codes but share mOnHanlderResultCallback,
        // which never reads the code.
        GalleryFinal.openCamera(112, mOnHanlderResultCallback);
    }

    @Override protected void onGalleryPermissionSuccess() {
        GalleryFinal.openGallerySingle(111, Utils.getConfig(), mOnHanlderResultCallback);
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            // Only the first picked photo is used. Its compressed copy replaces mPhotoPath, is
            // shown as the avatar at once and is then uploaded; a failed upload leaves the preview
            // in place.
            if (resultList != null) {
                mPhotoPath = resultList.get(0).getPhotoPath();
                File file = ImageManager.compressBiamp(mPhotoPath, 300);
                mPhotoPath = file.getAbsolutePath();

                Glide.with(mContext).load(mPhotoPath).into(new SimpleTarget<GlideDrawable>() {
                    @Override public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mStvAvatar.setRightTvDrawableRight(resource);
                    }
                });
                upload();
            }
        }

        @Override public void onHanlderFailure(int requestCode, String errorMsg) {
            // GalleryFinal's error text is shown as given, and mPhotoPath and the avatar stay
            // unchanged.
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Handles the avatar upload answer: the body is parsed as ImgInfo, and only a code of 200
     * counts as success. Progress reports are ignored.
     */
    public class MyStringCallback extends StringCallback {

        @Override public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            toast("上传失败");
        }

        @Override public void inProgress(float progress, long total, int id) {
        }

        @Override public void onResponse(String response, int id) {
            ULog.e(TAG, "onResponse：" + "complete" + response);

            ImgInfo imgInfo = JsonUtils.fromJson(response, ImgInfo.class);

            // A null parse result counts as a failure, the same as any code other than 200.
            if (imgInfo != null && imgInfo.getCode() == 200) {
                toast("上传成功");
                imgInfo.getDatas().getPic_url();
            } else {
                toast("上传失败");
            }
        }
    }

    /**
     * Posts the compressed photo as the multipart part "img" together with the token key, outside
     * updateParams. A successful upload does not call initData, so the rows are not reloaded.
     */
    private void upload() {
        String upload_url = RetrofitManager.url("https://www.shop.example/mobile/index.php?act=member_account&op=change_headimg");
        HashMap<String, String> params = new HashMap<>();
        params.put("key", AccountManager.getInstance().getTokenKey());
        params.put("name", "name");
        OkHttpUtils.post().
                addFile("img", "111.png", new File(mPhotoPath))
                .url(upload_url)
                .params(params)
                .build().
                execute(new MyStringCallback());
    }






    /**
     * 选择性别
     */
    private void selectUserGender() {

        // The item order defines the gender codes: index 0 is 保密, 1 is 男 and 2 is 女, matching
        // refresh.
        SinglePicker<String> picker = new SinglePicker<>(this, new String[]{
                "保密","男", "女"
        });
        picker.setCanLoop(false);//不循环滚动
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xFF33B5E5);
        picker.setTopLineHeight(1);
        picker.setTitleText("请选择");
        picker.setTitleTextColor(0xFF999999);
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(0xFF33B5E5);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xFF33B5E5);
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(0xFFEE0000);
        picker.setUnSelectedTextColor(0xFF999999);
        picker.setWheelModeEnable(false);
        LineConfig config = new LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明度
        picker.setLineConfig(config);

        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFE1E1E1);
        // The picker always opens on 保密, whatever the member's current gender is.
        picker.setSelectedIndex(0);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The index becomes the code string, so 女 at index 2 is sent as "2";
                // updateUserInfo then posts it along with every earlier edit.
                updateParams.put("member_sex", "" + index);

                updateUserInfo();

            }
        });
        picker.show();
    }




    /**
     * Shows a looping date wheel limited to the set range and starting on today's date; a pick is
     * sent as member_birthday.
     */
    public void onYearMonthDayPicker(View view) {
        Calendar calendar = Calendar.getInstance();
        final DatePicker picker = new DatePicker(this);
        picker.setCanLoop(true);
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        picker.setRangeStart(1980, 8, 29);//开始范围
        picker.setRangeEnd(2111, 1, 11);//结束范围
        // Calendar.MONTH counts from 0, so the +1 turns January's 0 into the picker's 1.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setWeightEnable(true);
        picker.setLineColor(Color.TRANSPARENT);

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The parts are joined with hyphens exactly as the picker's strings come.
                String date = year + "-" + month + "-" + day;

                updateParams.put("member_birthday", date);
                updateUserInfo();

            }
        });

        // Keeps the title showing the date being chosen by joining each wheel's new value with the
        // other two current selections.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor changes nothing and sends no request.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQ_CODE_NICK) {
            // A missing extra puts null under member_name, and the request is still sent.
            String nick = data.getStringExtra("content");

            updateParams.put("member_name", nick);
            updateUserInfo();

        } else if (requestCode == REQ_CODE_NAME) {
            String name = data.getStringExtra("content");

            updateParams.put("member_truename", name);

            updateUserInfo();
        }
    }



    /**
     * Posts all of updateParams as edit_member. On success it shows a toast and reloads through
     * initData. On error only the message is shown, the rows keep their old values, and the failed
     * field stays in updateParams for the next edit.
     */
    public void updateUserInfo() {
        HttpData.getInstance().updateUserInfo(new Observer<CommonRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                CustomToast.makeAndShow(e.getMessage());
            }

            @Override
            public void onNext(CommonRsp commonRsp) {
                CustomToast.makeAndShowSuccess("更新成功");
                initData();
            }
        }, updateParams);

    }



}
