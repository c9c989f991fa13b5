package com.obsavel.ijkplayer_ui.event

/** Asks to show the download records. */
class DownloadRecordEvent
