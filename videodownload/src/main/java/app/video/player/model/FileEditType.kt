/*
 * An enum of file edit types with the single value DEFAULT.
 */
package app.video.player.model

enum class FileEditType { DEFAULT }
