/*
 * Holds a fixed version name, version code and package name, each exposed read-only through a
 * getter with no setter.
 */
package com;

public class Config {

    private String version_name = "1.2.2";
    private int version_code = 12020;
    private String packageName = "com.e0575.job";

    public String getVersion_name() {
        return version_name;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getPackageName() {
        return packageName;
    }
}
