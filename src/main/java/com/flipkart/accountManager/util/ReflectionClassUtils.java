/*
 * Thin wrappers over Java reflection: load a class by name, build it through its public
 * no-argument constructor, and read the table name from its Table annotation. Each checked
 * exception is rethrown with a message naming the class.
 */
package com.flipkart.accountManager.util;

import com.flipkart.accountManager.annotation.Table;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;

public class ReflectionClassUtils {

    public static Object instantiateClassFromName(String className)
            throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException,
            InstantiationException, IllegalAccessException {
        try {
            // Needs a public constructor with no parameters; only InvocationTargetException keeps
            // the original exception, the others are replaced by new ones carrying just the
            // message.
            return Class.forName(className).getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            throw new ClassNotFoundException("Could not find class with name " + className);
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodException("Could not instantiate class " + className + ", default constructor is missing");
        } catch (InvocationTargetException e) {
            throw new InvocationTargetException(e, "Error occurred while calling the constructor of " + className);
        } catch (InstantiationException e) {
            throw new InstantiationException("Could not instantiate class " + className);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessException("Could not access constructor of " + className + " make sure its public");
        }
    }

    public static Class getClassFromName(String className) throws ClassNotFoundException {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new ClassNotFoundException("Could not find class with name " + className);
        }
    }

    public static String getTableName(Class syncableObjectClass) {
        // The class must carry Table; for one without it getAnnotation returns null and the name
        // call fails with NullPointerException.
        Annotation annotation = syncableObjectClass.getAnnotation(Table.class);
        return ((Table)annotation).name();
    }
}
