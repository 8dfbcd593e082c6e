/*
 * Holds only a nested interface that maps a string to an int hash.
 */
package app.sdk.core.text.hash;

public final class Hashing {

    public interface HashFunction {
        int hash(String value);
    }
}
