/*
 * Holds a fixed table of string pairs, filled once when the class loads, and offers three lookups
 * over it. getClassName reads a value by key, isOA checks whether an activity's runtime class name
 * is among the values, and getProxy creates an IActivityLifecycle from a class name. The table is
 * shared by all callers and is not written after the static block, so the methods need no call
 * order.
 */
package com.glide;

import android.app.Activity;

import androidx.lifecycle.component.IActivityLifecycle;

import com.xmiles.step_xmiles.StringDecoder;

import java.io.Serializable;
import java.util.HashMap;

public class ClassNameRegistry implements Serializable {
    /**
     * Written only in the static initializer below; getClassName and isOA only read it.
     */
    private static HashMap<String, String> classNameMap;

    static {
        classNameMap = new HashMap<>();

        // Each pair is decoded at class-load time. A put whose key equals an earlier key replaces
        // that value, so the map can end up with fewer entries than there are put calls.
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
    }
    
    public static String getClassName(String key){
        // Returns null when the key has no entry.
        return classNameMap.get(key);
    }

    // Instantiates the given class name reflectively; returns null on failure.
    public static IActivityLifecycle getProxy(String key){
        try {
            // The key is used directly as a fully qualified class name and is not looked up in the
            // map. The class needs an accessible no-argument constructor. A class that does not
            // implement IActivityLifecycle throws ClassCastException, which is not caught here.
            return (IActivityLifecycle) Class.forName(key).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    // True when the activity's class is one of the mapped class names.
    public static boolean isOA(Activity activity){
        // Compares against the full binary name, so a nested class is written with '$'.
        // containsValue scans every entry, and a null activity throws NullPointerException.
        return classNameMap.containsValue(activity.getClass().getName());
    }
}
