/*
 * Keeps per-resource sync metadata (local and remote eTags, content, entry and app index URIs, an
 * execute URL) in an in-memory map keyed by workspace path, and mirrors it to a properties file.
 * Each call that changes the map ends in firePropertyChanged, which asks SaveJob to rewrite the
 * whole file after a one-second delay, so a burst of edits leads to few writes. The constructor
 * loads the file first, with saving suppressed during the load. Separately, it keeps a copy of
 * each file's contents as a base version under a state folder that mirrors the workspace path, and
 * prunes empty folders when copies are deleted.
 */
package com.sap.ide.ui5.team.internal.statemanager;

import com.sap.adt.communication.util.FileUtils;
import com.sap.ide.ui5.team.internal.Activator;
import com.sap.ide.ui5.team.internal.messages.Messages;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.osgi.util.NLS;
import org.eclipse.team.core.TeamException;

public class AfrStatePersistence {

	private final SaveJob saveJob;

	/**
	 * Joins path and property key in the file, e.g. "/P/a.js:eTag"; loading splits at the last
	 * delimiter, so colons inside the path survive.
	 */
	private static final String COMPOUND_KEY_DELIM = ":"; //$NON-NLS-1$

	// suppresses saving while the properties are loaded from file
	private boolean loading;

	/**
	 * The name of the file used to persist the state.
	 */
	private static final String STATE_PERSISTENCE_PROPERTIES = "state_persistence.properties"; //$NON-NLS-1$

	private static final String BASE_VERSION_FOLDER = "base_version"; //$NON-NLS-1$

	/**
	 * The following keys are the values which are stored per IResource
	 */
	
	/*
	 * The item's local eTag
	 */
	private static final String PROPERTY_ETAG = "eTag";

	/*
	 * The item's remote eTag
	 */
	private static final String PROPERTY_REMOTE_ETAG = "remoteETag"; //$NON-NLS-1$

	/*
	 * The URI of the resource's content.
	 */
	private static final String PROPERTY_CONTENT_URI = "contentUri"; //$NON-NLS-1$
	
	/*
	 * The URI of the resource's entry.
	 */
	private static final String PROPERTY_ENTRY_URI = "entryUri"; //$NON-NLS-1$
	
	private static final String PROPERTY_APPINDEX_URI = "appIndexUri"; //$NON-NLS-1$
	
	private static final String PROPERTY_EXECUTE_URL = "executeUrl";

	// caches all the properties by path

	Map<IPath, Map<String, Object>> pathToResourcePropertiesMap = new HashMap<IPath, Map<String, Object>>();
	private final File propertiesFile;

	public AfrStatePersistence() {
		this(Activator.getDefault().getStateLocation().append(STATE_PERSISTENCE_PROPERTIES).toFile());
	}

	/**
	 * Because loading is true while initFromFile runs, restoring the file does not schedule a save
	 * of the same data.
	 */
	public AfrStatePersistence(File propertiesFile) {
		this.propertiesFile = propertiesFile;
		saveJob = new SaveJob(Messages.AfrStatePersistence_SaveJob_XMSG);
		initFromFile();
	}

	private void setProperty(IResource resource, String key, Object value) {
		IPath path = resource.getFullPath();
		setProperty(path, key, value);
	}

	/**
	 * A null value removes the key, and a value equal to the stored one returns early, so neither
	 * case schedules a save. A path's inner map is created only for a non-null value; an inner map
	 * emptied by removals stays in the outer map and simply writes no lines. The save is triggered
	 * outside the lock.
	 */
	private void setProperty(IPath path, String key, Object value) {
		synchronized (pathToResourcePropertiesMap) {
			Map<String, Object> properties = pathToResourcePropertiesMap.get(path);
			if (properties == null) {
				// do nothing if value is null
				if (value == null)
					return;

				// create properties
				properties = new HashMap<String, Object>();
				pathToResourcePropertiesMap.put(path, properties);
			} else {
				Object oldValue = properties.get(key);

				// check again for equality
				if (value == null) {
					if (oldValue == null)
						return;
				} else if (value.equals(oldValue))
					return;
			}

			if (value != null) {
				properties.put(key, value);
			} else {
				properties.remove(key);
			}
		}
		firePropertyChanged();
	}

