/*
 * Stand-in for the ABAP-side file store REST service behind the ABAP development tools communication
 * API (com.sap.adt): not rebuilt; it answers from the system's folder on this machine.
 * URI /sap/bc/adt/<category>/<term>/ is the folder <system>/<category>/<term> (a plain file there is
 * read as text); below it objects/<path> names a file or folder (Atom feed for folders, content for
 * files, ETag = SHA-1 of the content), ?path=<path> on the collection returns the Atom entry or feed,
 * and POST appindex/<application> lists the application's files in <system>/appindex/<application>.
 * Changes are recorded with the system's transport data (com.sap.adt.transport.TransportData).
 */
package com.sap.adt.communication.resources;

import com.sap.adt.communication.content.asx.AsxReader;
import com.sap.adt.communication.content.asx.IAsxData;
import com.sap.adt.communication.message.HeadersFactory;
import com.sap.adt.communication.message.IHeaders;
import com.sap.adt.communication.message.IMessageBody;
import com.sap.adt.communication.message.IResponse;
import com.sap.adt.communication.message.InputStreamMessageBody;
import com.sap.adt.communication.message.Response;
import com.sap.adt.transport.TransportData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

class FileStoreResource implements IRestResource {

	private static final String PREFIX = "/sap/bc/adt/"; //$NON-NLS-1$

	private static final String FEED = "application/atom+xml;type=feed"; //$NON-NLS-1$

	private static final String ENTRY = "application/atom+xml;type=entry"; //$NON-NLS-1$

	private final File system;

	private final URI uri;

	/** URI of the collection, ending with a slash */
	private final String collection;

	/** folder or file of the collection */
	private final File root;

	/** the segments after the collection, decoded */
	private final List<String> segments = new ArrayList<>();

	FileStoreResource(File system, URI uri) {
		this.system = system;
		this.uri = uri;
		String path = uri.getRawPath();
		if (path == null || !path.startsWith(PREFIX)) {
			throw new ResourceNotFoundException("No resource " + uri); //$NON-NLS-1$
		}
		String[] raw = path.substring(PREFIX.length()).split("/"); //$NON-NLS-1$
		if (raw.length < 2) {
			throw new ResourceNotFoundException("No resource " + uri); //$NON-NLS-1$
		}
		collection = PREFIX + raw[0] + '/' + raw[1] + '/';
		root = new File(new File(system, decode(raw[0])), decode(raw[1]));
		for (int i = 2; i < raw.length; i++) {
			segments.add(decode(raw[i]));
		}
	}

