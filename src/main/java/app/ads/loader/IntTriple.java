package app.ads.loader;

/**
 * Plain mutable holder for three ints; callers set the public fields directly.
 */
public class IntTriple {
    public int first;
    public int second;
    public int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
