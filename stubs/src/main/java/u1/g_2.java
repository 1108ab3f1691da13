// Stand-in for the image loader's decode options.
package u1;

public final class g_2 {
}
