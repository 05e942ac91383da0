package com.solrodex.seller.user;

import com.solrodex.seller.user.ui.home.view.HomeTabActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LoginTest extends AppTestBase {

    @Test
    public void memberLogsInWithPassword() throws Exception {
        HomeTabActivity home = login("xinghe", 0, HomeTabActivity.class);
        assertEquals("登录成功", lastToast());
    }
}
