package webui.ide.testing;

import java.io.File;
import java.lang.ProcessBuilder.Redirect;

/** The X server that DISPLAY names, for SWT in the tests: started under Xvfb when none runs there. */
public final class Xvfb {

	private Xvfb() {
	}

	/** Starts Xvfb on DISPLAY unless an X server runs there. */
	public static void start() throws Exception {
		String name = System.getenv("DISPLAY");
		// DISPLAY ":99" gives the socket /tmp/.X11-unix/X99.
		File socket = new File("/tmp/.X11-unix/X" + name.substring(name.indexOf(':') + 1));
		if (!socket.exists()) {
			Process xvfb = new ProcessBuilder("Xvfb", name).redirectErrorStream(true).redirectOutput(Redirect.DISCARD).start();
			// the next test JVM starts when this one has ended: the server must be gone by then, socket and all
			Runtime.getRuntime().addShutdownHook(new Thread(() -> {
				xvfb.destroy();
				try {
					xvfb.waitFor();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}));
			// Waits up to 100 × 100 ms = 10 s for the socket; it goes on even if the socket never
			// appears.
			for (int i = 0; i < 100 && !socket.exists(); i++) {
				Thread.sleep(100);
			}
		}
	}
}
