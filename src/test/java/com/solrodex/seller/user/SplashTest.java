package com.solrodex.seller.user;

import android.support.v7.widget.Toolbar;

import com.solrodex.seller.user.ui.home.SplashActivity;
import com.solrodex.seller.user.ui.login.view.LoginActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class SplashTest extends AppTestBase {

    @Test
    public void loggedOutCountsDownToLogin() throws Exception {
        final SplashActivity splash = start(SplashActivity.class, null);
        waitFor("the countdown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(splash, R.id.tv_skip).startsWith("2");
            }
        });
        LoginActivity login = next(splash, LoginActivity.class);
        assertEquals("登录 | 星河商城会员中心", ((Toolbar) login.findViewById(R.id.toolbar)).getTitle());
    }
}
