// Stand-in for a version key built from a version string.
package o2;

public final class d_2 implements u1.e_2 {
    public final String version;

    public d_2(String version) {
        this.version = version;
    }
}
