// Stand-in for fragment strict mode; a is the policy in force (b_3).
package s0;

public final class b_2 {
    public static final b_3 a = new b_3();

    public static final class b_3 {
    }
}
