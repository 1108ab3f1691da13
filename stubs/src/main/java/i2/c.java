// Stand-in for the image loader's resource transcoder.
package i2;

public interface c {
    w1.v a(w1.v resource, u1.g_2 options);
}
