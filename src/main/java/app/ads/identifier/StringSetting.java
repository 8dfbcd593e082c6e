/*
 * String setting whose compute never yields a value, so get succeeds only while cachedValue is
 * non-null.
 */
package app.ads.identifier;

public final class StringSetting extends Setting<String> {

    public StringSetting(final String key, final String defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public String compute(String key) {
        // Always fails with a NullPointerException.
        throw null;
    }
}
