/*
 * Turns Table- and Column-annotated model classes into SQLite statement strings by reflection:
 * table creation, indexes, schema inspection, added columns and NOT NULL migrations. The
 * column-collecting methods, except getIndexedColumns, walk the given class and then its
 * superclasses for as long as each carries Table with includeFields true, so inherited columns
 * follow the subclass's own. No state is kept between calls, and the returned strings are not
 * executed here.
 */
package com.flipkart.accountManager.builder;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.flipkart.accountManager.annotation.Column;
import com.flipkart.accountManager.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class GenericQueryBuilder {
    private static final String TEXT_TYPE = "TEXT";
    private static final String INTEGER_TYPE = "INTEGER";
    /**
     * Fixed scratch table name used when rebuilding a table; CREATE TABLE on it fails if a table
     * with this name already exists.
     */
    private static final String TEMP_TABLE = "temp_table";

    /**
     * String and enum fields map to TEXT, int and Integer to INTEGER; any other Java type returns
     * null.
     */
    private String getDBType(Field field) {
        Class<?> fieldDataType = field.getType();

        if (fieldDataType.equals(String.class) || fieldDataType.isEnum()) {
            return TEXT_TYPE;
        }
        if (fieldDataType.equals(int.class) || fieldDataType.equals(Integer.class)) {
            return INTEGER_TYPE;
        }

        return null;
    }

    public String createTableQuery(Class<?> tableModelClass) throws TypeNotPresentException {
        String query;
        Table table = tableModelClass.getAnnotation(Table.class);
        String uniqueInColumnString = null;

        if (table != null) {

            query = "CREATE TABLE " + table.name() + " (";
            boolean firstColumnInQuery = true;

            // Stops at the first ancestor without Table or with includeFields false; Object has no
            // Table, so the walk always ends. If the given class itself has includeFields false,
            // no columns are added.
            while (tableModelClass.getAnnotation(Table.class) != null &&
                    tableModelClass.getAnnotation(Table.class).includeFields()) {

                for (Field field : tableModelClass.getDeclaredFields()) {
                    Column column = field.getAnnotation(Column.class);
                    // Fields without Column are skipped; firstColumnInQuery decides whether a
                    // separating comma goes before the definition.
                    if (column != null && column.name() != null) {
                        query = query + (firstColumnInQuery ? " " : ", ") + column.name() + " " + getDBType(field)
                                + (column.isPrimary() ? " PRIMARY KEY" : "") + (column.isAutoIncrement() ? " AUTOINCREMENT" : "")
                                + (column.isUnique() ? " UNIQUE" : "") + (column.isRequired() ? " NOT NULL" : "");
                        // Names are gathered across the whole class chain and added as one
                        // constraint after all columns.
                        if (column.isUniqueInCombination()) {
                            if (uniqueInColumnString == null) {
                                uniqueInColumnString = column.name();
                            } else {
                                uniqueInColumnString += "," + column.name();
                            }
                        }
                        firstColumnInQuery = false;
                    }
                }
                tableModelClass = (Class<?>) tableModelClass.getSuperclass();
            }

            if (uniqueInColumnString != null) {
                query += ", UNIQUE (" + uniqueInColumnString + ")";
            }

            query = query + " )";
        } else {
            throw new TypeNotPresentException(Table.class.getName() + " annotation is required", null);
        }

        return query;
    }

    /**
     * Same walk and output as createTableQuery, except the CREATE uses the given name rather than
     * Table.name(), so a copy can be built beside the live table.
     */
    public String createTableWithTempTableName(Class<?> tableModelClass, String temp_table) throws TypeNotPresentException {
        String query;
        Table table = tableModelClass.getAnnotation(Table.class);
        String uniqueInColumnString = null;

        if (table != null) {

            query = "CREATE TABLE " + temp_table + " (";
            boolean firstColumnInQuery = true;

            while (tableModelClass.getAnnotation(Table.class) != null &&
                    tableModelClass.getAnnotation(Table.class).includeFields()) {

                for (Field field : tableModelClass.getDeclaredFields()) {
                    Column column = field.getAnnotation(Column.class);
                    if (column != null && column.name() != null) {
                        query = query + (firstColumnInQuery ? " " : ", ") + column.name() + " " + getDBType(field)
                                + (column.isPrimary() ? " PRIMARY KEY" : "") + (column.isAutoIncrement() ? " AUTOINCREMENT" : "")
                                + (column.isUnique() ? " UNIQUE" : "") + (column.isRequired() ? " NOT NULL" : "");
                        if (column.isUniqueInCombination()) {
                            if (uniqueInColumnString == null) {
                                uniqueInColumnString = column.name();
                            } else {
                                uniqueInColumnString += "," + column.name();
                            }
                        }
                        firstColumnInQuery = false;
                    }
                }
                tableModelClass = (Class<?>) tableModelClass.getSuperclass();
            }

            if (uniqueInColumnString != null) {
                query += ", UNIQUE (" + uniqueInColumnString + ")";
            }

            query = query + " )";
        } else {
            throw new TypeNotPresentException(Table.class.getName() + " annotation is required", null);
        }

        return query;
    }

    /**
     * Reads only the fields declared on the given class, not on superclasses, and does not require
     * Table; each name becomes one entry for createIndexQuery.
     */
    public List<String> getIndexedColumns(Class<?> tableModelClass) {
        List<String> indexedColumns = new ArrayList<>();

        for (Field field : tableModelClass.getDeclaredFields()) {
            Column column = field.getAnnotation(Column.class);
            if (column != null && column.name() != null && column.isIndexed()) {
                indexedColumns.add(column.name());
            }
        }

        return indexedColumns;
    }

    /**
     * Example: table user and column email give "CREATE INDEX user_email ON user (email)"; the
     * index name joins the table and column with an underscore.
     */
    public String createIndexQuery(Class<?> tableModelClass, String columnName) {
        String query;
        Table table = tableModelClass.getAnnotation(Table.class);

        if (table != null) {
            query = "CREATE INDEX " + table.name() + "_" + columnName + " ON " + table.name() + " (" + columnName + ")";

        } else {
            throw new TypeNotPresentException(Table.class.getName() + " annotation is required", null);
        }

        return query;
    }

    /**
     * SQLite returns one row per existing column of the table, including its name and notnull
     * flag.
     */
    public String getOldColumnsQuery(Class<?> tableModelClass) {
        String query;
        Table table = tableModelClass.getAnnotation(Table.class);
        if (table != null) {
            query = "PRAGMA table_info('" + table.name() + "')";
        } else {
            throw new TypeNotPresentException(Table.class.getName() + " annotation is required", null);
        }

        return query;
    }

    /**
     * Emits one ALTER per model column whose name is not in llTableColumns; the lookup is exact
     * and case-sensitive. Example: existing {id, email} against model columns id, email, phone
     * yields ["ALTER TABLE user add phone TEXT"]. Inherited columns are added to the given class's
     * table name.
     */
    public List<String> getAlterTableQueryForNewColumns(Class<?> tableModelClass, HashSet<String> llTableColumns) {
        String query;
        List<String> alterQueries = new ArrayList<>();
        Table table = tableModelClass.getAnnotation(Table.class);

        if (table != null) {
            while (tableModelClass.getAnnotation(Table.class) != null &&
                    tableModelClass.getAnnotation(Table.class).includeFields()) {

                for (Field field : tableModelClass.getDeclaredFields()) {
                    Column column = field.getAnnotation(Column.class);
                    if (column != null && column.name() != null && !llTableColumns.contains(column.name())) {
                        query = "ALTER TABLE " + table.name() + " add " + column.name() + " " + getDBType(field)
                                + (column.isPrimary() ? " PRIMARY KEY" : "") + (column.isAutoIncrement() ? " AUTOINCREMENT" : "")
                                + (column.isUnique() ? " UNIQUE" : "") + (column.isRequired() ? " NOT NULL" : "");
                        alterQueries.add(query);
                    }
                }
                tableModelClass = (Class<?>) tableModelClass.getSuperclass();
            }
        } else {
            throw new TypeNotPresentException(Table.class.getName() + " annotation is required", null);
        }

        return alterQueries;
    }

    /**
     * Builds an AND chain over the listed columns that contentValues contains, with each value
     * quoted by sqlEscapeString. Example: columns [email, phone] with only email="a@b" give "
     * email = 'a@b'". Returns "" rather than null when no column matches.
     */
    public String getSelectionCriteria(List<String> columns, ContentValues contentValues) {
        String selectionCriteria = "";

        for (String col : columns) {
            if (contentValues.containsKey(col)) {
                selectionCriteria += selectionCriteria.equals("") ? " " : " AND ";
                selectionCriteria += col + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(contentValues.getAsString(col)));
            }
        }

        return selectionCriteria;
    }

    /**
     * For each required column whose notnull flag in llTableColumnsNullInfo is present and not 1,
     * emits five statements that rebuild the table with the constraint. Example: {email: 0} with
     * email required gives CREATE temp_table, DELETE rows where email IS NULL, INSERT the copied
     * columns, DROP user, RENAME temp_table TO user. Columns absent from the map are skipped; each
     * further qualifying column adds another group, and the RENAME at the end of each group frees
     * the temp name for the next CREATE.
     */
    public List<String> getAlterTableAddRequiredConstraint(Class<?> tableModelClass, HashMap<String, Integer> llTableColumnsNullInfo) {
        List<String> alterTableQueries = new ArrayList<>();
        Table table = tableModelClass.getAnnotation(Table.class);

        if (table != null) {
            // Keeps the original class, because tableModelClass moves up the chain while the full
            // schema must still come from the starting class.
            Class<?> modelClass = tableModelClass;
            while (tableModelClass.getAnnotation(Table.class) != null &&
                    tableModelClass.getAnnotation(Table.class).includeFields()) {
                // Table of the model class being rebuilt
                Table currentTable = table;

                for (Field field : tableModelClass.getDeclaredFields()) {
                    Column column = field.getAnnotation(Column.class);
                    if (column != null && column.name() != null && column.isRequired() &&
                            llTableColumnsNullInfo.get(column.name()) != null &&
                            llTableColumnsNullInfo.get(column.name()) != 1) {
                        List<String> queries;
                        // The temp table is built from the model class and its
                        // qualifying superclasses.
                        String TEMP_TABLE_CREATION_QUERY = createTableWithTempTableName(modelClass, TEMP_TABLE);
                        // Rows with NULL in the column are dropped before the copy, or the temp
                        // table's NOT NULL would reject them.
                        String removeNullsFromLegacyTable = "DELETE FROM " + currentTable.name() +" WHERE "+column.name() + " IS NULL";
                        String dataTransferQuery = createInsertIntoTempTableQuery(modelClass,TEMP_TABLE);
                        // With no transfer query, the rest of this class's fields are skipped, but
                        // the outer loop still moves on to the superclass.
                        if(dataTransferQuery == null){
                            break;
                        }
                        // DROP must precede the RENAME so the original name is free to take over.
                        String dropLegacyTableQuery = "DROP TABLE " + currentTable.name();
                        String resetTableNameQuery = "ALTER TABLE "+TEMP_TABLE + " RENAME TO " + currentTable.name();

                        queries = Arrays.asList(TEMP_TABLE_CREATION_QUERY, removeNullsFromLegacyTable, dataTransferQuery, dropLegacyTableQuery,
                                resetTableNameQuery);
                        alterTableQueries.addAll(queries);
                    }
                }
                tableModelClass = (Class<?>) tableModelClass.getSuperclass();
            }
        } else {
            throw new TypeNotPresentException(Table.class.getName() + " annotation is required", null);
        }

        return alterTableQueries;
    }

    /**
     * Copies columns declared on this class and on superclasses that have Table with includeFields,
     * with the same names on both sides. Returns null
     * when the class has no Table, has includeFields false, or declares no fields.
     */
    private String createInsertIntoTempTableQuery(Class<?> tableModelClass, String temp_table) {
        String query = "INSERT INTO " + temp_table + " (";
        Table table = tableModelClass.getAnnotation(Table.class);

        if (table != null && table.includeFields()) {
            boolean firstColumnInQuery = true;
            String allSelectionFields = "";

            Field[] fields = tableModelClass.getDeclaredFields();
            // Only the starting class is checked here; superclass fields do not count.
            if (fields.length == 0) {
                return null;
            }
            Class<?> currentClass = tableModelClass;
            while (currentClass.getAnnotation(Table.class) != null &&
                    currentClass.getAnnotation(Table.class).includeFields()) {
                for (Field field : currentClass.getDeclaredFields()) {
                    Column column = field.getAnnotation(Column.class);
                    if (column != null && column.name() != null) {
                        allSelectionFields += (firstColumnInQuery ? " " : ", ") + column.name();
                        firstColumnInQuery = false;
                    }
                }
                currentClass = currentClass.getSuperclass();
            }

            query += allSelectionFields + " )";
            // Example: columns id and email copy as "INSERT INTO temp_table ( id, email ) SELECT
            // id, email FROM user", so the same list in the same order is used on both sides.
            query += " SELECT " + allSelectionFields + " FROM " + table.name();
        } else {
            return null;
        }

        return query;
    }
}