	private static String decode(String segment) {
		return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static Map<String, String> toMap(IQueryParameter... parameters) {
		Map<String, String> result = new HashMap<>();
		for (IQueryParameter p : parameters) {
			result.put(p.getName(), p.getValue());
		}
		return result;
	}

	private Map<String, String> parameters(IQueryParameter... parameters) {
		Map<String, String> result = new HashMap<>();
		if (uri.getRawQuery() != null) {
			for (String pair : uri.getRawQuery().split("&")) { //$NON-NLS-1$
				int eq = pair.indexOf('=');
				result.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1))); //$NON-NLS-1$
			}
		}
		result.putAll(toMap(parameters));
		return result;
	}

	/** @return the repository path the URI names, "" for the root */
	private String repositoryPath(Map<String, String> parameters) {
		if (segments.isEmpty()) {
			String path = parameters.get("path"); //$NON-NLS-1$
			return path == null ? "" : trimSlashes(path); //$NON-NLS-1$
		}
		if (segments.get(0).equals("objects")) { //$NON-NLS-1$
			return String.join("/", segments.subList(1, segments.size())); //$NON-NLS-1$
		}
		throw new ResourceNotFoundException("No resource " + uri); //$NON-NLS-1$
	}

	private static String trimSlashes(String path) {
		String p = path;
		while (p.startsWith("/")) { //$NON-NLS-1$
			p = p.substring(1);
		}
		while (p.endsWith("/")) { //$NON-NLS-1$
			p = p.substring(0, p.length() - 1);
		}
		return p;
	}

	private File fileOf(String path) {
		File file = path.isEmpty() ? root : new File(root, path);
		try {
			if (!file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
				throw new ResourceException(400, "ExceptionInvalidPath", "Invalid path " + path, null); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return file;
	}

	@Override
	public <T> T get(IProgressMonitor monitor, Class<T> resultType, IQueryParameter... parameters) {
		Map<String, String> p = parameters(parameters);
		if (root.isFile() && segments.isEmpty()) {
			return result(resultType, 200, null, "text/plain", read(root)); //$NON-NLS-1$
		}
		String path = repositoryPath(p);
		File file = fileOf(path);
		if (!file.exists()) {
			throw new ResourceNotFoundException("No resource " + path); //$NON-NLS-1$
		}
		if (file.isDirectory()) {
			return result(resultType, 200, null, FEED, feed(path, file));
		}
		byte[] content = read(file);
		if (segments.isEmpty()) {
			return result(resultType, 200, eTag(content), ENTRY, entryDocument(path, file));
		}
		return result(resultType, 200, eTag(content), "application/octet-stream", content); //$NON-NLS-1$
	}

	@Override
	public <T> T put(IProgressMonitor monitor, IHeaders headers, Class<T> resultType, IMessageBody body,
			IQueryParameter... parameters) {
		Map<String, String> p = parameters(parameters);
		String path = repositoryPath(p);
		File file = fileOf(path);
		if (!file.isFile()) {
			throw new ResourceNotFoundException("No file " + path); //$NON-NLS-1$
		}
		checkETag(headers, file);
		recordChange(path, null, p);
		write(file, body);
		return result(resultType, 200, eTag(read(file)), ENTRY, entryDocument(path, file));
	}

	@Override
	public <T> T post(IProgressMonitor monitor, Class<T> resultType, IMessageBody body, IQueryParameter... parameters) {
		Map<String, String> p = parameters(parameters);
		if (!segments.isEmpty() && segments.get(0).equals("appindex") && segments.size() == 2) { //$NON-NLS-1$
			return result(resultType, 200, null, "application/xml", refreshAppIndex(segments.get(1))); //$NON-NLS-1$
		}
		String parentPath = repositoryPath(p);
		File parent = fileOf(parentPath);
		if (!parent.isDirectory()) {
			throw new ResourceNotFoundException("No folder " + parentPath); //$NON-NLS-1$
		}
		String name = p.get("name"); //$NON-NLS-1$
		if (name == null || name.isEmpty() || name.contains("/")) { //$NON-NLS-1$
			throw new ResourceException(400, "ExceptionInvalidName", "Invalid name " + name, null); //$NON-NLS-1$ //$NON-NLS-2$
		}
		String path = parentPath.isEmpty() ? name : parentPath + '/' + name;
		File file = fileOf(path);
		if (file.exists()) {
			throw new ResourceException(409, "ExceptionResourceAlreadyExists", path + " already exists", null); //$NON-NLS-1$ //$NON-NLS-2$
		}
		recordChange(path, p.get("devclass"), p); //$NON-NLS-1$
		if ("folder".equals(p.get("type"))) { //$NON-NLS-1$ //$NON-NLS-2$
			if (!file.mkdir()) {
				throw new UncheckedIOException(new IOException("Cannot create " + file)); //$NON-NLS-1$
			}
		} else {
			write(file, body);
		}
		return result(resultType, 201, file.isFile() ? eTag(read(file)) : null, ENTRY, entryDocument(path, file));
	}

	@Override
	public void delete(IProgressMonitor monitor, IHeaders headers, IQueryParameter... parameters) {
		Map<String, String> p = parameters(parameters);
		String path = repositoryPath(p);
		File file = fileOf(path);
		if (path.isEmpty() || !file.exists()) {
			throw new ResourceNotFoundException("No resource " + path); //$NON-NLS-1$
		}
		if (file.isFile()) {
			checkETag(headers, file);
		} else if (file.list().length > 0 && !Boolean.parseBoolean(p.get("deleteChildren"))) { //$NON-NLS-1$
			throw new ResourceException(400, "ExceptionFolderNotEmpty", "Folder " + path + " is not empty", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		recordChange(path, null, p);
		try {
			Files.walk(file.toPath()).sorted(Collections.reverseOrder()).forEach(f -> f.toFile().delete());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void recordChange(String path, String packageName, Map<String, String> p) {
		String object = path.contains("/") ? path.substring(0, path.indexOf('/')) : path; //$NON-NLS-1$
		String refusal = new TransportData(system).recordChange(object, path.equals(object) ? packageName : null, p.get("corrNr")); //$NON-NLS-1$
		if (refusal != null) {
			throw new ResourceException(400, "ExceptionTransport", refusal, null); //$NON-NLS-1$
		}
	}

	private static void checkETag(IHeaders headers, File file) {
		String expected = headers != null ? headers.getValue("If-Match") : null; //$NON-NLS-1$
		String current = eTag(read(file));
		if (expected != null && !expected.equals("*") && !expected.equals(current)) { //$NON-NLS-1$
			Map<String, String> properties = new HashMap<>();
			properties.put("CURRENT_ETAG", current); //$NON-NLS-1$
			throw new ResourceException(412, "ExceptionResourceInvalidEtag", "The resource was changed by someone else", //$NON-NLS-1$ //$NON-NLS-2$
					properties);
		}
	}

	private static byte[] read(File file) {
		try {
			return Files.readAllBytes(file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void write(File file, IMessageBody body) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (body != null) {
				body.writeTo(out);
			}
			Files.write(file.toPath(), out.toByteArray());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static String eTag(byte[] content) {
		try {
			StringBuilder s = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(content)) { //$NON-NLS-1$
				s.append(String.format("%02x", b)); //$NON-NLS-1$
			}
			return s.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private String href(String path, File file) {
		StringBuilder href = new StringBuilder("objects/"); //$NON-NLS-1$
		if (!path.isEmpty()) {
			for (String segment : path.split("/")) { //$NON-NLS-1$
				href.append(UriBuilder.encode(segment)).append('/');
			}
			if (file.isFile()) {
				href.setLength(href.length() - 1);
			}
		}
		return href.toString();
	}

	private static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
	}

	/** id, title, category, content, links of one resource */
	private String entryBody(String path, File file) {
		String href = xml(href(path, file));
		StringBuilder s = new StringBuilder();
		s.append("<atom:id>").append(xml(path)).append("</atom:id>"); //$NON-NLS-1$ //$NON-NLS-2$
		s.append("<atom:title>/").append(xml(path)).append("</atom:title>"); //$NON-NLS-1$ //$NON-NLS-2$
		s.append("<atom:category term=\"").append(file.isDirectory() ? "folder" : "file").append("\"/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		s.append("<atom:content type=\"application/octet-stream\" src=\"").append(href).append('"'); //$NON-NLS-1$
		if (file.isFile()) {
			s.append(" afr:etag=\"").append(eTag(read(file))).append('"'); //$NON-NLS-1$
		}
		s.append("/><atom:link rel=\"self\" href=\"").append(href).append("\"/>"); //$NON-NLS-1$ //$NON-NLS-2$
		if (!path.isEmpty() && root.getName().contains("ui5-bsp")) { //$NON-NLS-1$
			String application = path.split("/")[0]; //$NON-NLS-1$
			s.append("<atom:link rel=\"appindex\" href=\"appindex/").append(xml(UriBuilder.encode(application))).append("\"/>"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return s.toString();
	}

	private String start(String element) {
		return "<atom:" + element + " xmlns:atom=\"http://www.w3.org/2005/Atom\" xmlns:afr=\"http://www.sap.com/adt/afr\" xml:base=\"" //$NON-NLS-1$ //$NON-NLS-2$
				+ xml(collection) + "\">"; //$NON-NLS-1$
	}

	private byte[] entryDocument(String path, File file) {
		return (start("entry") + entryBody(path, file) + "</atom:entry>").getBytes(StandardCharsets.UTF_8); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private byte[] feed(String path, File folder) {
		StringBuilder s = new StringBuilder(start("feed")); //$NON-NLS-1$
		s.append(entryBody(path, folder).replaceFirst("<atom:category term=\"folder\"/><atom:content [^>]*/>", "")); //$NON-NLS-1$ //$NON-NLS-2$
		File[] children = folder.listFiles();
		Arrays.sort(children);
		for (File child : children) {
			String childPath = path.isEmpty() ? child.getName() : path + '/' + child.getName();
			s.append("<atom:entry>").append(entryBody(childPath, child)).append("</atom:entry>"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return s.append("</atom:feed>").toString().getBytes(StandardCharsets.UTF_8); //$NON-NLS-1$
	}

	private byte[] refreshAppIndex(String application) {
		File folder = fileOf(application);
		String type;
		String message;
		if (!folder.isDirectory()) {
			type = "E"; //$NON-NLS-1$
			message = "Application " + application + " does not exist"; //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			List<String> files = new ArrayList<>();
			try {
				Files.walk(folder.toPath()).filter(Files::isRegularFile)
						.forEach(f -> files.add(folder.toPath().relativize(f).toString().replace(File.separatorChar, '/')));
				Collections.sort(files);
				File index = new File(new File(system, "appindex"), application); //$NON-NLS-1$
				index.getParentFile().mkdirs();
				Files.write(index.toPath(), files, StandardCharsets.UTF_8);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			type = "S"; //$NON-NLS-1$
			message = files.size() + " files indexed"; //$NON-NLS-1$
		}
		return ("<asx:abap xmlns:asx=\"http://www.sap.com/abapxml\" version=\"1.0\"><asx:values><DATA><REPOSITORY>" //$NON-NLS-1$
				+ xml(application) + "</REPOSITORY><MESSAGES><item><TYPE>" + type + "</TYPE><MESSAGE>" + xml(message) //$NON-NLS-1$ //$NON-NLS-2$
				+ "</MESSAGE></item></MESSAGES></DATA></asx:values></asx:abap>").getBytes(StandardCharsets.UTF_8); //$NON-NLS-1$
	}

	@SuppressWarnings("unchecked")
	private static <T> T result(Class<T> resultType, int status, String eTag, String contentType, byte[] content) {
		if (IAsxData.class.isAssignableFrom(resultType)) {
			try {
				return (T) AsxReader.read(new ByteArrayInputStream(content), (IAsxData) resultType.getDeclaredConstructor().newInstance());
			} catch (Exception e) {
				throw new ResourceException(500, "ExceptionInvalidContent", e.toString(), null); //$NON-NLS-1$
			}
		}
		if (!resultType.isAssignableFrom(IResponse.class)) {
			throw new IllegalArgumentException("Unsupported result type " + resultType); //$NON-NLS-1$
		}
		IHeaders headers = HeadersFactory.newHeaders();
		if (eTag != null) {
			headers.setField(HeadersFactory.newField("ETag", eTag)); //$NON-NLS-1$
		}
		InputStream in = new ByteArrayInputStream(content);
		return (T) new Response(status, headers, new InputStreamMessageBody(contentType, in));
	}
}
