/*
 * Sign-in screen with a tab strip over a pager of sign-in pages, plus a button that opens a fixed
 * web address in InAppBrowserSheet.
 */
package com.brimevo.webdemo.ui.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brimevo.webdemo.R;

import app.ui.adapter.SignInPagerAdapter;
import app.sheet.InAppBrowserSheet;

public class SignInInviteActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_invite);
        SignInPagerAdapter sectionsPagerAdapter = new SignInPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        // Links the tabs to the pager, so tab titles come from the adapter's page titles and
        // selecting either one moves the other.
        tabs.setupWithViewPager(viewPager);

        findViewById(R.id.btnPoweredByVemuz).setOnClickListener(
                (view) -> InAppBrowserSheet
                        .newInstance("https://www.appmaker.example/")
                        .show(getSupportFragmentManager(), InAppBrowserSheet.TAG));
    }
}
