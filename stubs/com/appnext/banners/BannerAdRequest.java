/* Stand-in for the Appnext SDK (not served here): called members only; no ad network is reached. */
package com.appnext.banners;

public class BannerAdRequest {
}
