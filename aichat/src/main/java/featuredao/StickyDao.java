/*
 * A Room DAO interface that declares no query methods.
 */
package featuredao;

import androidx.room.Dao;

@Dao
public interface StickyDao {
}
