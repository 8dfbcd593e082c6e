/*
 * Long setting whose compute never yields a value, so get succeeds only while cachedValue is
 * non-null.
 */
package app.ads.identifier;

public final class LongSetting extends Setting<Long> {

    public LongSetting(final String key, final Long defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public Long compute(String key) {
        // Always fails with a NullPointerException.
        throw null;
    }
}
