package com.sap.ide.metamodel.core.service;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.i18n.LanguageMarshaller;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.LanguageUnmarshaller;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOLocator;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.marshalling.Marshaller;
import com.sap.ide.metamodel.general.service.FileSystemService;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * FileSystem Service supposed to handle access of FileSystem.
 */

public class FileSystemServiceImpl implements FileSystemService
{
    /**
     * Logger
     */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.core.service.FileSystemServiceImpl");

    /**
     * Logger category
     */
    private static final Category sCategoryFS = Category.getCategory("/MetamodelCore/FileSystem");

    /**
     * Logger category for archive access.
     */
    private static final Category sCategoryArchiveAccess = Category.getCategory("/MetamodelCore/ArchiveAccess");    

    /**
     * Category to log infos related to MDOLocator handling
     */
    private static final Category sCategoryMDOLocating = Category.getCategory("/MetamodelCore/MDOLocating");

    /**
     * Translation suffix.
     */
    private static final String TRANSLATION_SUFFIX = ".xlf";

    /**
     * maximum lengths of absolute path
     */
    private static final int MAXLENGTH_ABSOLUTE_PATH = 249;

    /**
     * Singleton instance of the current FileSystemService
     */
    private static FileSystemServiceImpl sInstance = null;

    /**
     * Constructor.
     */
    private FileSystemServiceImpl()
    {
    }

    /**
     * Get the singleton instance.
     * @return FileSystemService the singleton instance.
     */
    public static FileSystemServiceImpl getInstance()
    {
        // The singleton is created lazily without synchronization, so two threads calling this at
        // the same time can each build an instance. The class holds no instance state, so a
        // duplicate does no harm beyond identity.
        if (sInstance == null)
        {
            sInstance = new FileSystemServiceImpl();
        }
        return sInstance;
    }

    /**
     * Compute absolute path of given MDO by calling {@link MDOLocator#getSourcePath()}
     * and appending package/name.extension.<br/>
     * Returns null if no location for given MDO can be computed.
     * 
     * @param mdoLocator MDOLocator to use
     * @param mdoPackage MDO's development package
     * @param mdoName MDO's display name, not container identifier
     * @param mdoType MDOEnum defining type of MDO at mdoLocator
     * @param sourcePathIdentifier to identify source path
     * @return MDOPath the absolute path or null
     */
    public MDOPath computeAbsolutePath(MDOLocator mdoLocator, String mdoPackage, String mdoName, MDOEnum mdoType, SourcePathIdentifier sourcePathIdentifier)
    {
        // Logging is on here, so a locator failure or an over-long path leaves an error entry
        // before null is returned.
        return computeAbsolutePathInternal(mdoLocator, mdoPackage, mdoName, mdoType, sourcePathIdentifier, true);
    }

    /**
     * Compute absolute path of given MDO not logging any errors.
     * @param mdoLocator MDOLocator to use
     * @param mdoPackage MDO's development package
     * @param mdoName MDO's display name, not container identifier
     * @param mdoType MDOEnum defining type of MDO at mdoLocator
     * @param sourcePathIdentifier to identify source path
     * @return MDOPath null or absolute path, if no errors occurred
     */
    public MDOPath computeAbsolutePathNoLogging(MDOLocator mdoLocator, String mdoPackage, String mdoName, MDOEnum mdoType,
                                                SourcePathIdentifier sourcePathIdentifier)
    {
        // Same result as computeAbsolutePath, but with logging off, so callers that only probe a
        // location get a null back without any error entries.
        return computeAbsolutePathInternal(mdoLocator, mdoPackage, mdoName, mdoType, sourcePathIdentifier, false);
    }

