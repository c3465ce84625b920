/*
 * Holds one lazily created DaoManager that owns the open helper, master and session for a single
 * database file. getDaoSession opens the database on first use or after a release, and
 * releaseDaoManager closes it. Both methods are synchronized, so an open and a close never
 * interleave.
 */
package com.welvario.com.greendao;

import com.welvario.com.app.App;

/**
 * 数据库管理：打开数据库、提供会话、退出登录时释放。
 * 通讯录自动备份上传的就是这个数据库文件（见 AutoBackUpService）。
 */
public class DaoManager {

    private static final String DB_NAME = "welvaRio.db";

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile DaoManager mInstance;

    private DaoMaster.OpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        if (mInstance == null) {
            synchronized (DaoManager.class) {
                if (mInstance == null) {
                    mInstance = new DaoManager();
                }
            }
        }
        return mInstance;
    }

    public String getDbName() {
        return DB_NAME;
    }

    /**
     * 首次使用（或释放之后）时打开数据库，表不存在时创建。
     */
    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            mHelper = new DaoMaster.OpenHelper(App.getInstance().getContext(), DB_NAME);
            // Opening for writing runs OpenHelper.onCreate the first time, which creates all
            // tables.
            mDaoMaster = new DaoMaster(mHelper.getWritableDb());
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }

    /**
     * 关闭数据库并清空缓存，下次使用时重新打开。
     */
    public synchronized void releaseDaoManager() {
        if (mDaoSession != null) {
            // Clearing drops the session's cached entities, so a reopened database does not serve
            // objects from before the release.
            mDaoSession.clear();
            mDaoSession = null;
        }
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
        mDaoMaster = null;
    }
}
