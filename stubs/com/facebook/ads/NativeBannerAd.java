/* Stand-in for the Facebook Audience Network SDK (not served here): called members only; no ad network is reached. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A native banner with no content: without an ad network, loadAd answers nothing. */
public class NativeBannerAd implements Ad {
    public NativeBannerAd(Context context, String placementId) {
    }

    public AdView.LoadConfigBuilder buildLoadAdConfig() {
        return new AdView.LoadConfigBuilder();
    }

    public void loadAd(AdView.LoadAdConfig config) {
    }

    public void unregisterView() {
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
    }
}
