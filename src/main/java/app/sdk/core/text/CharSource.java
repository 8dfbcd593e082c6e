package app.sdk.core.text;

public interface CharSource {
    char charAt(int index);
}
