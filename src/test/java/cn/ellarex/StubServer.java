/*
 * A JUnit rule that runs the stub API server in a separate JVM for one test class. It blocks until
 * the server prints READY and forwards the server's output to the console; idleUntil lets tests
 * wait for replies by polling.
 */
package cn.ellarex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/** Starts the stub API server (stubs/server) in its own process for a test class, and idles the main looper. */
public class StubServer extends ExternalResource {
    private Process process;

    @Override
    protected void before() throws Throwable {
        // Launches the source file directly with the java command, and merges stderr so that one
        // reader sees all output.
        process = new ProcessBuilder("java", "stubs/server/ApiServer.java").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        // Lines before READY are echoed. If the stream ends first, the process has exited.
        while ((line = out.readLine()) != null && !line.equals("READY")) {
            System.out.println(line);
        }
        if (line == null) {
            throw new IllegalStateException("stub server did not start");
        }
        // After READY, a background thread keeps reading so that the server's output still reaches
        // the console.
        new Thread(() -> out.lines().forEach(System.out::println)).start();
    }

    @Override
    protected void after() {
        process.destroy();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is 10 s of real time, and a condition that already holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The real sleep gives other threads time to post their results between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
