/*
 * Builds the session's one DAO from the config DaoMaster registered, and registers it under
 * GPAData so the session's generic entity methods can find it.
 */
package multi.function.scientific.math.calculate.calculator.app.model.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import multi.function.scientific.math.calculate.calculator.app.model.pojo.GPAData;

/**
 * The DAOs of one session, in the form of greenDAO's generated code (written by hand).
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig gPADataDaoConfig;

    private final GPADataDao gPADataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity scope, set to the given type, apart from the
        // config in the master's shared map, so sessions do not share cached entities.
        gPADataDaoConfig = daoConfigMap.get(GPADataDao.class).clone();
        gPADataDaoConfig.initIdentityScope(type);

        gPADataDao = new GPADataDao(gPADataDaoConfig, this);

        registerDao(GPAData.class, gPADataDao);
    }

    public GPADataDao getGPADataDao() {
        return gPADataDao;
    }
}