    /**
     * Compute absolute path of given MDO by calling {@link MDOLocator#getSourcePath()}
     * and appending package/name.extension.<br/>
     * Returns null if no location for given MDO can be computed.
     * 
     * @param MDOLocator mdoLocator mdoLocator to use
     * @param String mdoPackage MDO's development package
     * @param String mdoName MDO's display name, not container identifier
     * @param MDOEnum mdoType MDOEnum defining type of MDO at mdoLocator
     * @param SourcePathIdentifier sourcePathIdentifier to identify source path
     * @param boolean logging whether errors should be logged
     * @return MDOPath null or absolute path, if no errors occurred
     */
    private MDOPath computeAbsolutePathInternal(MDOLocator mdoLocator, String mdoPackage, String mdoName, MDOEnum mdoType,
                                                SourcePathIdentifier sourcePathIdentifier, boolean logging)
    {
        final String method = "computeAbsolutePath()";

        // compute source path for MDO located by given MDOLocator
        String lAbsolutePath = null;
        try
        {
            // A source path identifier selects among several source paths; without one, the
            // locator's default path is used.
            if (sourcePathIdentifier != null)
            {
                lAbsolutePath = mdoLocator.getSourcePath(sourcePathIdentifier);
            }
            else
            {
                lAbsolutePath = mdoLocator.getSourcePath();
            }
        }
        catch (Throwable t)
        {
            // log
            if (logging)
            {
                LoggingService.getInstance().logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + mdoLocator + " threw exception: ");
            }
        }

        // failed to provide source path for given MDO?
        if (lAbsolutePath == null)
        {
            if (logging)
            {
                if (sLocation.beError())
                {
                    sCategoryMDOLocating.errorT(sLocation, method, "MDOLocator failed to provide source path for " + mdoType + " " + mdoPackage + "." + mdoName);
                }
            }
            return null;
        }

        // build absolute path to MDO
        lAbsolutePath = buildMDOPath(lAbsolutePath, mdoPackage, mdoName, mdoType);

        // path too long?
        if (lAbsolutePath.length() > MAXLENGTH_ABSOLUTE_PATH)
        {
            if (logging)
            {
                if (sLocation.beError())
                {
                    sCategoryMDOLocating.errorT(sLocation, method, "absolute path too long (" + lAbsolutePath.length() + ") for MDO: ");
                }
            }
            return null;
        }

