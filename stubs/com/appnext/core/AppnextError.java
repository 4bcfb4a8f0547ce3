/* Stand-in for the Appnext SDK (not served here): called members only; no ad network is reached. */
package com.appnext.core;

public class AppnextError {
}
