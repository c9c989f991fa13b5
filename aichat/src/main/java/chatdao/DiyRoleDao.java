/*
 * Room data access interface that declares no queries or updates.
 */
package chatdao;

import androidx.room.Dao;

@Dao
public interface DiyRoleDao {
}