        // success
        if (logging)
        {
            if (sLocation.beInfo())
            {
                sCategoryMDOLocating.infoT(sLocation, method, "MDOLocator provided source path " + lAbsolutePath + " for " + mdoType + " " + mdoPackage + "." + mdoName);
            }
        }
        // The second argument is false because every path built here comes from a source path on
        // disk. The MDOPath overload of isReadOnly treats external paths as always read-only.
        return new MDOPath(lAbsolutePath, false);
    }

    /**
     * Check if a file with given path exists.
     * @param MDOPath path Path of file to test.
     * @return boolean true if file exists, false otherwise.
     */
    public boolean fileExists(MDOPath path)
    {
        if (path == null)
        {
            return false;
        }
        // A null MDOPath counts as nonexistent rather than throwing.
        return fileExists(path.getAbsolutePath());
    }

    /**
     * Check if a file with given name exists.
     * @param String path File name to test.
     * @return boolean true if file exists, false otherwise.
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
                final int pos = path.lastIndexOf('!');
                final String jarPath = path.substring(12, pos); // skip "jar:file:///"
                final JarFile lJar = new JarFile(jarPath);
                final JarEntry jarEntry = lJar.getJarEntry(path.substring(pos + 2));
                // The archive is opened for each call and closed before the result is returned. If
                // getJarEntry throws, the close on this line is skipped.
                lJar.close();
                return jarEntry != null;
            }
            catch (Exception ex)
            {
                if (sLocation.beError())
                {
                    sCategoryArchiveAccess.errorT(sLocation, method, "error accessing archive " + path + ": " + ex.getMessage());
                }
                return false;
            }
        }
        return new File(path).exists();
    }

    /**
     * Get all available languages for the given MainDevelopmentObject.
     * @param MainDevelopmentObject mdo MDO to get languages for
     * @return String[] containing language identifiers of all available languages
     */
    public String[] getAvailableLanguages(MainDevelopmentObject mdo)
    {
        String lFullPath = mdo.getAbsolutePath();

        // Archive content is listed by the root's ArchiveManager, not by scanning folders.
        if (lFullPath.startsWith("jar:"))
        {
            final ArchiveManager lArchiveManager = ((RootImpl)mdo.getRoot())._getArchiveManager();
            return lArchiveManager.getAvailableLanguages(lFullPath);
        }

        List result = null;

        // get translation folder
        String translationFolder = null;
        try
        {
            translationFolder = mdo.getMetamodel().getMDOLocator().getTranslationFolder(mdo);
        }
        catch (Throwable t)
        {
            LoggingService.getInstance().logException(t,
                                                      sLocation,
                                                      sCategoryMDOLocating,
                                                      "getAvailableLanguages(MainDevelopmentObject)",
                                                      "MDOLocator " + mdo.getMetamodel().getMDOLocator() + " threw exception: ");
        }

        // search original file first
        String fileName = new File(lFullPath).getName();
        // A path with no parent folder has nothing to scan, so the result is an empty array rather
        // than null.
        final String mdoFolder = new File(mdo.getAbsolutePath()).getParent();
        if (mdoFolder == null || mdoFolder.equals(""))
        {
            return new String[0];
        }
        if (translationFolder == null)
        {
            result = searchFolderForXLFs(mdoFolder, fileName, true, true);
        }
        else
        {
            // Languages found next to the MDO come first. Languages from the separate translation
            // folder are added only if they are not already in the list, so each identifier
            // appears once.
            result = searchFolderForXLFs(mdoFolder, fileName, true, true);
            File folder = new File(translationFolder);

            if (folder.exists() && folder.isDirectory())
            {
                List translations = searchFolderForXLFs(translationFolder, fileName, false, true);
                final int n = translations.size();
                for (int i = 0; i < n; i++)
                {
                    final String language = (String)translations.get(i);
                    if (!result.contains(language))
                    {
                        result.add(language);
                    }
                }
            }
        }

        // An empty string in the result stands for the original XLF file, as opposed to a
        // translation.
        return (String[])result.toArray(new String[0]);
    }

    /**
     * Search given folder for XLF files belonging to given file and collect their language identifiers.
     * The original XLF file is reported as empty String.
     * @param folder folder to search
     * @param fileName name of MDO file
     * @param includeOriginal whether the original XLF file is included
     * @param includeTranslations whether translated XLF files are included
     * @return List of language identifiers found
     */
    private List searchFolderForXLFs(final String folder, String fileName, final boolean includeOriginal, final boolean includeTranslations)
    {
        final List result = new ArrayList();

        final String originalName = includeOriginal ? fileName + TRANSLATION_SUFFIX : null;
        // This shortcut applies only when the original alone is wanted: one existence check
        // replaces the directory listing. Both callers here pass includeTranslations as true, so
        // they always take the listing path.
        final String originalPath = includeOriginal && !includeTranslations ? folder + File.separatorChar + originalName : null;

        if (includeOriginal && !includeTranslations && (new File(originalPath)).exists())
        {
            result.add("");
            return result;
        }

        final String translationPrefix = includeTranslations ? fileName + "_" : null;

        // listFiles returns null if the folder cannot be read or is not a directory. In that case
        // the result is just the empty list.
        File[] files = (new File(folder)).listFiles(new FilenameFilter()
        {
            public boolean accept(File dir, String name)
            {
                return (includeOriginal && name.equals(originalName)) || (includeTranslations && name.startsWith(translationPrefix) && name.endsWith(TRANSLATION_SUFFIX));
            }
        });

        if (files != null)
        {
            for(int i = 0; i < files.length; i++)
            {
                final String languageKey;

                languageKey = files[i].getName();

                // The language is located from the first '_' after the first '.', so underscores
                // in the MDO name do not affect the result. For example, "my_obj.mdo_de.xlf"
                // yields "de", while "my_obj.mdo.xlf" has no '_' after the dot and counts as the
                // original.
                int pos1 = languageKey.indexOf('.');
                int pos2 = languageKey.indexOf('_', pos1 + 1);

                if (pos2 == -1)
                {
                    // original file without language suffix
                    result.add(0, "");
                }
                else
                {
                    // translation file: language follows the '_'
                    final String language = languageKey.substring(pos2 + 1, languageKey.lastIndexOf('.'));
                    result.add(language);
                }
            }
        }

        return result;
    }

    /**
     * Check if a file with given name is read-only. <code>path</code> is supposed to point to <code>.mdo</code> file or any of its translations.
     * @param MdoPath path Path of file to test.
     * @return boolean true if file is read-only, false otherwise.
     */
    public boolean isReadOnly(MDOPath path)
    {
        // External paths are reported as read-only regardless of file permissions.
        if (path.isExternal())
        {
            return true;
        }
        File lFile = new File(path.getAbsolutePath());
        // A file that does not exist is not read-only, so a new file can still be created at that
        // path.
        return (lFile.exists() && !lFile.canWrite());
    }

    /**
     * Check if file is read-only. <code>path</code> is supposed to point to <code>.mdo</code> file or any of its translations.
     * @param String path Path of file to test.
     * @return boolean true if file is read-only, false otherwise.
     */
    public boolean isReadOnly(String path)
    {
        // Content inside an archive is always treated as read-only.
        if (path.startsWith("jar:"))
        {
            return true;
        }
        File lFile = new File(path);
        return (lFile.exists() && !lFile.canWrite());
    }

    /**
     * Extract name of Development Object from given path.<br/> Note that given path is supposed to be a path to
     * <code>.mdo</code> file or any of its translations.
     * @param path String absolute path of Development Object.
     * @return String name of Development Object.
     */
    public String getMDOName(MDOPath path)
    {

        String lPath = path.getAbsolutePath();
        String lFileName = null;

        if (lPath.startsWith("jar:"))
        {
            // Entries inside an archive use '/' separators whatever the platform, so the name is
            // cut at the last '/'.
            lFileName = lPath.substring(lPath.lastIndexOf('/') + 1);
        }
        else
        {
            lFileName = new File(lPath).getName();
        }
        // The name is everything before the first '.', so a translation file such as
        // "x.mdo_de.xlf" still yields "x". A file name without any '.' makes substring throw.
        return lFileName.substring(0, lFileName.indexOf('.'));
    }

    /**
     * Exports a main development object and all of its contained main development objects to the filesystem.
     * File names and folder hierarchy below the given source path are built from package, name and type.
     * @param mdo {@link MainDevelopmentObject}
     * @param sourcePath String base path to use for export.
     * @throws SaveException if export failed.
     */
    public void exportMDOToFilesystem(MainDevelopmentObject mdo, String sourcePath) throws SaveException
    {
        final DevelopmentObjectProxy lMDO = (DevelopmentObjectProxy)mdo;

        // get marshaller
        final Marshaller lMarshaller = PersistenceService.getInstance(mdo.getMetamodel()).getMarshaller(mdo.getRoot());

        // iterate over rootObject and its subtree
        for (MetamodelIterator it = lMDO.iterator(); it.hasNext();)
        {
            final DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)it.next();

            // object is aggregated or reference?
            if (!lProxy.isMDO())
            {
                continue;
            }

            // build MDO path
            String lPath = buildMDOPath(sourcePath, ((CoreMainDevelopmentObject)lProxy).getPackage(), lProxy.getName(), (MDOEnum)lProxy.getDevelopmentObjectEnum());

            // write
            lMarshaller.marshal(lProxy._getState(), lPath);

            // export textpool content as well, if nessecary
            final TextPoolProxy lTextPool = (TextPoolProxy)((CoreMainDevelopmentObject)lProxy).getTextPool();
            if (!lTextPool.isEmpty())
            {
                lTextPool.exportToFilesystem(sourcePath);
            }
        }
    }

    /**
     * Exports a main development object using given OutputStreamWriter and our Marshaller.
     * The writer must use UTF-8 encoding.
     * @param mdo {@link MainDevelopmentObject}
     * @param writer java.io.OutputStreamWriter to export to.
     * @throws SaveException if export failed.
     */
    public void exportMDOToWriter(MainDevelopmentObject mdo, OutputStreamWriter writer) throws SaveException
    {
        final String method = "exportToWriter()";
        String lMessage = null;

        // check for correct OutputStreamWriter encoding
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
            if (sLocation.beError())
            {
                sCategoryFS.errorT(sLocation, method, lMessage);
            }
            throw new SaveException(exceptionMessage(lMessage));
        }

        final DevelopmentObjectProxy lMDO = (DevelopmentObjectProxy)mdo;

        // get marshaller
        final Marshaller lMarshaller = PersistenceService.getInstance(mdo.getMetamodel()).getMarshaller(mdo.getRoot());

        // write Object
        lMarshaller.marshal(lMDO._getState(), writer);
        return;
    }

    /**
     * Deletes given MainDevelopmentObject.
     * @param mdo MainDevelopmentObject to delete.
     * @throws DeleteException if deletion failed.
     */
    public void deleteMDO(MainDevelopmentObject mdo) throws DeleteException
    {
        deleteFile(mdo.getAbsolutePath());
    }

    /**
     * Deletes an XLF file of specified TextPool for a given language.
     * @param textPool TextPool to use
     * @param language Identifier of language to use
     * @throws DeleteException if deletion failed.
     */
    public void deleteXLF(TextPool textPool, String language) throws DeleteException
    {
        deleteFile(textPool.getAbsolutePath(language));
    }

    /**
     * Deletes specified file.
     * @param String path of file to delete.
     * @throws DeleteException if deletion of <code>filename</code> failed.
     */
    public void deleteFile(String path) throws DeleteException
    {

        final String method = "deleteFile()";

        // does <code>path</code> belong to existing file?
        if (!new File(path).exists())
        {
            // log
            if (sLocation.beError())
            {
                sCategoryFS.errorT(sLocation, method, "attempt to delete non-existing file " + path);
            }

            // do nothing with success :)
            return;
        }

        // delete file
        try
        {
            // File.delete reports failure by returning false. That result is turned into an
            // exception here, so it becomes a DeleteException like a SecurityException does.
            if (!new File(path).delete())
            {
                throw new IOException("file could not be deleted");
            }
        }
        catch (Exception ex)
        {
            // log
            if (sLocation.beError())
            {
                sCategoryFS.errorT(sLocation, method, "error deleting " + path + ": " + ex.getMessage());
            }
            throw new DeleteException(ex);
        }

        // log
        if (sLocation.beInfo())
        {
            sCategoryFS.infoT(sLocation, method, "deleted file " + path);
        }
    }

    /**
     * Build MDO path to object with given package/name relative to sourcePath.
     * Absolute Path is sourcePath+packagePart+fileName.<br/>
     * Given source path serves as base. From there subfolders are generated.
     *
     * @param sourcePath String Base path to use.
     * @param mdoPackage String Currently used package id.
     * @param mdoName String Name of object.
     * @param MDOEnum mdoType type of MDO to build path for
     * @return String absolute path to file
     */
    private String buildMDOPath(String sourcePath, String mdoPackage, String mdoName, MDOEnum mdoType)
    {
        String lFullPath = sourcePath;

        String lPackagePart = mdoPackage;
        // Package dots become folders; an empty package puts the file directly under sourcePath.
        // For example, base "/src", package "a.b", name "X" and extension "mdo" give
        // "/src/a/b/X.mdo" on a system where '/' is the separator.
        if (lPackagePart.length() > 0)
        {
            lPackagePart = lPackagePart.replace('.', File.separatorChar);
            lFullPath += (File.separatorChar + lPackagePart);
        }

        // generate file extension for MDO
        lFullPath += (File.separatorChar + mdoName + "." + mdoType.getFileExtension());
        return lFullPath;
    }

    /**
     * Get last modification time stamp for DevelopmentObject.
     * @param MainDevelopmentObject mdo for which to get last modification time stamp
     * @return long time stamp
     */
    public long getLastModified(MainDevelopmentObject mdo)
    {
        long newTimestamp = -1;

        String path = mdo.getAbsolutePath();
        // An archive entry has no File of its own, so its time stamp comes from the
        // ArchiveManager. For plain files, lastModified returns 0 when the file is missing.
        if (path.startsWith("jar:"))
        {
            ArchiveManager archiveManager = ((RootImpl)mdo.getRoot())._getArchiveManager();
            newTimestamp = archiveManager.getLastModified(path);
        }
        else
        {
            newTimestamp = (new File(path)).lastModified();
        }

        return newTimestamp;
    }

    /**
     * Get last modification time stamp for TextPool file.
     * @param TextPool textPool TextPool to get time stamp for
     * @param String language identifying language-specific text pool
     * @return long time stamp
     */
    public long getLastModified(TextPool textPool, String language)
    {
        long newTimestamp = -1;

        String path = textPool.getAbsolutePath(language);
        if (path.startsWith("jar:"))
        {
            ArchiveManager archiveManager = ((RootImpl)textPool.getOwner().getRoot())._getArchiveManager();
            newTimestamp = archiveManager.getLastModified(path);
        }
        else
        {
            newTimestamp = (new File(path)).lastModified();
        }

        return newTimestamp;
    }
    
    /**
     * This is the reverse of buildMDOPath. relativePath must contain at least one separator, or
     * the substring call throws. For example, "a\b\X.mdo_de.xlf" gives package "a.b", name "X" and
     * type "mdo" when '\' is the separator.
     */
    public MainDevelopmentObject getMDOFromAbsolutePath(Metamodel metamodel, String sourcePath, String relativePath)
    {
      int trail = relativePath.lastIndexOf(File.separatorChar);
      String mdoPackage  = relativePath.substring(0, trail).replace(File.separatorChar, '.');
      String fileName    = relativePath.substring(trail + 1);
      String mdoName     = fileName.substring(0, fileName.indexOf('.'));
      String mdoTypeString = fileName.substring(fileName.indexOf('.') + 1);
      // Translation file names carry "_<language>.xlf" after the MDO extension. Both the suffix
      // and the language are removed so that only the type extension remains.
      if (mdoTypeString.endsWith(FileSystemServiceImpl.TRANSLATION_SUFFIX)){
        mdoTypeString = mdoTypeString.substring(0, mdoTypeString.indexOf('.'));
        if (mdoTypeString.indexOf('_') != -1){
          mdoTypeString = mdoTypeString.substring(0, mdoTypeString.indexOf('_'));
        }
      }
      MDOEnum mdoType = null;
      Root[] roots = metamodel.getRoots();
      for(int i = 0; i < roots.length; i++)
      {
      	MDOEnum[] mdoEnums = roots[i].getMDOEnums();
      	for(int j = 0; j < mdoEnums.length; j++)
      	{
      		// No break is taken, so if several roots share an extension, the last match wins. With
      		// no match, mdoType stays null.
      		if (mdoEnums[j].getFileExtension().equals(mdoTypeString)){
         		mdoType = mdoEnums[j];
         	}
      	}
      }
		MainDevelopmentObject mdo = null;
		try{
			DevelopmentObjectKey key = Metamodel.createDevelopmentObjectKey(mdoPackage, mdoName, mdoType);
			mdo = (MainDevelopmentObject)metamodel.getObjectFromKey(key);
		   if (mdo != null){
            String path1 = (new File(mdo.getAbsolutePath())).getAbsolutePath();
            String path2 = (new File(sourcePath)).getAbsolutePath() + File.separator;
            // A separator is appended to the source path so that a sibling folder sharing the same
            // name prefix is not mistaken for a subfolder. Objects outside sourcePath are reported
            // as not found.
            if (!path1.startsWith(path2)){
               mdo = null;
            }
		   }
		}
		catch(Exception ex){
			// going with default return value
		}
      return mdo;		
    }

    /**
     * This convenience function takes the the inputstring, uppercases the first character and appends
     * an exclamation mark.
     * @param String message message to let appear later in exception
     * @return String exception message
     */
    private String exceptionMessage(String message)
    {
        // Expects a non-empty message; an empty string makes substring(0, 1) throw. The English
        // locale keeps the upper-casing independent of the default locale.
        return message.substring(0, 1).toUpperCase(Locale.ENGLISH) + message.substring(1) + "!";
    }

    /**
     * Export MDOs language-specific text pool to filesystem below given source path.
     * @param mdo MainDevelopmentObject to save
     * @param state LanguageState specifying language whose TextPool to save to filesystem
     * @param String sourcePath source path used to export MDO to
     * @throws SaveException if TextPool couldn't be exported to filesystem
     */
    public void exportXLFToFilesystem(MainDevelopmentObject mdo, LanguageState state, String sourcePath) throws SaveException
    {
        String mdoPath = buildMDOPath(sourcePath, mdo.getPackage(), mdo.getName(), (MDOEnum)((DevelopmentObjectProxy)mdo).getDevelopmentObjectEnum());
        LanguageMarshaller marshaller = PersistenceService.getInstance(mdo.getMetamodel()).getLanguageMarshaller(mdo.getRoot());
        // The XLF path is derived from the export location, not from the MDO's current absolute
        // path.
        marshaller.marshal(mdo, TextPoolProxy.getAbsolutePath(state.getLanguage(), mdoPath), state);
    }

    /**
     * Export MDOs language-specific text pool to given OutputStreamWriter.
     * @param mdo MainDevelopmentObject to save
     * @param state LanguageState specifying language whose TextPool to save to filesystem
     * @param writer java.io.OutputStreamWriter to export to
     * @throws SaveException if TextPool couldn't be exported to writer
     */
    public void exportXLFToWriter(MainDevelopmentObject mdo, LanguageState state, OutputStreamWriter writer) throws SaveException
    {
        LanguageMarshaller marshaller = PersistenceService.getInstance(mdo.getMetamodel()).getLanguageMarshaller(mdo.getRoot());
        marshaller.marshal(mdo, state, writer);
    }

    /**
     * Load MDO from filesystem.
     * @param Root root Root of MDO to load
     * @param String path absolute path of MDO to load
     * @throws LoadException
     */
    public DevelopmentObjectState loadMDO(Root root, String path) throws LoadException
    {
        return PersistenceService.getInstance(root.getMetamodel()).getUnmarshaller(root).unmarshal(path);
    }

    /**
     * Load MDOs language-specific text pool from filesystem.
     * @param MainDevelopmentObject mdo MDO to load XLF for
     * @param String language language of which to load XLF file
     * @throws LoadException
     * @return state loaded state of MDO's text pool for given language
     */
    public LanguageState loadXLF(MainDevelopmentObject mdo, String language) throws LoadException
    {
        LanguageUnmarshaller unmarshaller = PersistenceService.getInstance(mdo.getMetamodel()).getLanguageUnmarshaller(mdo.getRoot());
        return unmarshaller.unmarshal(mdo, language);
    }

    /**
     * Persist MDO to given OutputStreamWriter.
     * @param mdo MainDevelopmentObject to save
     * @param writer OutputStreamWriter to persist to
     * @throws SaveException if saving MDO failed
     */
    public void saveMDO(MainDevelopmentObject mdo, OutputStreamWriter writer) throws SaveException
    {
        PersistenceService.getInstance(mdo.getMetamodel()).getMarshaller(mdo.getRoot()).marshal(((DevelopmentObjectProxy)mdo)._getState(), writer);
    }

    /**
     * Persist given MDO to filesystem.
     * @param mdo MainDevelopmentObject to persist
     * @throws SaveException if saving MDO to filesystem failed
     */
    public void saveMDO(MainDevelopmentObject mdo) throws SaveException
    {
        PersistenceService.getInstance(mdo.getMetamodel()).getMarshaller(mdo.getRoot()).marshal(((DevelopmentObjectProxy)mdo)._getState(), mdo.getAbsolutePath());
    }

    /**
     * Persist specified language-specific text pool to OutputStreamWriter.
     * @param mdo MainDevelopmentObject to save
     * @param state LanguageState specifying language whose TextPool to save to filesystem
     * @param writer OutputStreamWriter to persist to
     * @throws SaveException if saving LanguageState failed
     */
    public void saveXLF(MainDevelopmentObject mdo, LanguageState state, OutputStreamWriter writer) throws SaveException
    {
        LanguageMarshaller marshaller = PersistenceService.getInstance(mdo.getMetamodel()).getLanguageMarshaller(mdo.getRoot());
        marshaller.marshal(mdo, state, writer);
    }

    /**
     * Persist specified language-specific text pool to filesystem.
     * @param mdo MainDevelopmentObject to save
     * @param state LanguageState specifying language whose TextPool to save to filesystem
     * @throws SaveException if saving LanguageState failed
     */
    public void saveXLF(MainDevelopmentObject mdo, LanguageState state) throws SaveException
    {
        LanguageMarshaller marshaller = PersistenceService.getInstance(mdo.getMetamodel()).getLanguageMarshaller(mdo.getRoot());
        marshaller.marshal(mdo, mdo.getTextPool().getAbsolutePath(state.getLanguage()), state);
    }
}
