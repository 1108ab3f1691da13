// Stand-in for a serial executor: a() takes the next queued task and runs it.
package d;

import java.util.ArrayDeque;

public final class r_2 {
    public static class a_2 {
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

        public void a() {
            Runnable next = tasks.poll();
            if (next != null) {
                next.run();
            }
        }
    }
}
