/*
 * Builds one greenDAO session over a Database: each shared DaoConfig from the map is cloned and
 * given its own identity scope of the requested type, the five DAOs are created on those copies,
 * and each DAO is registered under its entity class so the inherited session methods can route
 * entities. clear() empties the scopes, so later reads rebuild entities from the database.
 */
package com.welvario.com.greendao;

import com.welvario.com.greendaobean.Address;
import com.welvario.com.greendaobean.RecentFile;
import com.welvario.com.greendaobean.SearchHistoryBean;
import com.welvario.com.greendaobean.TransManage;
import com.welvario.com.greendaobean.ZoneBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies; their identity scopes are the entity caches that clear() empties.
     */
    private final DaoConfig addressDaoConfig;
    private final DaoConfig recentFileDaoConfig;
    private final DaoConfig searchHistoryBeanDaoConfig;
    private final DaoConfig transManageDaoConfig;
    private final DaoConfig zoneBeanDaoConfig;

    private final AddressDao addressDao;
    private final RecentFileDao recentFileDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;
    private final TransManageDao transManageDao;
    private final ZoneBeanDao zoneBeanDao;

    /**
     * daoConfigMap needs an entry for each of the five DAO classes; a missing one makes get()
     * return null and the clone() call throw NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope out of the map's config, so sessions built
        // from the same map do not share cached entities.
        addressDaoConfig = daoConfigMap.get(AddressDao.class).clone();
        addressDaoConfig.initIdentityScope(type);

        recentFileDaoConfig = daoConfigMap.get(RecentFileDao.class).clone();
        recentFileDaoConfig.initIdentityScope(type);

        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(type);

        transManageDaoConfig = daoConfigMap.get(TransManageDao.class).clone();
        transManageDaoConfig.initIdentityScope(type);

        zoneBeanDaoConfig = daoConfigMap.get(ZoneBeanDao.class).clone();
        zoneBeanDaoConfig.initIdentityScope(type);

        // Created after every initIdentityScope call because a greenDAO DAO takes its config's
        // identity scope when it is constructed.
        addressDao = new AddressDao(addressDaoConfig, this);
        recentFileDao = new RecentFileDao(recentFileDaoConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);
        transManageDao = new TransManageDao(transManageDaoConfig, this);
        zoneBeanDao = new ZoneBeanDao(zoneBeanDaoConfig, this);

        // Lets inherited calls such as insert(entity) find the DAO from the entity's class.
        registerDao(Address.class, addressDao);
        registerDao(RecentFile.class, recentFileDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
        registerDao(TransManage.class, transManageDao);
        registerDao(ZoneBean.class, zoneBeanDao);
    }

    public void clear() {
        addressDaoConfig.clearIdentityScope();
        recentFileDaoConfig.clearIdentityScope();
        searchHistoryBeanDaoConfig.clearIdentityScope();
        transManageDaoConfig.clearIdentityScope();
        zoneBeanDaoConfig.clearIdentityScope();
    }

    public AddressDao getAddressDao() {
        return addressDao;
    }

    public RecentFileDao getRecentFileDao() {
        return recentFileDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

    public TransManageDao getTransManageDao() {
        return transManageDao;
    }

}
