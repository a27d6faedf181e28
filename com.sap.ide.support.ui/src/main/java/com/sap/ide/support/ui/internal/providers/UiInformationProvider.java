/*
 * Captures the whole display as a PNG image and returns it as an input stream when the screenshot
 * data id is requested. getData sends that id to createScreenshot, which schedules a system UI job
 * and waits up to three seconds on a latch. The job calls doCreateScreenshot on the UI thread and
 * stores the resulting stream in a shared reference. If the job hasn't finished by then, the
 * preset empty stream is returned.
 */
package com.sap.ide.support.ui.internal.providers;

import com.sap.ide.support.collector.IInformationProvider;
import com.sap.ide.support.collector.InformationProviderException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.progress.UIJob;

public class UiInformationProvider implements IInformationProvider {
	private final static String ID = "com.sap.ide.support.ui.uiInformationProvider";  //$NON-NLS-1$
	final static String DATA_ID_SCREENSHOT = "com.sap.ide.support.ui.screenshot";  //$NON-NLS-1$
	private static final int TIMEOUT_IN_MS = 3000;

	private static final InputStream EMPTY_STREAM = new ByteArrayInputStream("".getBytes(Charset.forName("UTF-8")));

	@Override
	public InputStream getData(String dataId) throws InformationProviderException {
		try {
			InputStream data = null;
			// A null dataId throws NullPointerException here, and any other id returns null.
			if (dataId.equals(DATA_ID_SCREENSHOT)) {
				data = createScreenshot();
			}
			return data;
		} catch (IOException e) {
			throw new InformationProviderException(ID, e);
		}
	}

	private InputStream createScreenshot() throws IOException {
		// Run within a UIJob with time-out; an empty stream is returned if it does not finish in time
		final AtomicReference<InputStream> stream = new AtomicReference<InputStream>(EMPTY_STREAM);
		// Only the UI job counts this down, so the caller wakes as soon as the screenshot is
		// stored rather than always waiting the full timeout.
		final CountDownLatch latch = new CountDownLatch(1);
		Job job = new UIJob("Taking screenshot...") {  //$NON-NLS-1$
			@Override
			public IStatus runInUIThread(IProgressMonitor monitor) {
				// SWT image and GC calls must run on the display thread, which is why this runs
				// inside runInUIThread.
				stream.set(UiInformationProvider.doCreateScreenshot(getDisplay()));
				latch.countDown();
				return Status.OK_STATUS;
			}
		};
		// As a system job it is not shown in the progress UI.
		job.setSystem(true);
		job.schedule();
		try {
			// The result of await is ignored, so on timeout the reference still holds
			// EMPTY_STREAM.
			latch.await(TIMEOUT_IN_MS, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			// ignored
		}
		return stream.get();
	}

	private static InputStream doCreateScreenshot(Display display) {
		ByteArrayOutputStream out = null;
		Image image = null;
		GC gc = null;
		try {
			Rectangle rectangle = display.getBounds();
			image = new Image(display, rectangle.width, rectangle.height);
			gc = new GC(display);
			// Copies the screen contents, starting at the origin, into the display-sized image.
			gc.copyArea(image, 0, 0);
			ImageLoader imageLoader = new ImageLoader();
			imageLoader.data = new ImageData[] {image.getImageData()};
			out = new ByteArrayOutputStream(imageLoader.data.length);
			imageLoader.save(out, SWT.IMAGE_PNG);
			return new ByteArrayInputStream(out.toByteArray());
		}
		finally {
			// Image and GC hold native resources, so they are disposed even when capture or
			// encoding throws.
			if (image != null) {
				image.dispose();
			}
			if (gc != null) {
				gc.dispose();
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// ignored
				}
			}
		}
	}
}
