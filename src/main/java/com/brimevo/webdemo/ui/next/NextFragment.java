package com.brimevo.webdemo.ui.next;

import androidx.fragment.app.Fragment;

/**
 * Placeholder behind the next tab, which walks the home page's history instead of showing a
 * screen.
 */
public class NextFragment extends Fragment {
}
