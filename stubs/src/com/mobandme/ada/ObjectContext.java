/*
 * Stand-in for the Ada ORM (com.mobandme.ada), which no registry here serves: a small working
 * replacement over Android's own SQLite, with only the members this app calls.
 */
package com.mobandme.ada;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mobandme.ada.exceptions.AdaFrameworkException;

import java.util.ArrayList;
import java.util.List;

/**
 * A database and the object sets stored in it. The database opens on first use; when it is
 * created, each set's table is made and then onPopulate is called with the version.
 */
public class ObjectContext {

    final List<ObjectSet<?>> sets = new ArrayList<ObjectSet<?>>();

    boolean useTransactions;

    private final Context context;

    private final SQLiteOpenHelper helper;

    private boolean useTableIndexes;

    private String encryptionAlgorithm;

    private String masterEncryptionKey;

    public ObjectContext(Context pContext, String pDatabaseName, final int pVersion) {
        context = pContext;
        helper = new SQLiteOpenHelper(pContext, pDatabaseName, null, pVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (ObjectSet<?> set : sets) {
                    db.execSQL(set.createTableSql());
                }
                onPopulate(db, pVersion);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public Context getContext() {
        return context;
    }

    protected void onPopulate(SQLiteDatabase pDatabase, int pVersion) {
    }

    protected void onError(Exception pException) {
    }

    public void setUseTransactions(boolean pUseTransactions) {
        useTransactions = pUseTransactions;
    }

    public void setUseTableIndexes(boolean pUseTableIndexes) {
        useTableIndexes = pUseTableIndexes;
    }

    public void setEncryptionAlgorithm(String pAlgorithm) {
        encryptionAlgorithm = pAlgorithm;
    }

    public void setMasterEncryptionKey(String pKey) {
        masterEncryptionKey = pKey;
    }

    SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** Reports a failure to onError and returns it as the framework's exception. */
    AdaFrameworkException fail(Exception pException) {
        onError(pException);
        return pException instanceof AdaFrameworkException
                ? (AdaFrameworkException) pException : new AdaFrameworkException(pException);
    }
}
