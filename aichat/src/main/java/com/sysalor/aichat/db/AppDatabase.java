/*
 * Room database for the chat app, declaring MessageBean as its entity class and schema version 5.
 * Four migrations chain any database from version 1 up to 5 by adding columns and creating tables.
 * The single DatabaseHolder builds one process-wide instance on first use, registers every
 * migration, and caches it in INSTANCE. Callers get DAOs through the abstract getters, which
 * Room's generated subclass implements.
 */
package com.sysalor.aichat.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sysalor.aichat.db.entity.old.MessageBean;

import chatdao.ChatDao;
import chatdao.DiyRoleDao;
import dao.RoleDao;
import dao.SessionDao;
import dao.VipPlanDao;
import featuredao.CouponDao;
import featuredao.ExpertDao;
import featuredao.StickyDao;

import kotlin.text.StringsKt;

/**
 * The version here must equal the end of the last migration, 5, or Room cannot find an upgrade
 * path. With exportSchema false, no schema file is written at build time.
 */
@Database(entities = {MessageBean.class}, version = 5, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // volatile lets the unlocked first read in getDatabase see an instance that another thread
    // built and published inside the lock.
    public static volatile AppDatabase INSTANCE;

    public static final DatabaseHolder holder = new DatabaseHolder();

    // SQLite needs a default when it adds a NOT NULL column to a table that may already hold rows,
    // so both columns declare one.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            database.execSQL("alter table message add msg_file_path TEXT NOT NULL DEFAULT '' ");
            database.execSQL("alter table message add msg_duration REAL NOT NULL DEFAULT 0 ");
        }
    };

    // 建表 expert
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS expert (\n    id INTEGER PRIMARY KEY NOT NULL,\n    lock INTEGER NOT NULL DEFAULT 0,\n    name TEXT NOT NULL,\n    describe TEXT NOT NULL,\n    iconRes INTEGER NOT NULL DEFAULT 0,\n    imageRes INTEGER NOT NULL DEFAULT 0,\n    iconUri TEXT NOT NULL DEFAULT '',\n    imageUri TEXT NOT NULL DEFAULT '',\n    staticImageUri TEXT NOT NULL DEFAULT '',\n    system TEXT NOT NULL DEFAULT '',\n    upImage INTEGER NOT NULL DEFAULT 0\n)");
        }
    };

    // IF NOT EXISTS makes the statement harmless if the table is already present.
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS CouponData (\n    couponId INTEGER PRIMARY KEY NOT NULL,\n    coupon_price INTEGER NOT NULL DEFAULT 0,\n    expire_date INTEGER NOT NULL DEFAULT 0,\n    pick_up_time INTEGER NOT NULL DEFAULT 0,\n    grade TEXT NOT NULL DEFAULT ''\n)");
        }
    };

    // Creates the message_new, roleHistorySticky, role_diy and vip_plan_info tables. The role_diy
    // time_stamp default is the clock value read when the migration runs, joined into the SQL
    // text, so a migration run at T ms makes T the fixed default for every later insert.
    // trimIndent strips the shared leading whitespace from that statement.
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            // messages
            database.execSQL("CREATE TABLE IF NOT EXISTS message_new (\n    id INTEGER PRIMARY KEY NOT NULL,\n    role_id INTEGER NOT NULL DEFAULT 0,\n    from_type INTEGER NOT NULL DEFAULT 0,\n    msg_type INTEGER NOT NULL DEFAULT 0,\n    msg_content TEXT NOT NULL DEFAULT '',\n    msg_file_path TEXT NOT NULL DEFAULT '',\n    msg_file_url TEXT NOT NULL DEFAULT '',\n    msg_duration REAL NOT NULL DEFAULT 0,\n    time_stamp INTEGER NOT NULL DEFAULT 0,\n    msg_status INTEGER NOT NULL DEFAULT 0,\n    msg_extend_content TEXT NOT NULL DEFAULT '',\n    msg_point_enter TEXT NOT NULL DEFAULT '',\n    txt2img_info TEXT NOT NULL DEFAULT '',\n    config_style TEXT NOT NULL DEFAULT '',\n    music_instrumental INTEGER NOT NULL DEFAULT 0,\n    music_url_alt TEXT NOT NULL DEFAULT '',\n    music_cover TEXT NOT NULL DEFAULT '',\n    music_lyrics TEXT NOT NULL DEFAULT '',\n    music_path_alt TEXT NOT NULL DEFAULT ''\n)");

            // RoleHistoryStickyEntity
            database.execSQL("CREATE TABLE IF NOT EXISTS roleHistorySticky (\n    id INTEGER PRIMARY KEY NOT NULL,\n    isSticky INTEGER NOT NULL DEFAULT 0,\n    stickyTimeStamp INTEGER NOT NULL DEFAULT 0\n)");
            // DiyRoleEntity
            database.execSQL(StringsKt.trimIndent("\n                            CREATE TABLE IF NOT EXISTS role_diy (\n                                id INTEGER PRIMARY KEY NOT NULL,\n                                name TEXT NOT NULL,\n                                iconRes INTEGER NOT NULL DEFAULT 0,\n                                iconUri TEXT NOT NULL DEFAULT '',\n                                describe TEXT NOT NULL DEFAULT '',\n                                roleType TEXT NOT NULL DEFAULT '', \n                                time_stamp INTEGER NOT NULL DEFAULT "
                    + System.currentTimeMillis() + "\n                            )\n                    "));

            // vipPlanDao
            database.execSQL("CREATE TABLE IF NOT EXISTS vip_plan_info (\n    id INTEGER PRIMARY KEY NOT NULL,\n    free_times INTEGER NOT NULL DEFAULT 0,\n    reward_times INTEGER NOT NULL DEFAULT 0,\n    is_informed INTEGER NOT NULL DEFAULT 0,\n    used_times INTEGER NOT NULL DEFAULT 0,\n    is_week INTEGER NOT NULL DEFAULT 0,\n    start_time INTEGER NOT NULL DEFAULT 0,\n    end_time INTEGER NOT NULL DEFAULT 0\n)");
        }
    };

    // Room generates the bodies of these DAO getters.
    public abstract SessionDao getSessionDao();

    public abstract ChatDao getChatDao();

    public abstract RoleDao getRoleDao();

    public abstract DiyRoleDao getDiyRoleDao();

    public abstract CouponDao getCouponDao();

    public abstract ExpertDao getExpertDao();

    public abstract StickyDao getStickyDao();

    public abstract VipPlanDao getVipPlanDao();

    public static final class DatabaseHolder {

        /**
         * Double-checked locking: the first null test skips the lock once the instance exists. The
         * second test, made inside the lock, stops two racing threads from each building a
         * database. The lock is this holder, so all callers must go through AppDatabase.holder.
         */
        public final AppDatabase getDatabase(Context context) {
            AppDatabase instance = AppDatabase.INSTANCE;
            if (instance == null) {
                synchronized (this) {  // 多线程创建数据库，要注意同步问题
                    instance = AppDatabase.INSTANCE;
                    if (instance == null) {
                        // The database file is named "AIChat-app-db", and only the context from
                        // the very first call is used to open it.
                        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "AIChat-app-db");
                        // Room runs the migrations in order from the stored version. For example,
                        // a version 2 file runs 2→3, 3→4 and 4→5. If a version has no path to 5
                        // and no fallback is set, Room throws when it opens.
                        builder.addMigrations(AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4, AppDatabase.MIGRATION_4_5);
                        // INSTANCE is set before the lock is released, so threads waiting on the
                        // lock find it on their second check.
                        instance = AppDatabase.INSTANCE = builder.build();
                    }
                }
            }
            // Every later call returns this same cached object.
            return instance;
        }

    }
}
