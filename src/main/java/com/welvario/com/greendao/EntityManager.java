/*
 * Eager singleton with no state of its own; each getter resolves DaoManager's session at call time
 * and returns that session's DAO, so two calls can yield different DAO objects if the session is
 * replaced in between.
 */
package com.welvario.com.greendao;

/**
 * 各表 DAO 的入口，每次都从当前会话取，数据库释放后会自动重新打开。
 */
public class EntityManager {

    private static final EntityManager mInstance = new EntityManager();

    private EntityManager() {
    }

    public static EntityManager getInstance() {
        return mInstance;
    }

    public AddressDao getAddressDao() {
        return DaoManager.getInstance().getDaoSession().getAddressDao();
    }

    public RecentFileDao getRecentFileDao() {
        return DaoManager.getInstance().getDaoSession().getRecentFileDao();
    }

    public SearchHistoryBeanDao getSearchHistoryDao() {
        return DaoManager.getInstance().getDaoSession().getSearchHistoryBeanDao();
    }

    public TransManageDao getTransManageDao() {
        return DaoManager.getInstance().getDaoSession().getTransManageDao();
    }
}
