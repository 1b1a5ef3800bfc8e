/*
 * Stand-in for the Ada ORM (com.mobandme.ada), which no registry here serves: a small working
 * replacement over Android's own SQLite, with only the members this app calls.
 */
package com.mobandme.ada;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mobandme.ada.annotations.Table;
import com.mobandme.ada.annotations.TableField;
import com.mobandme.ada.exceptions.AdaFrameworkException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The entities of one table, as a list: fill() reads every stored row, save() stores the new
 * entities of the list and deletes those marked deleted.
 */
public class ObjectSet<T extends Entity> extends ArrayList<T> {

    private final Class<T> type;

    private final ObjectContext context;

    private final String table;

    private final List<Field> fields = new ArrayList<Field>();

    public ObjectSet(Class<T> pType, ObjectContext pContext) throws AdaFrameworkException {
        type = pType;
        context = pContext;
        table = pType.getAnnotation(Table.class).name();
        for (Field field : pType.getFields()) {
            if (field.isAnnotationPresent(TableField.class)) {
                fields.add(field);
            }
        }
        pContext.sets.add(this);
    }

    String createTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE " + table + " (ID INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            TableField column = field.getAnnotation(TableField.class);
            sql.append(", ").append(column.name()).append(field.getType() == String.class ? " TEXT" : " INTEGER");
            sql.append(column.required() ? " NOT NULL" : "").append(column.unique() ? " UNIQUE" : "");
        }
        return sql.append(")").toString();
    }

    public String getDataTableFieldName(String pFieldName) throws AdaFrameworkException {
        try {
            return type.getField(pFieldName).getAnnotation(TableField.class).name();
        } catch (Exception e) {
            throw context.fail(e);
        }
    }

    /** Replaces the list with every stored row, in stored order. */
    public void fill() throws AdaFrameworkException {
        List<T> rows = query(false, null, null, null, null, null, null);
        clear();
        addAll(rows);
    }

    /** The matching rows from..to (to excluded) as new entities; the set is left as it is. */
    public List<T> search(Boolean pDistinct, String pSelection, String[] pSelectionArgs, String pOrderBy,
                          String pGroupBy, String pHaving, int pFrom, int pTo) throws AdaFrameworkException {
        return query(pDistinct, pSelection, pSelectionArgs, pOrderBy, pGroupBy, pHaving, pFrom + "," + (pTo - pFrom));
    }

    private List<T> query(boolean pDistinct, String pSelection, String[] pSelectionArgs, String pOrderBy,
                          String pGroupBy, String pHaving, String pLimit) throws AdaFrameworkException {
        List<T> result = new ArrayList<T>();
        try (Cursor cursor = context.getDatabase().query(pDistinct, table, null, pSelection, pSelectionArgs,
                pGroupBy, pHaving, pOrderBy == null ? "ID" : pOrderBy, pLimit)) {
            while (cursor.moveToNext()) {
                T entity = type.newInstance();
                entity.ID = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
                for (Field field : fields) {
                    int index = cursor.getColumnIndexOrThrow(field.getAnnotation(TableField.class).name());
                    field.set(entity, cursor.isNull(index) ? null
                            : field.getType() == String.class ? cursor.getString(index) : (Object) cursor.getLong(index));
                }
                result.add(entity);
            }
        } catch (Exception e) {
            throw context.fail(e);
        }
        return result;
    }

    /** Saves the list; in one transaction when the context uses transactions. */
    public void save() throws AdaFrameworkException {
        try {
            SQLiteDatabase database = context.getDatabase();
            if (context.useTransactions) {
                database.beginTransaction();
            }
            try {
                save(database);
                if (context.useTransactions) {
                    database.setTransactionSuccessful();
                }
            } finally {
                if (context.useTransactions) {
                    database.endTransaction();
                }
            }
        } catch (RuntimeException e) {
            throw context.fail(e);
        }
    }

    /** Saves the list on the database handle given. */
    public void save(SQLiteDatabase pDatabase) throws AdaFrameworkException {
        for (Iterator<T> entities = iterator(); entities.hasNext(); ) {
            if (store(pDatabase, entities.next())) {
                entities.remove();
            }
        }
    }

    /** Saves this entity alone. */
    public void save(T pEntity) throws AdaFrameworkException {
        try {
            if (store(context.getDatabase(), pEntity)) {
                remove(pEntity);
            }
        } catch (RuntimeException e) {
            throw context.fail(e);
        }
    }

    /** Inserts a new entity or deletes one marked deleted; true when it was deleted. */
    private boolean store(SQLiteDatabase pDatabase, T pEntity) throws AdaFrameworkException {
        try {
            if (pEntity.status == Entity.STATUS_DELETED) {
                pDatabase.delete(table, "ID = ?", new String[] {String.valueOf(pEntity.ID)});
                return true;
            }
            if (pEntity.ID == null) {
                ContentValues values = new ContentValues();
                for (Field field : fields) {
                    Object value = field.get(pEntity);
                    values.put(field.getAnnotation(TableField.class).name(), value == null ? null : value.toString());
                }
                pEntity.ID = pDatabase.insertOrThrow(table, null, values);
            }
            return false;
        } catch (Exception e) {
            throw context.fail(e);
        }
    }
}
