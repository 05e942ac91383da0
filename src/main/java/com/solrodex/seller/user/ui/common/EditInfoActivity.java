/*
 * Single-field text editor that takes a title and initial content from the launching intent.
 * Whichever back path is used, it returns the trimmed text under the content extra with RESULT_OK
 * and closes.
 */
package com.solrodex.seller.user.ui.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.base.BaseActivity;

@LayoutResource(R.layout.activity_edit_info)
public class EditInfoActivity extends BaseActivity {
    @Bind(R.id.edt_content)
    EditText mEdtContent;

    @Override
    protected void initView(View view) {
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        toolbar.setTitle(title);
        // Null or empty content leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(content)) {
            mEdtContent.setText(content);
            // Puts the cursor at the end, e.g. content "shop" gives selection 4.
            mEdtContent.setSelection(content.length());
        }
    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected void onToolbarBack() {
        Intent intent = new Intent();
        intent.putExtra("content", mEdtContent.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back repeats onToolbarBack's steps, so both back paths report RESULT_OK and a
        // caller cannot tell a cancel from a save.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("content", mEdtContent.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
            return true;
        } else {
            // Every other key gets the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
