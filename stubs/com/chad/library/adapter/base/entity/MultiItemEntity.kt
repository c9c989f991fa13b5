// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, not served by Maven Central): a row's view type.
package com.chad.library.adapter.base.entity

/** Kotlin, as in the library, so Kotlin beans override itemType; Java sees getItemType(). */
interface MultiItemEntity {
    val itemType: Int
}
