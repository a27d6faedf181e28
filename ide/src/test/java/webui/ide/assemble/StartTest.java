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
            assertTrue(bsn + " not in osgi.bundles", config.getProperty("osgi.bundles").contains("reference:file:" + bsn + "_"));
        }

        File configuration = new File("target/test-configuration");
        configuration.mkdirs();
        Files.copy(new File(ide, "configuration/config.ini").toPath(), new File(configuration, "config.ini").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        File launcher = new File(ide, "plugins").listFiles((d, n) -> n.startsWith("org.eclipse.equinox.launcher_"))[0];
        ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Declipse.ignoreApp=true", "-Dosgi.noShutdown=true", "-jar", launcher.getPath(), "-clean",
                "-configuration", configuration.getAbsolutePath(), "-data", new File("target/test-workspace").getAbsolutePath(),
                "-nosplash", "-console");
        pb.environment().remove("DISPLAY");
        pb.redirectErrorStream(true);
        Process p = pb.start();
        List<String> lines = new ArrayList<>();
        try (BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
                OutputStream cmd = p.getOutputStream()) {
            Thread reader = new Thread(() -> out.lines().forEach(l -> {
                synchronized (lines) {
                    lines.add(l);
                }
            }));
            reader.start();
            waitFor(lines, "Welcome to Apache Felix Gogo", 40_000);
            Thread.sleep(1000);
            cmd.write("ss\n".getBytes(StandardCharsets.UTF_8));
            cmd.flush();
            waitFor(lines, "org.eclipse.osgi_", 10_000);
            Thread.sleep(1000);
            cmd.write("shutdown\n".getBytes(StandardCharsets.UTF_8));
            cmd.close();
            if (!p.waitFor(20, TimeUnit.SECONDS)) {
                p.destroyForcibly();
            }
            reader.join(5000);
        } finally {
            p.destroyForcibly();
        }
        Map<String, String> state = new HashMap<>();
        List<String> installed = new ArrayList<>();
        synchronized (lines) {
            for (String l : lines) {
                String[] cols = l.replace("g! ", "").trim().split("\\s+");
                if (cols.length == 3 && cols[0].matches("\\d+")) {
                    state.put(cols[2].substring(0, cols[2].lastIndexOf('_')), cols[1]);
                    if (cols[1].equals("INSTALLED")) {
                        installed.add(cols[2]);
                    }
                }
            }
        }
        assertTrue("no bundle list: " + lines, state.size() > 100);
        assertEquals("unresolved bundles", new ArrayList<String>(), installed);
        for (String bsn : project) {
            assertEquals(bsn, "ACTIVE", state.get(bsn));
        }
    }

    private static void waitFor(List<String> lines, String text, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            synchronized (lines) {
                if (lines.stream().anyMatch(l -> l.contains(text))) {
                    return;
                }
            }
            Thread.sleep(200);
        }
    }
}
