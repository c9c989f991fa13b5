/*
 * Room data access for chat messages, keyed by the expert each chat is with: it inserts a message,
 * pages or lists one chat's messages, finds each chat's newest message, and changes one message's
 * status or content by id.
 */
package chatdao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.sysalor.aichat.db.entity.old.MessageBean;

import java.util.List;

@Dao
public interface ChatDao {
    /**
     * Room returns the inserted row's rowid.
     */
    @Insert
    long insert(MessageBean message);

    /** Newest first. */
    @Query("SELECT * FROM message WHERE expert_id = :expertId ORDER BY id DESC LIMIT :limit OFFSET :offset")
    List<MessageBean> getHistory(int expertId, int limit, int offset);

    /**
     * Oldest first, the reverse of getHistory, and with no limit.
     */
    @Query("SELECT * FROM message WHERE expert_id = :expertId ORDER BY id")
    List<MessageBean> getMessages(int expertId);

    /** The newest message of each chat, newest chat first. */
    @Query("SELECT * FROM message WHERE id IN (SELECT MAX(id) FROM message GROUP BY expert_id) ORDER BY id DESC")
    List<MessageBean> getLastMessages();

    @Query("UPDATE message SET msg_status = :status WHERE id = :id")
    void updateStatus(int status, long id);

    @Query("UPDATE message SET msg_content = :text WHERE id = :id")
    void updateVoiceText(String text, long id);
}
