// Stand-in for a fragment strict-mode violation.
package s0;

public class d_2 extends RuntimeException {
    public d_2(String message) {
        super(message);
    }
}
