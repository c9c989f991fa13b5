/*
 * An in-memory registry that AdConfigure fills from remote config and AdStrategy reads. getAdBeans
 * hides excluded placements, and clear drops the units but keeps the exclusions.
 */
package com.sysalor.ad.adbase

import com.sysalor.ad.adbase.bean.AdBean

/** The ad units configured for each placement id, and the placements excluded for now. */
object AdPlacement {
    private val placements = HashMap<String, List<AdBean>>()
    private val excluded = HashSet<String>()

    fun setAdBeans(placement: String, adBeans: List<AdBean>) {
        placements[placement] = adBeans
    }

    /**
     * Null both when the placement is excluded and when it has no units set.
     */
    fun getAdBeans(placement: String): List<AdBean>? = if (isIgnored(placement)) null else placements[placement]

    fun isIgnored(placement: String) = placement in excluded

    fun addExcluded(placement: String) {
        excluded.add(placement)
    }

    fun removeExcluded(placement: String) {
        excluded.remove(placement)
    }

    fun clear() = placements.clear()
}
