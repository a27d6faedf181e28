/*
 * Stand-in for the maker's project information store (com.tssap.util.projectinfo): the properties
 * and structured infos of a project, kept as XML in its file .tssapinfo.
 */
package com.tssap.util.projectinfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.XMLMemento;

public final class ProjectInfo {

  public static final String FILE_NAME = ".tssapinfo";

  private static final String ROOT = "tssapinfo";

  private static final String PROPERTY = "property";

  private static final String INFO = "info";

  private static final String KEY = "key";

  private static final String VALUE = "value";

  private static final Map<String, ComplexInfo> HANDLERS = new HashMap<String, ComplexInfo>();

  private static SaveFailedReason lastSaveFailedReason;

  /** Why the last write of a project's info file failed. */
  public static final class SaveFailedReason {
    private final boolean readOnly;

    private final Exception exception;

    SaveFailedReason(boolean readOnly, Exception exception) {
      this.readOnly = readOnly;
      this.exception = exception;
    }

    public boolean isReadOnly() {
      return readOnly;
    }

    public Exception getException() {
      return exception;
    }
  }

  private ProjectInfo() {
  }

  /** Registers the handler that reads and writes the infos of the id. */
  public static synchronized void addComplexInfoHandler(String id, ComplexInfo handler) {
    HANDLERS.put(id, handler);
  }

  public static String getProperty(IProject project, String key) {
    IMemento root = read(project);
    if (root != null) {
      for (IMemento property : root.getChildren(PROPERTY)) {
        if (key.equals(property.getString(KEY))) {
          return property.getString(VALUE);
        }
      }
    }
    return null;
  }

  public static boolean setProperty(IProject project, String key, String value) {
    IMemento old = read(project);
    XMLMemento root = XMLMemento.createWriteRoot(ROOT);
    boolean set = false;
    if (old != null) {
      for (IMemento property : old.getChildren(PROPERTY)) {
        IMemento copy = root.createChild(PROPERTY);
        copy.putString(KEY, property.getString(KEY));
        copy.putString(VALUE, key.equals(property.getString(KEY)) ? value : property.getString(VALUE));
        set |= key.equals(property.getString(KEY));
      }
    }
    if (!set) {
      IMemento property = root.createChild(PROPERTY);
      property.putString(KEY, key);
      property.putString(VALUE, value);
    }
    copyInfos(old, root, null);
    return write(project, root);
  }

  /**
   * The info of the id, read by its registered handler from the project's file (an empty info
   * where the file holds none); null if no handler is registered for the id.
   */
  public static Object getComplexInfo(IProject project, String id) {
    ComplexInfo handler;
    synchronized (ProjectInfo.class) {
      handler = HANDLERS.get(id);
    }
    if (handler == null) {
      return null;
    }
    IMemento root = read(project);
    IMemento info = null;
    if (root != null) {
      for (IMemento child : root.getChildren(INFO)) {
        if (id.equals(child.getID())) {
          info = child;
        }
      }
    }
    return handler.createInfoObject(info);
  }

  public static boolean setComplexInfo(IProject project, ComplexInfo info, String id) {
    IMemento old = read(project);
    XMLMemento root = XMLMemento.createWriteRoot(ROOT);
    if (old != null) {
      for (IMemento property : old.getChildren(PROPERTY)) {
        root.createChild(PROPERTY).putMemento(property);
      }
    }
    copyInfos(old, root, id);
    info.saveState(root.createChild(INFO, id));
    return write(project, root);
  }

  public static SaveFailedReason getLastSaveFailedReason() {
    return lastSaveFailedReason;
  }

  private static void copyInfos(IMemento from, IMemento to, String skippedId) {
    if (from != null) {
      for (IMemento info : from.getChildren(INFO)) {
        if (!info.getID().equals(skippedId)) {
          to.createChild(INFO, info.getID()).putMemento(info);
        }
      }
    }
  }

  private static IMemento read(IProject project) {
    IFile file = project.getFile(FILE_NAME);
    if (!file.exists()) {
      return null;
    }
    try (Reader reader = new InputStreamReader(file.getContents(true), StandardCharsets.UTF_8)) {
      return XMLMemento.createReadRoot(reader);
    } catch (CoreException | IOException e) {
      return null;
    }
  }

  private static boolean write(IProject project, XMLMemento root) {
    IFile file = project.getFile(FILE_NAME);
    if (file.exists() && file.isReadOnly()) {
      lastSaveFailedReason = new SaveFailedReason(true, null);
      return false;
    }
    try {
      StringWriter writer = new StringWriter();
      root.save(writer);
      ByteArrayInputStream contents = new ByteArrayInputStream(writer.toString().getBytes(StandardCharsets.UTF_8));
      if (file.exists()) {
        file.setContents(contents, true, false, null);
      } else {
        file.create(contents, true, null);
      }
      return true;
    } catch (CoreException | IOException e) {
      lastSaveFailedReason = new SaveFailedReason(false, e);
      return false;
    }
  }
}
