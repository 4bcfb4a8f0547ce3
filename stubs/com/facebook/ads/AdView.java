/* Stand-in for the Facebook Audience Network SDK (not served here): called members only; no ad network is reached. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner's place in the layout. Without an ad network, loadAd answers nothing. */
public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
    }

    public static class LoadConfigBuilder {
        public LoadConfigBuilder withAdListener(AdListener listener) {
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig();
        }
    }

    public static class LoadAdConfig {
    }
}
