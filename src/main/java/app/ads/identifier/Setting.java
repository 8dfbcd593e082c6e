/*
 * Typed setting keyed by a string: get returns cachedValue when it is non-null, and otherwise
 * calls the subclass's compute(key) on each call, since get stores nothing itself.
 */
package app.ads.identifier;

public abstract class Setting<T> {

    public final String key;
    public final T defaultValue;
    public T cachedValue = null;

    public Setting(final String key, final T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public abstract T compute(final String key);

    public final T get() {
        return (cachedValue != null) ? cachedValue : compute(key);
    }
}
