/*
 * Fills entity objects by reflection, either from a JSONObject or from the current row of a
 * Cursor. Both paths build the object with its no-argument constructor and visit only the fields
 * declared on the class itself, not inherited ones. Every value is passed as a String. An error on
 * a single field is printed and that field is skipped. An error in creating the object yields
 * null.
 */
package com.lanberio.home.util;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * JSON与Entity对象的转换工具类，内部采用反射实现
 * 
 *
 */
public class EntityMapper {

    /**
     * 从json对象得到对应类型的对象
     * 
     * @param clazz
     *            实体类型
     * @param json
     *            json对象
     * @return 实体对象
     */
    public static <T> T fromJson(Class<T> clazz, JSONObject json) {
        // Stays null when json is null or newInstance fails.
        T obj = null;
        try {
            if (json != null) {
                obj = clazz.newInstance();
                for (Field field : clazz.getDeclaredFields()) {
                    // Only fields whose exact name is a key in the JSON are filled. Other fields
                    // keep the values set by the constructor.
                    if (json.has(field.getName())) {
                        Method method;
                        try {
                            // Requires a public one-argument String setter. For a field named
                            // userName this looks up setUserName(String). A missing setter throws,
                            // and the exception is caught below.
                            method = clazz.getMethod(setterName(field.getName()), String.class);
                            method.setAccessible(true);
                            method.invoke(obj, json.optString(field.getName()));
                        }
                        catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Upper-cases only the first character, so "id" gives "setId" and "ID" gives "setID".
     */
    private static String setterName(String fieldName) {
        return "set" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
    }

    /**
     * 从Cursor得到对应类型的对象
     * 
     * @param clazz
     *            实体类型
     * @param cursor
     *            数据库游标
     * @return 实体对象
     */
    public static <T> T fromCursor(Class<T> clazz, Cursor cursor) {
        // A null cursor throws inside the outer try, so the result is null.
        T obj = null;
        try {
            obj = clazz.newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                // getColumnIndex returns -1 for a missing column, and that field is then skipped.
                int colunmIndex = cursor.getColumnIndex(field.getName());
                if (colunmIndex >= 0) {
                    try {
                        field.setAccessible(true);
                        // Writes the field directly, bypassing setters, and always with a String.
                        // A field of another type makes set throw, and it keeps its default value.
                        field.set(obj, cursor.getString(colunmIndex));
                    }
                    catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

        }
        catch (Exception e) {
            e.printStackTrace();
            // Resets obj in case the failure came after the object was created.
            obj = null;
        }
        return obj;
    }

}
