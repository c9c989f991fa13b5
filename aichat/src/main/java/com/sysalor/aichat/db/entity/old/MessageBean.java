/*
 * Room entity for the "message" table, where each row belongs to one chat through expert_id. The
 * constructor is the only place here that fills all nine columns. It turns a null file path into
 * an empty string, so the @NonNull msg_file_path column never receives null.
 */
package com.sysalor.aichat.db.entity.old;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One chat message as stored: fromType 2 is the user, 1 the AI; msgStatus is its send state. */
@Entity(tableName = "message")
public class MessageBean {
    /**
     * Callers pass id 0, so Room assigns the next row id on insert, and the insert's return value
     * is that id.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "expert_id")
    public int expertId;
    @ColumnInfo(name = "time_stamp")
    public long timeStamp;
    @ColumnInfo(name = "from_type")
    public int fromType;
    @NonNull
    @ColumnInfo(name = "msg_content")
    public String msgContent;
    @ColumnInfo(name = "msg_type")
    public int msgType;
    @NonNull
    @ColumnInfo(name = "msg_file_path", defaultValue = "")
    public String msgFilePath;
    @ColumnInfo(name = "msg_duration", defaultValue = "0")
    public float duration;
    @ColumnInfo(name = "msg_status")
    public int msgStatus;

    public MessageBean(long id, int expertId, long timeStamp, int fromType, @NonNull String msgContent, int msgType,
            String msgFilePath, float duration, int msgStatus) {
        this.id = id;
        this.expertId = expertId;
        this.timeStamp = timeStamp;
        this.fromType = fromType;
        this.msgContent = msgContent;
        this.msgType = msgType;
        // Text messages are built with a null path (ChatActivity passes null), and this stores
        // them with an empty path instead.
        this.msgFilePath = msgFilePath == null ? "" : msgFilePath;
        this.duration = duration;
        this.msgStatus = msgStatus;
    }
}
