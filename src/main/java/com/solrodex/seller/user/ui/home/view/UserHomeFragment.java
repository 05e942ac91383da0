/*
 * Shows the user home screen. initView styles the status bar, puts a search icon in the search
 * hint and fills a three-column grid from local multi-type data. It then asks a MainPresenter to
 * load remote data, which comes back through onNewData. The more icon in the title bar opens a
 * drop-down menu of five buttons that share one listener. Any menu choice, or a touch that reaches
 * the menu's own background, dismisses the popup and sets mPopupWindow back to null. Bound views
 * are released in onDestroyView.
 */
package com.solrodex.seller.user.ui.home.view;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.adapter.HomeMultiAdapter;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.base.BaseFragment;
import com.solrodex.seller.user.bean.DataBean;
import com.solrodex.seller.user.bean.MultipleItem;
import com.solrodex.seller.user.ui.home.presenter.MainPresenter;
import com.solrodex.seller.user.ui.login.view.LoginActivity;
import com.solrodex.seller.user.utils.CenterAlignImageSpan;
import com.solrodex.seller.user.utils.DataUtil;
import com.solrodex.seller.user.utils.StatusBarUtil;
import com.solrodex.seller.user.utils.ULog;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@LayoutResource(R.layout.fragment_home)
public class UserHomeFragment extends BaseFragment implements IMainView {

    /**
     * Replaced each time the menu opens, and null once the menu has been closed from inside it.
     */
    private PopupWindow mPopupWindow;
    private HomeMultiAdapter mAdapter;
    /**
     * A single-entry array in the form that checkPermission takes.
     */
    public static final String[] PERMS_WRITE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * The same list is handed to the adapter and read by the span lookup, so positions in both
     * refer to the same item.
     */
    private List<MultipleItem> mData;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.edt_search)
    EditText mEdtSearch;
    @Bind(R.id.title_bar)
    LinearLayout mTitleBar;
    @Bind(R.id.home_title_more)
    ImageView mHomeTitleMore;


    public UserHomeFragment() {

    }

    /**
     * 判断某个权限是否被用户同意了
     *
     * @param context 上下文
     * @param perm    要判断的权限
     */
    public static boolean checkPermission(Activity context, String[] perm) {
        // True only if every permission in perm is already granted; nothing is requested here.
        return EasyPermissions.hasPermissions(context, perm);
    }

    @OnClick(R.id.home_title_more)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_title_more:
                View pView = View.inflate(mContext, R.layout.home_menu, null);
                // The popup is built each time with a new inflated view, sized to its content and
                // focusable.
                mPopupWindow = new PopupWindow(pView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
                // Anchored directly below the more icon with no x or y offset.
                mPopupWindow.showAsDropDown(mHomeTitleMore, 0, 0);


                Button scan = findViewById(pView, R.id.btn_more_scan);
                Button pay = findViewById(pView, R.id.btn_more_pay);
                Button shop_login = findViewById(pView, R.id.btn_more_shop_login);
                Button allian_login = findViewById(pView, R.id.btn_more_allian_login);
                Button help = findViewById(pView, R.id.btn_more_help);

                // Touches on the buttons are handled by the buttons themselves, so this fires only
                // for the menu's background.
                pView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // The null and isShowing check keeps a second touch from dismissing a
                        // popup that was already closed and cleared.
                        if (mPopupWindow != null && mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                            mPopupWindow = null;
                        }
                        // Returning false leaves the event unconsumed.
                        return false;
                    }
                });
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissal comes before the switch, so every button closes the menu,
                        // whichever action follows.
                        mPopupWindow.dismiss();
                        mPopupWindow = null;
                        switch (v.getId()) {
                            case R.id.btn_more_scan:
                                toast("scan");
                                break;
                            case R.id.btn_more_pay:
                                toast("pay");
                                break;
                            case R.id.btn_more_shop_login:
                                toast("shop_login");
                                // Shop login is the only choice that leaves the screen; the others
                                // only show a toast.
                                startActivity(LoginActivity.class);
                                break;
                            case R.id.btn_more_allian_login:
                                toast("allian_login");
                                break;
                            case R.id.btn_more_help:
                                toast("help");
                                break;
                            default:
                                break;
                        }
                    }
                };
                scan.setOnClickListener(listener);
                pay.setOnClickListener(listener);
                shop_login.setOnClickListener(listener);
                allian_login.setOnClickListener(listener);
                help.setOnClickListener(listener);

                break;
            default:
                break;
        }

    }


    @Override
    protected void reloadData() {

    }

    @Override
    public void onNewData(Object o) {
        // Expects at least two entries: index 0 with an advert list and index 1 with a goods list
        // of at least one item. A shorter list throws here.
        List<DataBean> data = (List<DataBean>) o;
        ULog.d(data.get(0).getAdv_list().getItem().toString());
        ULog.d(data.get(1).getGoods().getItem().get(0).getGoods_name());
    }

    @Override
    public void onError() {

    }

    @Override
    public void onProgress() {

    }

    @Override
    protected void initView() {

        //改变标题颜色
        StatusBarUtil.darkMode((HomeTabActivity) mContext);
        //给标题栏+状态栏设置padding
        StatusBarUtil.setPaddingSmart(mContext, mRootView);
        // The icon span covers character 0 of "  搜索", so the first space is drawn as the search
        // icon and the second space separates it from the text.
        CenterAlignImageSpan imageHint = new CenterAlignImageSpan(mContext, R.drawable.saas_search_icon);

        SpannableString spannableString = new SpannableString("  搜索");
        spannableString.setSpan(imageHint, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mEdtSearch.setHint(spannableString);


        mData = DataUtil.getUserMultipleData();
        mAdapter = new HomeMultiAdapter(mData);

        // Each row has 3 spans. An item whose getSpanSize returns 3 fills a whole row, and one
        // that returns 1 takes a third of a row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {

                // Reads mData by adapter position, which works because the adapter was built on
                // this same list.
                return mData.get(position).getSpanSize();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItem item = (MultipleItem) adapter.getItem(position);
                // The position and content are joined with no separator; position 2 with content
                // "abc" shows "position:2abc".
                Toast.makeText(mContext, "position:" + Integer.toString(position) + item.getContent(), Toast.LENGTH_SHORT).show();
            }
        });
        // The fragment passes itself as the view, so results come back through onNewData, onError
        // and onProgress.
        MainPresenter presenter = new MainPresenter(this);

        presenter.loadData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind sets the bound view fields to null after the base class has torn down
        // the view.
        ButterKnife.unbind(this);
    }
}
