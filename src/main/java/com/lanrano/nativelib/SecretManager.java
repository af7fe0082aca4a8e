/*
 * Declares two native string getters; class initialization first loads "common-lib".
 */
package com.lanrano.nativelib;

public class SecretManager {
    public static native String getUsername();
    public static native String getPassword();

    static {
        System.loadLibrary("common-lib");
    }
}
