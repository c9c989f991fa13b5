package com.sysalor.ad.admob.requestAd

import com.google.android.gms.ads.AdListener

/** A banner's listener that does nothing, set when the banner is destroyed. */
class AdmobAdListener : AdListener()
