// Stand-in for Facebook Audience Network (com.facebook.ads, renamed adx in this code): an ad.
package com.facebook.adx;

public interface Ad {
}
