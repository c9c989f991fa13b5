/*
 * Holds online image search hits, each with an id and preview and large image URLs.
 */
package com.sysalor.aichat.bean.gallery

/** Online image search results. */
class SearchBean {
    var hits: MutableList<HitsBean>? = null

    class HitsBean {
        var id = 0L
        var previewURL: String? = null
        var largeImageURL: String? = null
    }
}
