/*
 * Builds, from Table and Column annotations, a map from column name to Field plus lists of
 * important, unique, required and hash columns, and uses the map to copy a Cursor row into an
 * object's fields. The map is built once per instance by prepareFields, initializeFields or
 * getField, and the list getters and getColumns return what that build produced.
 */
package com.flipkart.accountManager.util;

import android.database.Cursor;

import com.flipkart.accountManager.annotation.Column;
import com.flipkart.accountManager.annotation.Table;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ReflectionFieldUtils {

    private String tableName;

    private HashMap<String, Field> fieldMap;

    /**
     * Columns which should be considered during any update
     */
    private List<String> importantFields;

    /**
     * Columns that make a row unique
     */
    private List<String> uniqueFields;

    /**
     * Columns that are necessary for a row to have
     */
    private List<String> requiredFields;

    /**
     * Set of columns that form hash on the basis of which rows are matched
     */
    private List<String> hashColumns;

    private Class<?> syncableObjectClass;

    /**
     * Unless forceCreation is set, an existing map is kept, so the first class prepared decides
     * the map for the life of this instance.
     */
    private void createFieldMap(Class<?> syncableObjectClass, boolean forceCreation) {
        if (fieldMap == null || forceCreation) {
            fieldMap = new HashMap<>();
            importantFields = new ArrayList<>();
            requiredFields = new ArrayList<>();
            uniqueFields = new ArrayList<>();
            hashColumns = new ArrayList<>();
            Annotation a = syncableObjectClass.getAnnotation(Table.class);

            // The table name comes from the starting class only; superclasses reached by the walk
            // never change it.
            if (a != null) {
                tableName = ((Table) a).name();
            }
            // Walks up the hierarchy and stops at the first class that lacks Table or has
            // includeFields false, without reading that class's fields; with A extends B and only
            // A including, only A's columns are mapped.
            while(true) {
                a = syncableObjectClass.getAnnotation(Table.class);
                boolean inheritFields = false;
                if (a != null) {
                    inheritFields = ((Table)a).includeFields();
                }
                if (!inheritFields) {
                    break;
                }
                Field[] myFields = syncableObjectClass .getDeclaredFields();
                for (Field field : myFields){
                    a = field.getAnnotation(Column.class);
                    if (a != null) {
                        Column column = (Column)a;
                        // Columns with an empty name are skipped; a superclass field reusing a
                        // name replaces the map entry but adds the name to the lists again.
                        if (!column.name().equals("")) {
                            fieldMap.put(column.name(), field);
                            if (column.notifyIfChanged()) {
                                importantFields.add(column.name());
                            }
                            if (column.isUniqueInCombination()) {
                                uniqueFields.add(column.name());
                            }
                            if (column.isRequired()) {
                                requiredFields.add(column.name());
                            }
                            if (column.isHashField()) {
                                hashColumns.add(column.name());
                            }
                        }
                    }
                }
                syncableObjectClass = syncableObjectClass.getSuperclass();
            }
        }
    }

    private void initColumn(Object classObject, int columnIndex, Cursor cursor) {
        String columnName = cursor.getColumnName(columnIndex);
        // Cursor columns with no mapped field are skipped.
        Field field = fieldMap.get(columnName);
        if (field == null) return;
        setField(classObject, field, columnIndex, cursor);
    }

    private void setField(Object classObject, Field field, int columnIndex, Cursor cursor) {
        try {
            // Only String, int or Integer and enum fields are filled; any other type, an enum
            // column holding null, or an IllegalAccessException leaves the field unchanged.
            Class cls = field.getType();
            field.setAccessible(true);
            if (cls.equals(String.class)) field.set(classObject, cursor.getString(columnIndex));
            if (cls.equals(int.class) || cls.equals(Integer.class))
                field.set(classObject, cursor.getInt(columnIndex));
            if (cls.isEnum() && cursor.getString(columnIndex) != null) {
                // Enums are read back from their stored name, so the text must match a constant
                // exactly or valueOf throws.
                field.set(classObject, Enum.valueOf(cls, cursor.getString(columnIndex)));
            }
            // @TODO set other type
        } catch (IllegalAccessException exception) {
        }
    }

    public Set<String> getColumns() {
        // Returns the map's live key set, so the map must already be built.
        return fieldMap.keySet();
    }

    public Field getField(String fieldName) {
        if(fieldMap == null) {
            createFieldMap(syncableObjectClass, false);
        }
        return fieldMap.containsKey(fieldName) ? fieldMap.get(fieldName) : null;
    }

    public List<String> getHashColumns() {
        return hashColumns;
    }

    public List<String> getImportantFields() {
        return importantFields;
    }

    public List<String> getRequiredFields() {
        return requiredFields;
    }

    public String getTableName() {
        return tableName;
    }

    public List<String> getUniqueFields() {
        return uniqueFields;
    }

    /**
     * Prepares from the object's runtime class, then fills from the cursor's current row, so the
     * cursor must already sit on a row.
     */
    public void initializeFields(Object classObject, Cursor cursor) {
        prepareFields(classObject.getClass());
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            initColumn(classObject, i, cursor);
        }
    }

    /**
     * Records the class for getField; with a map already present the call does not rebuild it.
     */
    public void prepareFields(Class<?> syncableObjectClass) {
        this.syncableObjectClass = syncableObjectClass;
        createFieldMap(syncableObjectClass, false);
    }
}
