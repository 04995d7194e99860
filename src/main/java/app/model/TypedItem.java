/*
 * Contract for objects that report an integer type code through getType.
 */
package app.model;

public interface TypedItem {
    int getType();
}