	/**
	 * Returns null both for an unknown path and for a missing key; the typed getters cast the
	 * result, so each key must only ever hold the type its setter stores.
	 */
	private Object getProperty(IResource resource, String key) {
		IPath path = resource.getFullPath();

		synchronized (pathToResourcePropertiesMap) {
			Map<String, Object> properties = pathToResourcePropertiesMap.get(path);
			if (properties != null) {
				return properties.get(key);
			} else {
				return null;
			}
		}
	}

	public void setETag(IResource resource, String eTag) {
		setProperty(resource, PROPERTY_ETAG, eTag);
	}

	public void setRemoteETag(IResource resource, String eTag) {
		setProperty(resource, PROPERTY_REMOTE_ETAG, eTag);
	}

	public void setContentUri(IResource resource, URI contentUri) {
		setProperty(resource, PROPERTY_CONTENT_URI, contentUri);
	}

	public void setEntryUri(IResource resource, URI uri) {
		setProperty(resource, PROPERTY_ENTRY_URI, uri);
	}

	public void setAppIndexUri(IResource resource, URI uri) {
		setProperty(resource, PROPERTY_APPINDEX_URI, uri);
	}

	public void setExecuteUrl(IResource resource, URL url) {
		setProperty(resource, PROPERTY_EXECUTE_URL, url);
	}

	public String getETag(IResource resource) {
		return (String) getProperty(resource, PROPERTY_ETAG);
	}

	public String getRemoteETag(IResource resource) {
		return (String) getProperty(resource, PROPERTY_REMOTE_ETAG);
	}

	public URI getContentUri(IResource resource) {
		return (URI) getProperty(resource, PROPERTY_CONTENT_URI);
	}

	public URI getEntryUri(IResource resource) {
		return (URI) getProperty(resource, PROPERTY_ENTRY_URI);
	}

	public URI getAppIndexUri(IResource resource) {
		return (URI) getProperty(resource, PROPERTY_APPINDEX_URI);
	}

	public URL getExecuteUrl(IResource resource) {
		return (URL) getProperty(resource, PROPERTY_EXECUTE_URL);
	}

	/**
	 * Drops every property of exactly this path, not of its children, and schedules a save only if
	 * something was there.
	 */
	public void removeProperties(IResource resource) {
		IPath path = resource.getFullPath();

		synchronized (pathToResourcePropertiesMap) {
			if (pathToResourcePropertiesMap.remove(path) != null) {
				firePropertyChanged();
			}
		}
	}

	/**
	 * Skipped during initFromFile, which would otherwise schedule writing back the data it is
	 * reading.
	 */
	private void firePropertyChanged() {
		if (loading) {
			return;
		}
		saveJob.propertyChanged();
	}

	/**
	 * Flattens the map into compound keys with toString values, e.g. path /P/a.js and eTag "42"
	 * become the line key "/P/a.js:eTag" with value "42"; initFromFile rebuilds URI and URL
	 * objects from those strings. The whole file is rewritten; a failure is logged and returned as
	 * the job's error status.
	 */
	private IStatus save() {
		IStatus result = Status.OK_STATUS;

		synchronized (pathToResourcePropertiesMap) {
			// convert to Properties format
			Properties properties = new Properties();

			for (Map.Entry<IPath, Map<String, Object>> entry : pathToResourcePropertiesMap.entrySet()) {
				Map<String, Object> resourceProperties = entry.getValue();

				for (Map.Entry<String, Object> innerEntry : resourceProperties.entrySet()) {
					String compoundKey = entry.getKey() + COMPOUND_KEY_DELIM + innerEntry.getKey();
					properties.setProperty(compoundKey, innerEntry.getValue().toString());
				}
			}
			// write to disk

			OutputStream out = null;
			File file = getPropertiesFile();
			try {
				out = new FileOutputStream(file);
				properties.store(out, ""); //$NON-NLS-1$
			} catch (Exception e) {
				result = Activator.createErrorStatus(e);
				Activator.getDefault().getLog().log(
						new Status(IStatus.ERROR, "com.sap.ide.ui5.team", NLS.bind(Messages.AfrStatePersistence_saveFailed_XMSG, file), e)); //$NON-NLS-1$
			} finally {
				try {
					if (out != null) {
						out.close();
					}
				} catch (IOException e) {
					// ignored
				}
			}
		}
		return result;
	}

