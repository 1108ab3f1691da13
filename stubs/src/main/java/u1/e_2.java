// Stand-in for the image loader's cache key type.
package u1;

public interface e_2 {
}
