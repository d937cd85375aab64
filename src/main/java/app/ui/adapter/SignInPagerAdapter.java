/*
 * Pager adapter for two tabs whose titles come from TAB_TITLES; position 0 builds a SignInFragment
 * and any other position an InviteFragment.
 */
package app.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brimevo.webdemo.R;

import app.invite.InviteFragment;
import app.invite.SignInFragment;

/**
 * The sign-in screen's two tabs: sign in, and request an invite code.
 */
public class SignInPagerAdapter extends FragmentPagerAdapter {

    /**
     * Its length sets the page count, so a new tab needs a title here and a case in getItem.
     */
    public static final int[] TAB_TITLES = {R.string.tab_text_1, R.string.tab_text_2};
    public final Context context;

    public SignInPagerAdapter(Context context, FragmentManager fm) {
        // Only the visible page reaches the resumed state; the other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new SignInFragment() : new InviteFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
