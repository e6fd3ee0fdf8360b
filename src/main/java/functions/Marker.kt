/*
 * Declares an empty generic marker interface with no members.
 */
package functions

public interface Marker<T>
