package com.callanix.clockthevault;

import android.content.res.Resources;

/**
 * Ad unit ids and screen size shared by the clock screens. This build has no publisher ids, so the
 * ids are empty and the screens send no ad request.
 */
public class Constant {
    public static final String AMBanner = "";
    public static final String AMNative = "";
    public static final String FBBanner = "";
    public static final String FBNative = "";
    public static final String ANBanner = "";
    public static final boolean LOAD_APP_LOVIN = false;
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
}
