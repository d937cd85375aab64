package com.brimevo.webdemo.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * The card that holds the More tab's legal links.
 */
public class ExpandableCardView extends CardView {

    /**
     * Only the XML inflation constructor exists, so build it from layouts.
     */
    public ExpandableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
