/*
 * Holds the running Application for static helpers and opens the app's database lazily;
 * getInstance returns null until onCreate has run.
 */
package multi.function.scientific.math.calculate.calculator.app.app;

import android.app.Application;

import multi.function.scientific.math.calculate.calculator.app.model.gen.DaoMaster;
import multi.function.scientific.math.calculate.calculator.app.model.gen.DaoSession;

public class ApplicationEx extends Application {
    private static ApplicationEx instance;
    private DaoSession daoSession;

    public static ApplicationEx getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The session over the app's SQLite database, opened on first use.
     */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            // DevOpenHelper drops and recreates all tables whenever the stored schema version is
            // older than SCHEMA_VERSION.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "calculator.db");
            // Later calls reuse this one session.
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
