// Stand-in for a trim-path modifier: a hides it; d, e and f give its start and end (percent) and
// offset (degrees) through l().
package g1;

public final class t {
    public final boolean a;
    public final Value d, e, f;

    public t(boolean a, float start, float end, float offset) {
        this.a = a;
        this.d = new Value(start);
        this.e = new Value(end);
        this.f = new Value(offset);
    }

    public static final class Value {
        private final float value;

        Value(float value) {
            this.value = value;
        }

        public float l() {
            return value;
        }
    }
}
