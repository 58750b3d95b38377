/*
 * Holds one int constant, assigned once at class initialization.
 */
package lib.resources.ids;

public final class LibResourceIds {
    // Android resource identifier
    public static final int resourceId;

    static {
        // Because it is not a compile-time constant, callers read this value at runtime.
        resourceId = 2131822698;
    }
}
