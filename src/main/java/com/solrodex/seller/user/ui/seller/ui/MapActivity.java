// Stand-in for the map screen: a map renderer is not rebuilt here (see the class comment).
package com.solrodex.seller.user.ui.seller.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.app.AMapLBSEngine;
import com.solrodex.seller.user.app.LBSProto;
import com.solrodex.seller.user.base.BaseActivity;

/**
 * Stand-in for the map screen (a map renderer is not rebuilt here): it shows the place that
 * AMapLBSEngine holds and, on confirm, returns it as "latitude" and "longtitude".
 */
@LayoutResource(R.layout.activity_map)
public class MapActivity extends BaseActivity {

    private LBSProto.LbsData mLbsData;

    @Override
    protected void initView(View view) {
        toolbar.setTitle("选择位置");
        mLbsData = AMapLBSEngine.getInstance().getLbsData();
        TextView place = findViewById(R.id.tv_place);
        place.setText(mLbsData.getAddrInfo().getAddrStr() + "\n" + mLbsData.getLocation().getLongitude()
                + "," + mLbsData.getLocation().getLatitude());
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("latitude", mLbsData.getLocation().getLatitude());
                intent.putExtra("longtitude", mLbsData.getLocation().getLongitude());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @Override
    protected void reloadData() {
    }
}
