// Stand-in for the Facebook Audience Network SDK (not rebuilt): an ad that was requested.
package com.facebook.ads;

public interface Ad {
}
