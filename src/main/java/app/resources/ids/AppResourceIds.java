/*
 * Exposes one int constant, set when the class loads.
 */
package app.resources.ids;

public final class AppResourceIds {
    // Android resource identifier
    public static final int resourceId;

    static {
        // Assigning in a static block keeps the value from being inlined into callers at compile
        // time.
        resourceId = 2131822674;
    }
}
