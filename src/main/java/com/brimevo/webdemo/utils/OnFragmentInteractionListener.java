package com.brimevo.webdemo.utils;

/**
 * Lets a fragment ask its host activity to switch to another bottom navigation tab.
 */
public interface OnFragmentInteractionListener {
    /**
     * The host activity implements the switch. The fragment passes the tab it wants as action.
     */
    void changeFragment(int action);
}
