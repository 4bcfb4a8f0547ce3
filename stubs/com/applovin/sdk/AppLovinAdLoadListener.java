/* Stand-in for the AppLovin SDK (not served here): called members only; no ad network is reached. */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
