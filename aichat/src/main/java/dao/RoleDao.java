/*
 * A Room DAO interface that declares no query methods.
 */
package dao;

import androidx.room.Dao;

@Dao
public interface RoleDao {
}
