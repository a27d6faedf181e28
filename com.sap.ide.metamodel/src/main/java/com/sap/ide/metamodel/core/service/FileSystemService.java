/*
 * Maps metamodel development objects to file locations and does the file-level work around them:
 * it builds an object's path from a source root, its package and its name, checks existence and
 * writability of plain files and of entries inside jar archives, exports object state through the
 * root's marshaller, and deletes files. computeAbsolutePath and exportToFilesystem both go through
 * buildMDOPath, so a path computed for lookup matches the path written on export for the same
 * source root. Paths starting with "jar:" are treated as archive entries, with '!' separating the
 * archive path from the entry name. Failures are reported to logging categories, and only the
 * export and delete methods raise checked exceptions.
 */
package com.sap.ide.metamodel.core.service;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.general.marshalling.Marshaller;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOLocator;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The FileSystemService collects file system and archive access functionality. 
 */
public class FileSystemService
{
  private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.core.service.FileSystemService");

  private final static Category sCategoryFileSystem = Category.getCategory("/MetamodelCore/FileSystem");
  private final static Category sCategoryArchiveAccess = Category.getCategory("/MetamodelCore/ArchiveAccess");
  private final static Category sCategoryMDOLocating = Category.getCategory("/MetamodelCore/MDOLocating");

  /**
   * Upper bound on the length of a computed path; computeAbsolutePathInternal returns null for
   * anything longer, e.g. a 250-character path.
   */
  private final static int MAXLENGTH_ABSOLUTE_PATH = 249;

  /**
   * Lazily created single instance handed out by getInstance.
   */
  private static FileSystemService sInstance = null;

  private FileSystemService()
  {
  }

  /**
   * Creates the instance on the first call and returns that same object on every later call.
   */
  public static FileSystemService getInstance()
  {
    if (sInstance == null)
    {
      sInstance = new FileSystemService();
    }
    return sInstance;
  }

  /**
   * Returns the absolute path for the specified MDO, or null if it cannot be
   * determined.
   * 
   * @param mdoLocator
   *        the MDOLocator providing the source path
   * @param mdoPackage
   *        the MDO's package
   * @param mdoName
   *        the MDO's name
   * @param mdoType
   *        the MDO's type (MDOEnum)
   * @param sourcePathIdentifier
   *        the source path identifier, or null for the default source path
   * @return the absolute path
   */
  public String computeAbsolutePath(MDOLocator mdoLocator, String mdoPackage, String mdoName,
                                    MDOEnum mdoType, SourcePathIdentifier sourcePathIdentifier)
  {
    return computeAbsolutePathInternal(mdoLocator, mdoPackage, mdoName, mdoType, sourcePathIdentifier, true);
  }

  /**
   * Same as computeAbsolutePath, but without log/trace outputs.
   */
  public String computeAbsolutePathNoLogging(MDOLocator mdoLocator, String mdoPackage, String mdoName,
                                             MDOEnum mdoType, SourcePathIdentifier sourcePathIdentifier)
  {
    return computeAbsolutePathInternal(mdoLocator, mdoPackage, mdoName, mdoType, sourcePathIdentifier, false);
  }

