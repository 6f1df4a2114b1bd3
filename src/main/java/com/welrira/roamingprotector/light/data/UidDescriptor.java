package com.welrira.roamingprotector.light.data;

/**
 * The package name and uid that a set of traffic counters belongs to.
 */
public class UidDescriptor {
    public final String packageName;
    public final int uid;

    public UidDescriptor(String packageName, int uid) {
        this.packageName = packageName;
        this.uid = uid;
    }

    @Override
    public String toString() {
        return packageName + ":" + uid;
    }
}
