// Stand-in for the image loader's target: i(resource) when loaded, k() when cleared.
package m2;

public abstract class a_2<T> {
    public abstract void i(T resource);

    public abstract void k();
}