	private File getPropertiesFile() {
		return propertiesFile;
	}

	/**
	 * A missing file leaves the state empty. A read failure is only logged as a warning, and
	 * whatever was read is still processed. Each entry is parsed on its own, e.g. "/P/x:y.js:eTag"
	 * splits at the last colon into path "/P/x:y.js" and key "eTag"; an entry with no colon makes
	 * substring throw, and that entry alone is logged and skipped.
	 */
	private void initFromFile() {
		File file = getPropertiesFile();
		if (!file.exists()) {
			return;
		}

		// load properties
		Properties properties = new Properties();
		InputStream in = null;

		try {
			in = new FileInputStream(file);
			properties.load(in);
		} catch (Exception e) {
			Activator.getDefault().getLog().log(
					new Status(IStatus.WARNING, "com.sap.ide.ui5.team", NLS.bind(Messages.AfrStatePersistence_loadFailed_XMSG, file), e)); //$NON-NLS-1$
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				// ignored
			}
		}

		// process
		loading = true;
		// The finally clears loading even if processing throws, so later changes are saved again.
		try {
			for (Map.Entry<Object, Object> entry : properties.entrySet()) {
				String compoundKey = (String) entry.getKey();
				try {
					// decompose into IPath and property key
					int delimIndex = compoundKey.lastIndexOf(COMPOUND_KEY_DELIM);
					String pathString = compoundKey.substring(0, delimIndex);
					String key = compoundKey.substring(delimIndex + 1);

					// convert value string to a proper object
					Object value;
					// URI and URL keys are rebuilt as objects; any other key comes back as a String.
					if (PROPERTY_CONTENT_URI.equals(key) || PROPERTY_ENTRY_URI.equals(key) || PROPERTY_APPINDEX_URI.equals(key)) {
						value = URI.create((String) entry.getValue());
					} else if (PROPERTY_EXECUTE_URL.equals(key)) {
						value = new URL((String) entry.getValue());
					} else {
						value = entry.getValue();
					}

					setProperty(new Path(pathString), key, value);
				} catch (Exception e) {
					Activator.getDefault().getLog().log(
							new Status(IStatus.ERROR, "com.sap.ide.ui5.team", NLS.bind(Messages.ErrorInFile_XMSG0, compoundKey), e)); //$NON-NLS-1$
				}
			}
		} finally {
			loading = false;
		}
	}

	/**
	 * Moves every entry at or below oldSubtreePath, e.g. /A/x/y.js to /B/x/y.js. New keys are
	 * collected first and inserted after iteration, because inserting during iteration would break
	 * the iterator. A change event fires when any entry moved, so the move gets saved.
	 */
	public void renameSubtree(IPath oldSubtreePath, IPath newSubtreePath) {
		Map<IPath, Map<String, Object>> newEntries = new HashMap<IPath, Map<String, Object>>();
		synchronized (pathToResourcePropertiesMap) {
			for (Iterator<Map.Entry<IPath, Map<String, Object>>> iterator = pathToResourcePropertiesMap.entrySet()
					.iterator(); iterator.hasNext();) {
				Map.Entry<IPath, Map<String, Object>> entry = iterator.next();
				IPath key = entry.getKey();

				if (oldSubtreePath.isPrefixOf(key)) {
					iterator.remove();
					// isPrefixOf also matches the old path itself, which then maps to
					// newSubtreePath with an empty relative part.
					key = newSubtreePath.append(key.makeRelativeTo(oldSubtreePath));
					newEntries.put(key, entry.getValue());
				}
			}

			for (Map.Entry<IPath, Map<String, Object>> entry : newEntries.entrySet()) {
				pathToResourcePropertiesMap.put(entry.getKey(), entry.getValue());
			}
		}
		if (!newEntries.isEmpty()) {
			firePropertyChanged();
		}
	}

	/**
	 * Moves the base-version directory of a renamed path, e.g. base_version/A to base_version/B;
	 * it does nothing if no copy exists, and the result of renameTo is not checked.
	 */
	public void renameBaseVersionFolder(IPath oldPath, IPath newPath) {
		oldPath = getBaseVersionPath(oldPath);
		newPath = getBaseVersionPath(newPath);

		File file = oldPath.toFile();
		if (file.exists()) {
			file.renameTo(newPath.toFile());
		}
	}

	/**
	 * Only files get a base version: /P/src/a.js is copied to base_version/P/src/a.js, creating
	 * parent folders first. Any failure becomes a TeamException naming the target file; both
	 * streams are closed in the finally, and errors while closing are ignored.
	 */
	public void saveBaseVersion(IResource resource) throws TeamException {
		if (!(resource instanceof IFile))
			return;
		IFile file = (IFile) resource;
		IPath versionPath = getBaseVersionPath(resource);
		File version = versionPath.toFile();

		OutputStream out = null;
		InputStream in = null;
		try {
			versionPath.removeLastSegments(1).toFile().mkdirs();
			out = new FileOutputStream(version);
			in = file.getContents();
			FileUtils.copyStream(in, out);
		} catch (Exception e) {
			String msg = MessageFormat.format(Messages.AfrStatePersistence_CouldNotStoreBaseVersion, version);
			throw new TeamException(Activator.createErrorStatus(e, msg));
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}

			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Deletes the copy if present and then prunes empty parent folders upward.
	 */
	public void removeBaseVersion(IResource resource) throws TeamException {
		IPath versionPath = getBaseVersionPath(resource);
		File version = versionPath.toFile();
		if (version.exists()) {
			version.delete();
			cleanUpEmptyDirs(versionPath.removeLastSegments(1));
		}
	}

	/**
	 * Climbs toward the root, deleting each empty folder; it stops at a folder that still has
	 * entries, at the base_version root, or when a delete fails.
	 */
	private void cleanUpEmptyDirs(IPath dir) {
		File file = dir.toFile();
		String[] list = file.list();
		if (list.length == 0) {
			// Don't delete the base versions root folder
			if (dir.equals(getBaseVersionsPath())) {
				return;
			}
			if (!file.delete()) {
				// abort if the folder could not be deleted
				return;
			}
			// Recurse upwards!
			cleanUpEmptyDirs(dir.removeLastSegments(1));
		}
	}

	/**
	 * Debounces saves. A change while the job waits sets reschedule, so the pending run pushes
	 * itself back a further second instead of saving. A change while it runs either defers the run
	 * (before is set, the lock not yet taken) or schedules another run, which Eclipse starts once
	 * the current one ends.
	 */
	private final class SaveJob extends Job {
		/**
		 * reschedule marks a change that arrived before run checked it; before is true from run's
		 * entry until it holds the lock.
		 */
		private boolean reschedule, before;

		private SaveJob(String name) {
			super(name);
		}

		/**
		 * The check under the job's lock pairs with propertyChanged so no change is lost between
		 * deciding and saving; save itself runs outside that lock.
		 */
		@Override
		protected IStatus run(IProgressMonitor monitor) {
			before = true;
			synchronized (this) {
				before = false;
				if (reschedule) {
					reschedule = false;
					schedule(1000L);
					return Status.OK_STATUS;
				}
			}
			return save();
		}

		public void propertyChanged() {
			synchronized (this) {
				switch (getState()) {
				case Job.NONE:
					schedule(1000L);
					break;
				case Job.WAITING:
					reschedule = true;
					break;
				case Job.RUNNING:
					if (before) {
						reschedule = true;
					} else {
						schedule(1000L);
					}
					break;
				case Job.SLEEPING:
					break;
				}
			}
		}
	};

	private IPath getBaseVersionPath(IResource resource) {
		return getBaseVersionPath(resource.getFullPath());
	}

	/**
	 * Appends the resource's full workspace path to the base_version folder, e.g. /P/a.js gives
	 * base_version/P/a.js.
	 */
	private IPath getBaseVersionPath(IPath resourcePath) {
		return getBaseVersionsPath().append(resourcePath);
	}

	protected IPath getBaseVersionsPath() {
		return Activator.getDefault().getStateLocation().append(BASE_VERSION_FOLDER);
	}

	/**
	 * The caller must close the returned stream; a missing copy surfaces as a CoreException.
	 */
	public InputStream getBaseVersion(IResource resource) throws CoreException {
		try {
			return new FileInputStream(getBaseVersionPath(resource).toFile());
		} catch (FileNotFoundException e) {
			throw new CoreException(Activator.createErrorStatus(e));
		}
	}

}
