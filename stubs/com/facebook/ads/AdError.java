/* Stand-in for the Facebook Audience Network SDK (not served here): called members only; no ad network is reached. */
package com.facebook.ads;

public class AdError {
}
