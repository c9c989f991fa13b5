package com.obsavel.ijkplayer_ui.event

import android.os.Bundle

/** Asks MainActivity to download media (event_video_photo_download, video_Photo_Data_From). */
class VideoPhotoDownloadEvent(@JvmField var bundle: Bundle?)
