package video.studio.app.data.event

/** 1001 open the player, 1002 go to a page, 1003 reward earned, 1004 show download progress. */
class ActionEvent(@JvmField val code: Int)
