// Stand-in for the Facebook Audience Network SDK (not rebuilt): why an ad failed.
package com.facebook.ads;

public class AdError {
}
