/*
 * Holds an app-wide language code in a mutable public static field, "en" by default.
 */
package app.favorite;

public class AppConfig {
    public static String language="en";

}