  /**
   * Asks the locator for the source root (for the given identifier, or the default root when it is
   * null), appends package directories and the file name, and rejects results longer than
   * MAXLENGTH_ABSOLUTE_PATH. Any Throwable from the locator is caught, so a failing locator yields
   * null just like one that returns null; the logging flag only switches output and never changes
   * the result.
   */
  private String computeAbsolutePathInternal(MDOLocator mdoLocator, String mdoPackage, String mdoName,
                                             MDOEnum mdoType, SourcePathIdentifier sourcePathIdentifier,
                                             boolean logging)
  {
    final String method = "computeAbsolutePath()";

    String lAbsolutePath = null;
    try {
      // call MDOLocator
      if (sourcePathIdentifier != null)
        lAbsolutePath = mdoLocator.getSourcePath(sourcePathIdentifier);
      else
        lAbsolutePath = mdoLocator.getSourcePath();
    }
    catch (java.lang.Throwable t)
    {
      // MDOLocator threw an exception
      if (logging) LoggingService.getInstance().logException(t,
                sLocation, sCategoryMDOLocating, "computeAbsolutePath()", 
                "MDOLocator " + mdoLocator + " threw exception: ");
    }

    if (lAbsolutePath == null)
    {
      // MDOLocator cannot provide path for this MDO
      if (logging) sCategoryMDOLocating.errorT(sLocation, "computeAbsolutePath()",
                "MDOLocator failed to provide source path for " + mdoType + " " + mdoPackage + "." + mdoName);
      return null;
    }

    // build the MDO path by inserting the file name
    lAbsolutePath = buildMDOPath(lAbsolutePath, mdoPackage, mdoName, mdoType);

    // Checked after buildMDOPath, so the limit applies to the full file path including package
    // directories, name and extension.
    if (lAbsolutePath.length() > MAXLENGTH_ABSOLUTE_PATH)
    {
      // absolute path is too long for this MDO
      if (logging) sCategoryMDOLocating.errorT(sLocation, "computeAbsolutePath()",
                "absolute path too long (" + lAbsolutePath.length() + ") for MDO: ");

      return null;
    }

    if (logging) sCategoryMDOLocating.infoT(sLocation, "computeAbsolutePath()",
                "MDOLocator provided source path " + lAbsolutePath + " for " + mdoType + " " + mdoPackage + "." + mdoName);

    return lAbsolutePath;
  }

  /**
   * Returns false for null or empty input. For a "jar:" path, the archive path runs from character
   * 12 up to the first '!', and the entry name starts two characters past that '!'. Any exception
   * while opening or reading the archive is logged and reported as false. All other paths are
   * checked on the plain file system.
   */
  public boolean fileExists(String path)
  {
    final String method = "fileExists()";

    if (path == null)
    {
      return false;
    }

    if (path.length() == 0)
    {
      return false;
    }

    if (path.startsWith("jar:"))
    {
      try
      {
        String jarPath = path.substring(12, path.indexOf('!'));
        JarFile jarFile = new JarFile(jarPath);
        JarEntry jarEntry =
          jarFile.getJarEntry(path.substring(path.indexOf('!') + 2));
        // The archive is closed before returning; the lookup result is already held in jarEntry,
        // so closing does not affect the answer.
        jarFile.close();
        return (jarEntry != null);

      }
      catch (Exception ex)
      {
        sCategoryArchiveAccess.errorT(sLocation, "fileExists()", "error accessing archive " + path + ": " + ex.getMessage());
        return false;
      }
    }

    File lFile = new File(path);
    return lFile.exists();
  }

  /**
   * Archive entries always count as read-only; a plain file counts as read-only only if it exists
   * and cannot be written, so a missing file returns false.
   */
  public boolean isReadOnly(String path)
  {
    if (path.startsWith("jar:"))
    {
      return true;
    }
    File lFile = new File(path);
    return lFile.exists() && !lFile.canWrite();
  }

  /**
   * Takes the last path segment and cuts it at its first '.'. For "jar:" paths the segment is
   * whatever follows the last '/'; for other paths it is File.getName. For example, a last segment
   * "Foo.ext" gives "Foo".
   */
  public String getMDOName(String path)
  {
    String lFileName = null;
    if (path.startsWith("jar:"))
    {
      lFileName = path.substring(path.lastIndexOf('/') + 1);

    }
    else
    {
      lFileName = new File(path).getName();
    }
    return lFileName.substring(0, lFileName.indexOf('.'));
  }

  /**
   * Walks the iterator of the given object and writes each element that is an MDO to its path
   * under sourcePath, using the marshaller of the object's root; elements that are not MDOs are
   * skipped. The text pool of each written MDO is exported with that MDO's path only when it is
   * not empty.
   */
  public void exportToFilesystem(CoreMainDevelopmentObject mdo,
          String sourcePath) throws SaveException
  {
    DevelopmentObjectProxy lMDO =
      (DevelopmentObjectProxy) mdo;
    Marshaller lMarshaller =
      ((RootImpl) lMDO.getRoot()).getMarshaller();

    MetamodelIterator it = lMDO.iterator();
    while (it.hasNext())
    {
      DevelopmentObjectProxy lProxy =
        (DevelopmentObjectProxy) it.next();
      if (!lProxy.isMDO())
      {
        continue;
      }
      // compute path and save state of the MDO
      String lPath = buildMDOPath(sourcePath, ((CoreMainDevelopmentObject) lProxy)
                                  .getPackage(), lProxy.getName(), (MDOEnum) lProxy
                                  .getDevelopmentObjectEnum());
      lMarshaller.marshal(lProxy._getState(), lPath);

      // export text pool if not empty
      TextPoolProxy lTextPool =
        (TextPoolProxy) ((CoreMainDevelopmentObject) lProxy)
        .getTextPool();
      if (!lTextPool.isEmpty())
      {
        lTextPool.exportToFilesystem(lPath);
      }
    }
  }

