package com.sap.ide.metamodel.core.service;

import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOLocation;
import com.sap.ide.metamodel.general.MDOLocator;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.i18n.I18NService;
import com.sap.ide.metamodel.general.service.FileSystemService;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ArchiveManager implements MDOLocator {
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.core.service.ArchiveManager");
    private static final Category sCategoryArchiveAccess = Category.getCategory("/MetamodelCore/ArchiveAccess");


    public ArchiveManager(FileSystemService pFilesystemService) {
        mFilesystemService = pFilesystemService;
    }

    /**
     * Appends the file extension of every MDO type of the root to mExtensions, then rescans each
     * archive already added so it picks up entries of the new types; archives added later scan
     * with the widened string in addArchive. pRoot must be a RootImpl for the cast to succeed.
     * Example: starting from ".xlf", a root with extensions "view" and "model" yields
     * ".xlf.view.model".
     */
    public void registerRoot(Root pRoot) {
        ArrayList lEnums = ((RootImpl) pRoot)._getMDOEnums();

        for (int i = 0; i < lEnums.size(); ++i) {
            mExtensions = mExtensions + "." + ((MDOEnum) lEnums.get(i)).getFileExtension();
        }

        Iterator it = mArchivesOrdered.iterator();

        while (it.hasNext()) {
            Archive lArchive = (Archive) it.next();
            lArchive.scan(mExtensions);
        }
    }

    public void addArchive(String pArchivePath) {
        addArchive(pArchivePath, "");
    }

    /**
     * Registers an archive and scans it at once. A path the file system service reports as
     * missing, or one whose key is already present, is logged and ignored, so one file added under
     * different spellings is kept once. pRootFolder limits scanning to entries under that folder;
     * "" means the whole archive.
     */
    public void addArchive(String pArchivePath, String pRootFolder) {
        String method = "addArchive()";

        if (!mFilesystemService.fileExists(pArchivePath)) {
            if (sLocation.beError()) {
                sCategoryArchiveAccess.errorT(sLocation, method, "invalid path to archive: " + pArchivePath);
            }

            return;
        }

        String lArchiveKey = getArchiveKeyFromPath(pArchivePath).toLowerCase(Locale.ENGLISH);

        if (mArchives.containsKey(lArchiveKey)) {
            if (sLocation.beError()) {
                sCategoryArchiveAccess.errorT(sLocation, method, "archive already added: " + pArchivePath);
            }

            return;
        }

        Archive lArchive = new Archive(pArchivePath, pRootFolder);
        // Both collections change together: the map serves lookup by key, the list keeps addition
        // order, which decides which archive wins when several contain the same name.
        mArchives.put(lArchiveKey, lArchive);
        mArchivesOrdered.add(lArchive);

        if (sLocation.beInfo()) {
            sCategoryArchiveAccess.infoT(sLocation, method, "adding archive " + pArchivePath);
        }

        lArchive.scan(mExtensions);
    }

    /**
     * Returns the paths as given to addArchive, in addition order; an empty array when none are
     * registered.
     */
    public String[] getArchives() {
        String[] lResult = new String[mArchivesOrdered.size()];
        int i = 0;
        Iterator it = mArchivesOrdered.iterator();

        while (it.hasNext()) {
            Archive lArchive = (Archive) it.next();
            lResult[i] = lArchive.getPath();
            ++i;
        }

        return lResult;
    }

    public void removeArchive(String pArchivePath) {
        String method = "removeArchive()";
        String lArchiveKey = getArchiveKeyFromPath(pArchivePath).toLowerCase(Locale.ENGLISH);

        if (!mArchives.containsKey(lArchiveKey)) {
            if (sLocation.beError()) {
                sCategoryArchiveAccess.errorT(sLocation, method, "attempt to remove non-existing archive: " + pArchivePath);
            }

            return;
        }

        // The list entry is found through the map's Archive object, so this lookup must happen
        // before the key is removed from the map.
        mArchivesOrdered.remove(mArchives.get(lArchiveKey));
        mArchives.remove(lArchiveKey);

        if (sLocation.beInfo()) {
            sCategoryArchiveAccess.infoT(sLocation, method, "removing archive " + pArchivePath);
        }
    }

    public void removeAllArchives() {
        mArchivesOrdered.clear();
        mArchives.clear();
    }

    /**
     * Re-reads the archive's entries with the current extension string, replacing its previous
     * content; an unknown archive is logged and ignored.
     */
    public void rescanArchive(String pArchivePath) {
        String method = "rescanArchive()";
        String lArchiveKey = getArchiveKeyFromPath(pArchivePath).toLowerCase(Locale.ENGLISH);

        if (!mArchives.containsKey(lArchiveKey)) {
            if (sLocation.beError()) {
                sCategoryArchiveAccess.errorT(sLocation, method, "attempt to rescan non-existing archive: " + pArchivePath);
            }

            return;
        }

        Archive lArchive = (Archive) mArchives.get(lArchiveKey);

        if (sLocation.beInfo()) {
            sCategoryArchiveAccess.infoT(sLocation, method, "rescanning archive " + lArchive.getPath());
        }

        lArchive.scan(mExtensions);
    }

    public void rescanArchives() {
        String method = "rescanArchives()";
        Iterator it = mArchivesOrdered.iterator();

        while (it.hasNext()) {
            Archive lArchive = (Archive) it.next();

            if (sLocation.beInfo()) {
                sCategoryArchiveAccess.infoT(sLocation, method, "rescanning archive " + lArchive.getPath());
            }

            lArchive.scan(mExtensions);
        }
    }

    /**
     * Concatenates each archive's matches for the package in addition order; an object present in
     * two archives appears twice.
     */
    public MDOPath[] getMDOPaths(String pPackageName, MDOEnum pMDO) {
        ArrayList lResult = new ArrayList();
        Iterator it = mArchivesOrdered.iterator();

        while (it.hasNext()) {
            lResult.addAll(((Archive) it.next()).getMDOPaths(pPackageName, pMDO));
        }

        return (MDOPath[]) lResult.toArray(new MDOPath[0]);
    }

    public MDOLocation[] getMDOLocations(MDOEnum pMDO) {
        ArrayList lResult = new ArrayList();
        Iterator it = mArchivesOrdered.iterator();

        while (it.hasNext()) {
            lResult.addAll(((Archive) it.next()).getMDOLocations(pMDO));
        }

        return (MDOLocation[]) lResult.toArray(new MDOLocation[0]);
    }

    /**
     * Builds the entry name relative to an archive's root folder, e.g. package "a.b", name "Foo",
     * extension "view" gives "a/b/Foo.view", and an empty package gives "Foo.view". The first
     * archive in addition order that holds it, compared without case, supplies the URI; null when
     * none does.
     */
    public MDOPath getMDOPath(String pPackage, String pName, MDOEnum pMDO) {
        StringBuilder buf = new StringBuilder();

        if (!pPackage.equals("")) {
            buf.append(pPackage.replace('.', '/'));
            buf.append('/');
        }

        buf.append(pName);
        buf.append('.');
        buf.append(pMDO.getFileExtension());
        Iterator it = mArchivesOrdered.iterator();

        while (it.hasNext()) {
            String lUri = ((Archive) it.next()).getUri(buf.toString());

            if (lUri != null) {
                return new MDOPath(lUri, true);
            }
        }

        return null;
    }

    /**
     * Archives have no source folder, so both source path variants log an error and always throw
     * UnsupportedOperationException.
     */
    public String getSourcePath() {
        String method = "getSourcePath()";

        if (sLocation.beError()) {
            sCategoryArchiveAccess.errorT(sLocation, method, "unsupported operation");
        }

        throw new UnsupportedOperationException();
    }

    public String getSourcePath(SourcePathIdentifier pSourcePathIdentifier) {
        String method = "getSourcePath(SourcePathIdentifier)";

        if (sLocation.beError()) {
            sCategoryArchiveAccess.errorT(sLocation, method, "unsupported operation");
        }

        throw new UnsupportedOperationException();
    }

    /**
     * Archive-based objects report no translation folder; null is always returned.
     */
    public String getTranslationFolder(MainDevelopmentObject mdo) {
        return null;
    }

    /**
     * Pairs a stream with the JarFile it was opened from, so the caller can close the JarFile once
     * the stream has been read; getJarHandles closes neither.
     */
    public class JarHandles {
        public JarFile jarFile;
        public InputStream inputStream;

        public JarHandles(JarFile jarFile, InputStream inputStream) {
            this.jarFile = jarFile;
            this.inputStream = inputStream;
        }
    }

    /**
     * Takes the entry name after the last '!' (character 33), then asks each archive in addition
     * order for it; the name is the full name inside the JAR, root folder included, matched
     * without case. A fresh JarFile is opened for the first hit and handed to the caller, who then
     * owns both handles. An IOException is logged and the search moves to the next archive; null
     * when nothing yields a stream or the URI has no '!'.
     */
    public JarHandles getJarHandles(String pJarUri) {
        String method = "getJarEntryInputStream()";
        int lPos = pJarUri.lastIndexOf(33);

        if ((lPos != -1) && (pJarUri.length() > lPos)) {
            String lEntryName = pJarUri.substring(lPos + 2);
            Iterator it = mArchivesOrdered.iterator();

            while (it.hasNext()) {
                Archive lArchive = (Archive) it.next();
                JarEntry lJarEntry = lArchive.getJarEntry(lEntryName);

                if (lJarEntry != null) {
                    try {
                        JarFile jarFile = new JarFile(lArchive.getPath());
                        InputStream lStream = jarFile.getInputStream(lJarEntry);

                        if (sLocation.beInfo()) {
                            sCategoryArchiveAccess.infoT(sLocation, method, "acquired input stream for " + pJarUri);
                        }

                        return new JarHandles(jarFile, lStream);
                    }
                    catch (IOException ex) {
                        if (sLocation.beError()) {
                            sCategoryArchiveAccess.errorT(sLocation, method, "error acquiring input stream for " + pJarUri + ": " + ex.getMessage());
                        }
                    }
                }
            }

            return null;
        }

        return null;
    }

    /**
     * Unlike the entry lookups, this resolves the archive named in the URI via its key and asks
     * only that archive, passing the part after "!/" as the entry name without extension. An
     * unregistered archive or a URI without '!' is logged and yields an empty array.
     */
    public String[] getAvailableLanguages(String pFileUri) {
        String method = "getAvailableLanguages()";
        int lPos = pFileUri.lastIndexOf(33);

        if ((lPos != -1) && (pFileUri.length() > lPos)) {
            String lArchiveKey = getArchiveKeyFromUri(pFileUri);
            Archive lArchive = (Archive) mArchives.get(lArchiveKey);

            if (lArchive == null) {
                if (sLocation.beError()) {
                    sCategoryArchiveAccess.errorT(sLocation, method, "archive not registered: " + pFileUri);
                }

                return new String[0];
            }
            else {
                return (String[]) lArchive.getAvailableLanguages(pFileUri.substring(lPos + 2)).toArray(new String[0]);
            }
        }
        else {
            if (sLocation.beError()) {
                sCategoryArchiveAccess.errorT(sLocation, method, "invalid jar uri: " + pFileUri);
            }

            return new String[0];
        }
    }

    /**
     * Normalises a path into a map key: absolute form, '/' separators, lower case. E.g.
     * "lib\X.jar" resolved against working directory "C:\w" gives "c:/w/lib/x.jar", so spellings
     * of one file differing in case, separators or relative form share one key.
     */
    private String getArchiveKeyFromPath(String pArchivePath) {
        return (new File(pArchivePath)).getAbsolutePath().replace('\\', '/').toLowerCase(Locale.ENGLISH);
    }

    private String getArchiveKeyFromUri(String pJarUri) {
        return getArchiveKeyFromPath(pJarUri.substring(12, pJarUri.lastIndexOf(33)));
    }

    /**
     * Returns the time stored in the first matching archive entry (JarEntry.getTime, -1 if the
     * entry has none), or -1 when no archive has the entry or the URI has no '!'.
     */
    public long getLastModified(String pJarUri) {
        int lPos = pJarUri.lastIndexOf(33);

        if ((lPos != -1) && (pJarUri.length() > lPos)) {
            String lEntryName = pJarUri.substring(lPos + 2);
            Iterator it = mArchivesOrdered.iterator();

            while (it.hasNext()) {
                Archive lArchive = (Archive) it.next();
                JarEntry lJarEntry = lArchive.getJarEntry(lEntryName);

                if (lJarEntry != null) {
                    return lJarEntry.getTime();
                }
            }

            return -1L;
        }

        return -1L;
    }

    private FileSystemService mFilesystemService;
    /**
     * Archives keyed by getArchiveKeyFromPath; add, remove and removeAll keep it holding the same
     * Archive objects as mArchivesOrdered.
     */
    private HashMap mArchives = new HashMap();
    private ArrayList mArchivesOrdered = new ArrayList();
    /**
     * Extensions scanned for, each preceded by '.', starting with ".xlf" so translation files are
     * indexed; scan matches by substring search.
     */
    private String mExtensions = ".xlf";

    /**
     * One registered JAR: its path, a normalised root folder prefix, and mContent, the scan result
     * mapping lowercased entry names to JarEntry objects whose names keep the original case.
     */
    private class Archive {
        private final Location sLocation = Location.getLocation("com.sap.ide.metamodel.core.service.ArchiveManager.$Archive");
        private final Category sCategoryArchiveAccess = Category.getCategory("/MetamodelCore/ArchiveAccess");
        private String mPath;
        private String mRootFolder = "";
        private HashMap mContent = new HashMap();

        Archive(String pPath) {
            this(pPath, "");
        }

        /**
         * Normalises the root folder to a lowercase relative prefix ending in '/'. E.g. "
         * \Web\Content " becomes "web/content/"; an empty root folder stays "" and matches every
         * entry.
         */
        Archive(String pPath, String pRootFolder) {
            mPath = pPath;

            if (!pRootFolder.equals("")) {
                mRootFolder = pRootFolder.trim().replace('\\', '/').toLowerCase(Locale.ENGLISH);

                if (mRootFolder.startsWith("/")) {
                    mRootFolder = mRootFolder.substring(1);
                }

                if (!mRootFolder.endsWith("/")) {
                    mRootFolder = mRootFolder + "/";
                }
            }
        }

        public String getPath() {
            return mPath;
        }

        /**
         * Reopens the JAR on every call. If opening fails the error is logged and the previous
         * content is kept; otherwise content is cleared and refilled, so entries removed from the
         * JAR disappear.
         */
        public void scan(String pExtensions) {
            String method = "$Archive.scan()";
            JarFile lJar = null;

            try {
                lJar = new JarFile(mPath);
            }
            catch (IOException ex) {
                if (sLocation.beError()) {
                    sCategoryArchiveAccess.errorT(sLocation, method, "error opening archive " + mPath + ": " + ex.getMessage());
                }

                return;
            }

            mContent.clear();

            for (Enumeration lEntries = lJar.entries(); lEntries.hasMoreElements(); ) {
                JarEntry lEntry = (JarEntry) lEntries.nextElement();

                if (!lEntry.isDirectory()) {
                    String lName = lEntry.getName();

                    if (lName.startsWith(mRootFolder)) {
                        // The extension runs from the last '.' (character 46), e.g.
                        // "web/a/Foo.view" gives ".view", and the entry is kept when that text
                        // occurs anywhere in pExtensions.
                        if (lName.lastIndexOf(46) != -1) {
                            String lExtension = lName.substring(lName.lastIndexOf(46));

                            if (pExtensions.indexOf(lExtension) != -1) {
                                String lKey = lName;
                                // Lowercased keys give case-insensitive lookup; the stored
                                // JarEntry keeps the original name that goes into URIs.
                                mContent.put(lKey.toLowerCase(Locale.ENGLISH), lEntry);

                                if (sLocation.beInfo()) {
                                    sCategoryArchiveAccess.infoT(sLocation, method, "added to archive content: " + lKey);
                                }
                            }
                        }
                    }
                }
            }

            try {
                lJar.close();
            }
            catch (IOException ex) {
                if (sLocation.beError()) {
                    sCategoryArchiveAccess.errorT(sLocation, method, "error closing archive " + mPath + ": " + ex.getMessage());
                }
            }
        }

        /**
         * pName is relative to the root folder, so the prefix is added before lookup.
         */
        public String getUri(String pName) {
            return getUriInternal(mRootFolder + pName);
        }

        private String getUriInternal(String pKey) {
            JarEntry lEntry = (JarEntry) mContent.get(pKey.toLowerCase(Locale.ENGLISH));

            if (lEntry == null) {
                return null;
            }
            else {
                // The URI keeps the archive path as given to addArchive and the entry's original
                // case; getArchiveKeyFromUri and the '!' splits in the outer class rely on this
                // layout.
                return "jar:file:///" + mPath + "!/" + lEntry.getName();
            }
        }

        /**
         * Looks up a full entry name, root folder included, ignoring case; null when the scan did
         * not keep it.
         */
        public JarEntry getJarEntry(String pName) {
            return (JarEntry) mContent.get(pName.toLowerCase(Locale.ENGLISH));
        }

        /**
         * Keeps only entries directly in the package folder: the last '/' must be the last
         * character of the start pattern. With root "web/" and package "a.b" the pattern is
         * "web/a/b/"; "web/a/b/foo.view" has its last '/' at index 7 = 8 - 1 and is kept,
         * "web/a/b/c/foo.view" is not. With empty root and package the pattern is "" and only
         * entries with no '/' pass, as both sides are then -1.
         */
        public ArrayList getMDOPaths(String pPackageName, MDOEnum pMDO) {
            ArrayList lResult = new ArrayList();
            String lStartPattern = mRootFolder;

            if (pPackageName.length() > 0) {
                lStartPattern = lStartPattern + (pPackageName.replace('.', '/') + "/").toLowerCase(Locale.ENGLISH);
            }

            String lEndPattern = ("." + pMDO.getFileExtension()).toLowerCase(Locale.ENGLISH);
            Iterator it = mContent.keySet().iterator();

            while (it.hasNext()) {
                String lEntryName = (String) it.next();

                if (lEntryName.startsWith(lStartPattern)) {
                    if (lEntryName.endsWith(lEndPattern)) {
                        if (lEntryName.lastIndexOf(47) == (lStartPattern.length() - 1)) {
                            lResult.add(new MDOPath(getUriInternal(lEntryName), true));
                        }
                    }
                }
            }

            return lResult;
        }

        /**
         * The package is the path between root folder and last '/', slashes turned into dots; e.g.
         * root "web/" and entry "web/a/b/foo.view" give substring(4, 7) = "a/b", i.e. "a.b". Keys
         * are lowercased, so the package is too.
         */
        public ArrayList getMDOLocations(MDOEnum pMDO) {
            ArrayList lResult = new ArrayList();
            String lEndPattern = ("." + pMDO.getFileExtension()).toLowerCase(Locale.ENGLISH);
            Iterator it = mContent.keySet().iterator();

            while (it.hasNext()) {
                String lEntryName = (String) it.next();

                if (lEntryName.startsWith(mRootFolder)) {
                    if (lEntryName.endsWith(lEndPattern)) {
                        String lPackage = "";

                        // entries directly in the root folder have no package
                        if (lEntryName.lastIndexOf(47) > mRootFolder.length()) {
                            lPackage = lEntryName.substring(mRootFolder.length(), lEntryName.lastIndexOf(47)).replace('/', '.');
                        }

                        lResult.add(new MDOLocation(getUriInternal(lEntryName), lPackage, true));
                    }
                }
            }

            return lResult;
        }

        /**
         * Collects translation languages for an entry name without extension, e.g. "p/foo".
         * "p/foo.xlf" adds "" for the default; "p/foo_de.xlf" adds "de". The language suffix is
         * searched right after the given entry name.
         */
        public ArrayList getAvailableLanguages(String pEntryName) {
            ArrayList lResult = new ArrayList();
            String lEndPattern = ".xlf";
            Iterator it = mContent.keySet().iterator();

            while (it.hasNext()) {
                String lEntryName = (String) it.next();

                if (lEntryName.endsWith(lEndPattern)) {
                    // The search for '_' (character 95) starts right after pEntryName; e.g.
                    // "p/foo" has length 5, so in "p/foo_de.xlf" it finds index 5, and the prefix
                    // before it must equal the given name.
                    int lPos1 = pEntryName.length() - 1;
                    int lPos2 = lEntryName.indexOf(95, lPos1 + 1);

                    if (lPos2 == -1) {
                        // mContent keys are lowercase, so both comparisons lowercase the given
                        // name first.
                        if (lEntryName.substring(0, lEntryName.lastIndexOf(46)).equals(pEntryName.toLowerCase(Locale.ENGLISH))) {
                            lResult.add("");
                        }
                    }
                    else if (lEntryName.substring(0, lPos2).equals(pEntryName.toLowerCase(Locale.ENGLISH))) {
                        String lLanguageKey = lEntryName.substring(lPos2 + 1, lEntryName.lastIndexOf(46));

                        // Keys longer than two characters get everything after the third character
                        // uppercased: "zh_tw" from "p/foo_zh_tw.xlf" becomes "zh_TW". Only keys
                        // I18NService accepts are returned.
                        if (lLanguageKey.length() > 2) {
                            lLanguageKey = lLanguageKey.substring(0, 3) + lLanguageKey.substring(3).toUpperCase(Locale.ENGLISH);
                        }

                        if (I18NService.getInstance().isLanguageValid(lLanguageKey)) {
                            lResult.add(lLanguageKey);
                        }
                    }
                }
            }

            return lResult;
        }
    }
}
