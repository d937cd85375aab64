package com.brimevo.webdemo.ui.prev;

import androidx.fragment.app.Fragment;

/**
 * Placeholder behind the previous tab, which walks the home page's history instead of showing a
 * screen.
 */
public class PrevFragment extends Fragment {
}
