/*
 * Builds the sign-in invite activity through onResume and checks its layout: the tab strip holds
 * "Sign In" and "Request Code", the pager adapter has two pages, and the powered-by button carries
 * its label.
 */
package com.brimevo.webdemo;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.brimevo.webdemo.ui.login.SignInInviteActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInInviteActivityTest {

    @Test
    public void launcherShowsTwoTabsAndPoweredByButton() {
        SignInInviteActivity activity = Robolectric.buildActivity(SignInInviteActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Sign In", tabs.getTabAt(0).getText().toString());
        assertEquals("Request Code", tabs.getTabAt(1).getText().toString());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The adapter's page count equals the tab count, so each tab has a page to show.
        assertEquals(2, pager.getAdapter().getCount());
        Button poweredBy = activity.findViewById(R.id.btnPoweredByVemuz);
        assertEquals("Powered by AppMaker", poweredBy.getText().toString());
    }
}
