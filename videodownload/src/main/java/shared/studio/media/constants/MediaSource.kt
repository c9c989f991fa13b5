package shared.studio.media.constants

/** Where media is taken from (a hashtag page is LABEL). */
enum class MediaSource { LABEL }
