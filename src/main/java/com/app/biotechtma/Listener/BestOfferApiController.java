/*
 * Holds a request map, context, view and SearchCallbackListener supplied at construction.
 * startFetching only notifies that listener through onFetchStart, so the listener passed in must
 * be non-null before it is called.
 */
package com.app.biotechtma.Listener;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public class BestOfferApiController {
    private HashMap<String, Object> mData;
    private SearchCallbackListener mController;
    private Context mContext;
    private View mContainer;

    public BestOfferApiController(SearchCallbackListener controller, Context context, View view, HashMap<String, Object> map) {
        mData = map;
        mContext = context;
        mController = controller;
        mContainer = view;
    }

    public void startFetching() {
        mController.onFetchStart();
    }
}
