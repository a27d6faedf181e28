/*
 * Checks that the assembled installation under target/ide boots and starts its project bundles. It
 * reads the project bundle names from the installation's config.ini and checks that each is listed
 * in osgi.bundles. It then launches the Equinox launcher jar in a child JVM on a copy of that
 * configuration, with the OSGi console on the child's standard streams. A background thread
 * appends the child's output to a list that both threads guard by synchronizing on it. The test
 * thread waits for the console banner, sends "ss" repeatedly and parses only the output of the
 * latest command, then sends "shutdown" and asserts on the last listing parsed.
 */
package webui.ide.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Starts the assembled installation headless (no application, OSGi console on stdin/stdout), lists the bundles
 * with "ss" and stops it: every bundle resolves, and every project plug-in in config.ini is ACTIVE.
 */
public class StartTest {

    @Test
    public void everyProjectBundleResolvesAndStarts() throws Exception {
        File ide = new File("target/ide");
        Properties config = new Properties();
        try (FileInputStream in = new FileInputStream(new File(ide, "configuration/config.ini"))) {
            config.load(in);
        }
        String[] project = config.getProperty("webui.ide.projectBundles").split(",");
        assertTrue("no project bundle in config.ini", project.length > 0);
        for (String bsn : project) {
            // The trailing underscore requires a versioned entry such as
            // "reference:file:a.b_1.0.0.jar" for "a.b", so that entry also satisfies a check for
            // "a"-less prefixes only when followed by "_".
            assertTrue(bsn + " not in osgi.bundles", config.getProperty("osgi.bundles").contains("reference:file:" + bsn + "_"));
        }

        // The framework writes into its configuration area and -clean wipes its caches there, so
        // it runs on a copy and leaves target/ide untouched.
        File configuration = new File("target/test-configuration");
        configuration.mkdirs();
        Files.copy(new File(ide, "configuration/config.ini").toPath(), new File(configuration, "config.ini").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // With no launcher jar, [0] throws ArrayIndexOutOfBoundsException; with several, listFiles
        // gives no order, so any one may be taken.
        File launcher = new File(ide, "plugins").listFiles((d, n) -> n.startsWith("org.eclipse.equinox.launcher_"))[0];
        // Same Java runtime as the test; eclipse.ignoreApp skips running an application and
        // osgi.noShutdown keeps the framework up, so only the console command "shutdown" ends it.
        ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Declipse.ignoreApp=true", "-Dosgi.noShutdown=true", "-jar", launcher.getPath(), "-clean",
                "-configuration", configuration.getAbsolutePath(), "-data", new File("target/test-workspace").getAbsolutePath(),
                "-nosplash", "-console");
        pb.environment().remove("DISPLAY");
        // One stream carries stderr too, so the single reader thread drains everything and the
        // child can't block on a full, unread pipe.
        pb.redirectErrorStream(true);
        Process p = pb.start();
        List<String> lines = new ArrayList<>();
        Map<String, String> state = new HashMap<>();
        List<String> installed = new ArrayList<>();
        try (BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
                OutputStream cmd = p.getOutputStream()) {
            // The thread ends when the child's output closes, at its exit or when the try block
            // closes the stream.
            Thread reader = new Thread(() -> out.lines().forEach(l -> {
                synchronized (lines) {
                    lines.add(l);
                }
            }));
            reader.start();
            // waitFor returns quietly on timeout too; the assertion on state.size() then reports
            // the collected output.
            waitFor(lines, "Welcome to Apache Felix Gogo", 90_000);
            // the bundles of the last start level may still be starting: list them until all are up (at most ~60 s)
            for (int i = 0; i < 40; i++) {
                int from;
                synchronized (lines) {
                    // Marks where this command's output begins, so older listings are not parsed
                    // again.
                    from = lines.size();
                }
                cmd.write("ss\n".getBytes(StandardCharsets.UTF_8));
                cmd.flush();
                // 40 rounds of 1.5 s give the roughly 60 s limit; a listing still printing is read
                // partly and retried next round.
                Thread.sleep(1500);
                synchronized (lines) {
                    parse(lines.subList(from, lines.size()), state, installed);
                }
                // Stops early once no bundle is INSTALLED and each project bundle is ACTIVE.
                if (installed.isEmpty() && Arrays.stream(project).allMatch(b -> "ACTIVE".equals(state.get(b)))) {
                    break;
                }
            }
            cmd.write("shutdown\n".getBytes(StandardCharsets.UTF_8));
            cmd.close();
            if (!p.waitFor(20, TimeUnit.SECONDS)) {
                p.destroyForcibly();
            }
            // Joining lets the last output reach lines before the assertions read it.
            reader.join(5000);
        } finally {
            // Also runs after an exception, so no child JVM outlives the test; on an exited
            // process it does nothing.
            p.destroyForcibly();
        }
        // More than 100 entries shows that a full "ss" listing arrived and was parsed.
        assertTrue("no bundle list: " + lines, state.size() > 100);
        assertEquals("unresolved bundles", new ArrayList<String>(), installed);
        for (String bsn : project) {
            assertEquals(bsn, "ACTIVE", state.get(bsn));
        }
    }

    /** Reads the lines "id STATE bsn_version" of one "ss" listing. */
    private static void parse(List<String> listing, Map<String, String> state, List<String> installed) {
        // Each call replaces the previous result, so state and installed describe one listing
        // only. Example: "g! 12 ACTIVE org.a.b_1.2.3" becomes columns 12, ACTIVE, org.a.b_1.2.3
        // and maps "org.a.b" to ACTIVE; the header "id State Bundle" fails the digit test. A name
        // without '_' makes substring throw StringIndexOutOfBoundsException.
        state.clear();
        installed.clear();
        for (String l : listing) {
            String[] cols = l.replace("g! ", "").trim().split("\\s+");
            if (cols.length == 3 && cols[0].matches("\\d+")) {
                state.put(cols[2].substring(0, cols[2].lastIndexOf('_')), cols[1]);
                if (cols[1].equals("INSTALLED")) {
                    installed.add(cols[2]);
                }
            }
        }
    }

    /**
     * Polls every 200 ms until a collected line contains text or millis pass; both outcomes return
     * the same way, so callers can't tell a timeout.
     */
    private static void waitFor(List<String> lines, String text, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // The reader thread adds lines concurrently; streaming the ArrayList without the lock
            // could throw ConcurrentModificationException.
            synchronized (lines) {
                if (lines.stream().anyMatch(l -> l.contains(text))) {
                    return;
                }
            }
            Thread.sleep(200);
        }
    }
}