  /**
   * Rejects a null writer, or one whose encoding name is not "UTF8", before marshalling.
   * OutputStreamWriter.getEncoding reports the historical name, so a writer created for UTF-8
   * reports "UTF8" and passes the check.
   */
  public void exportToWriter(CoreMainDevelopmentObject mdo, OutputStreamWriter writer) throws SaveException
  {
    final String method = "exportToWriter()";

    // validate the OutputStreamWriter
    String lMessage = null;
    if (writer == null)
    {
      lMessage = "OutputStreamWriter is null";
    }
    else if (!writer.getEncoding().equals("UTF8"))
    {
      lMessage = "exportToWriter() requires an OutputStreamWriter with encoding \"UTF-8\"";
    }

    if (lMessage != null)
    {
      sCategoryFileSystem.errorT(sLocation, "exportToWriter()", lMessage);
      // The logged text becomes the exception message with its first letter capitalised and a
      // trailing '!'.
      throw new SaveException(exceptionMessage(lMessage));
    }

    DevelopmentObjectProxy lMDO =
      (DevelopmentObjectProxy) mdo;
    Marshaller lMarshaller =
      ((RootImpl) lMDO.getRoot()).getMarshaller();

    // Writes only the given object's own state, unlike exportToFilesystem, which iterates over
    // elements and also exports text pools.
    lMarshaller.marshal(lMDO._getState(), writer);
  }

  /**
   * A missing file is logged and ignored rather than raised. An existing file that cannot be
   * deleted, or any exception while deleting, becomes a DeleteException.
   */
  public void delete(String path) throws DeleteException
  {
    final String method = "delete()";

    if (!new File(path).exists())
    {
      sCategoryFileSystem.errorT(sLocation, "delete()", "attempt to delete non-existing file " + path);
      return;
    }

    try
    {
      // A false result of File.delete() is raised as an exception, so it also becomes a
      // DeleteException below.
      if (!new File(path).delete())
      {
        throw new IOException("file could not be deleted");
      }
    }
    catch (Exception ex)
    {
      sCategoryFileSystem.errorT(sLocation, "delete()", "error deleting " + path + ": " + ex.getMessage());
      throw new DeleteException(ex);
    }

    sCategoryFileSystem.infoT(sLocation, "delete()", "deleted file " + path);
  }

  // ********************************************************
  // * private functions
  // ********************************************************

  private String buildMDOPath(String sourcePath,
                              String mdoPackage,
                              String mdoName,
                              MDOEnum mdoType)
  {
    // Joins sourcePath, the package with its dots turned into separators, and name plus extension;
    // an empty package adds no directory. For example, source "/src", package "com.x", name "Foo"
    // and extension "ext" on a '/' system give "/src/com/x/Foo.ext".
    String lFullPath = sourcePath;

    String lPackagePart = mdoPackage;
    if (lPackagePart.length() > 0)
    {
      lPackagePart = lPackagePart.replace('.', File.separatorChar);

      lFullPath += File.separatorChar + lPackagePart;
    }

    lFullPath += File.separatorChar + mdoName
                 + "." + mdoType.getFileExtension();

    return lFullPath;
  }
  
  private String exceptionMessage(String message)
  {
    // Requires a non-empty message, because substring(0, 1) needs at least one character. For
    // example, "OutputStreamWriter is null" becomes "OutputStreamWriter is null!".
    return message.substring(0, 1).toUpperCase() + message.substring(1) + "!";
  }
}
