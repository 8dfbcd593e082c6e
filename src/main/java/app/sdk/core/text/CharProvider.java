package app.sdk.core.text;

public interface CharProvider {
    char charAt(int index);
}
