// Stand-in for a key combining the night-mode bits with a version key.
package o2;

public final class a_2 implements u1.e_2 {
    public final int nightMode;
    public final u1.e_2 versionKey;

    public a_2(int nightMode, u1.e_2 versionKey) {
        this.nightMode = nightMode;
        this.versionKey = versionKey;
    }
}
