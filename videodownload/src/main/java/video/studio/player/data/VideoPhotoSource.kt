package video.studio.player.data

/** Where a downloaded media came from; the ordinal is the value carried in events. */
enum class VideoPhotoSource { FEED, STORY, IGTV, IMAGE, LABEL, SAVE }
