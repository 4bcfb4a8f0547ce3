/* Stand-in for the Appnext SDK (not served here): called members only; no ad network is reached. */
package com.appnext.banners;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner's place in the layout. Without an ad network, loadAd answers nothing. */
public class BannerView extends FrameLayout {
    public BannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerSize(BannerSize size) {
    }

    public void loadAd(BannerAdRequest request) {
    }

    public void setBannerListener(BannerListener listener) {
    }
}
