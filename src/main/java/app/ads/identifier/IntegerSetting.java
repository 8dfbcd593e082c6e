/*
 * Integer setting whose compute never yields a value, so get succeeds only while cachedValue is
 * non-null.
 */
package app.ads.identifier;

public final class IntegerSetting extends Setting<Integer> {

    public IntegerSetting(final String key, final Integer defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public Integer compute(String key) {
        // Always fails with a NullPointerException.
        throw null;
    }
}
