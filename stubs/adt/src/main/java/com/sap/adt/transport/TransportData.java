/*
 * Stand-in for the transport system of an ABAP system, kept in <system>/transports.properties:
 * package.<P>.recording=true|false and package.<P>.layer=<layer> declare packages,
 * object.<O>.package=<P> and lock.<O>=<request> are written as objects are created and changed.
 * An object is the first path segment below .../objects/ of a file store URI (an application).
 */
package com.sap.adt.transport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class TransportData {

	private final File file;

	private final Properties properties = new Properties();

	public TransportData(File system) {
		this.file = new File(system, "transports.properties"); //$NON-NLS-1$
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/** @return the object a file store URI belongs to, <code>null</code> if it names none */
	public static String objectName(String uri) {
		int i = uri.indexOf("/objects/"); //$NON-NLS-1$
		if (i < 0) {
			return null;
		}
		String rest = uri.substring(i + "/objects/".length()); //$NON-NLS-1$
		int end = rest.indexOf('/');
		String segment = end < 0 ? rest : rest.substring(0, end);
		segment = URLDecoder.decode(segment, StandardCharsets.UTF_8);
		return segment.isEmpty() || segment.startsWith("$") ? null : segment; //$NON-NLS-1$
	}

	public String getPackage(String object) {
		return object != null ? properties.getProperty("object." + object + ".package") : null; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getLock(String object) {
		return object != null ? properties.getProperty("lock." + object) : null; //$NON-NLS-1$
	}

	public boolean isPackageDeclared(String packageName) {
		return properties.getProperty("package." + packageName + ".recording") != null; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public boolean isRecording(String packageName) {
		return packageName != null && Boolean.parseBoolean(properties.getProperty("package." + packageName + ".recording")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	IAdtTransportCheckData check(String object, String packageName, boolean newObject) {
		final String pkg = packageName != null ? packageName : getPackage(object);
		final List<String> errors = new ArrayList<>();
		if (pkg != null && !isPackageDeclared(pkg)) {
			errors.add("Package " + pkg + " does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (newObject && object != null && getPackage(object) != null && !getPackage(object).equals(pkg)) {
			errors.add("Object " + object + " already exists in package " + getPackage(object)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		final String lock = getLock(object);
		final String layer = pkg != null ? properties.getProperty("package." + pkg + ".layer") : null; //$NON-NLS-1$ //$NON-NLS-2$
		final boolean recording = isRecording(pkg);
		return new IAdtTransportCheckData() {
			@Override
			public boolean isActionSuccessful() {
				return errors.isEmpty();
			}

			@Override
			public List<String> getErrorMessages() {
				return errors;
			}

			@Override
			public List<IAdtTransportRequest> getLocks() {
				return lock == null ? Collections.<IAdtTransportRequest> emptyList()
						: Collections.<IAdtTransportRequest> singletonList(() -> lock);
			}

			@Override
			public String getPackageName() {
				return pkg;
			}

			@Override
			public String getPackageTransportLayer() {
				return layer;
			}

			@Override
			public boolean isPackageRecordingActive() {
				return recording;
			}
		};
	}

	/**
	 * Records a change of an object: its package when it is created with one, its lock when the
	 * change names a request. A change in a recording package needs a request, and the one the
	 * object is locked in.
	 *
	 * @return the reason the change is refused, <code>null</code> if it was recorded
	 */
	public String recordChange(String object, String packageName, String request) {
		if (object == null) {
			return null;
		}
		if (packageName != null && getPackage(object) == null) {
			if (!isPackageDeclared(packageName)) {
				return "Package " + packageName + " does not exist"; //$NON-NLS-1$ //$NON-NLS-2$
			}
			properties.setProperty("object." + object + ".package", packageName); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (isRecording(getPackage(object))) {
			String lock = getLock(object);
			if (request == null) {
				return "Object " + object + " requires a transport request"; //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (lock != null && !lock.equals(request)) {
				return "Object " + object + " is locked in request " + lock; //$NON-NLS-1$ //$NON-NLS-2$
			}
			properties.setProperty("lock." + object, request); //$NON-NLS-1$
		}
		try (OutputStream out = new FileOutputStream(file)) {
			properties.store(out, null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return null;
	}
}
