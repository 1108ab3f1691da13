// Stand-in for the image loader's resource: get() gives what it holds.
package w1;

public interface v<T> {
    T get();
}
