/*
 * Holds one permission name string as a compile-time constant, grouped in a nested class.
 */
package net.obdeto.android_descendantofthesun;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "net.obdeto.android_descendantofthesun.permission.C2D_MESSAGE";
    }
}
