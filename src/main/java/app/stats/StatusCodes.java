/*
 * Integer status constants; UNSET, equal to 0, is the only one defined.
 */
package app.stats;

public final class StatusCodes {
    public static final int UNSET = 0;
}
