package com.sap.ide.metamodel.core.repository;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;

import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * This class represents a source control repository object.
 * Source control repository objects are used to group MDOs that belong together.
 */
public class MMRepositoryObject {

    private Metamodel mMetamodel;
    private String mType;
    private String mName;
    private IProject mProject;
    private String mProjectName;
    /**
     * Holds MDOs in insertion order; merging keeps it free of duplicates by equals.
     */
    private ArrayList mMDOs; // <MainDevelopmentObject>
    private ArrayList mAdditionalFiles; // <IFile>

    /**
     * Constructs an MMRepositoryObject
     *
     * @param context The Metamodel the object refers to
     * @param type The object type as defined in the MM definition
     * @param name The object name
     * @param includesAllLanguageFiles Whether all language files are included; currently not evaluated
     */
    public MMRepositoryObject(Metamodel context, String type, String name, boolean includesAllLanguageFiles) {
        mMetamodel = context;
        mType = type;
        mName = name;
        mMDOs = new ArrayList();
        mAdditionalFiles = new ArrayList();

        // The workspace project is looked up by the metamodel's name, so both must match for file
        // lookups to resolve.
        mProjectName = context.getName();
        mProject = ResourcesPlugin.getWorkspace().getRoot().getProject(mProjectName);
    }

    public Metamodel getMetamodel() {
        return mMetamodel;
    } // getMetamodel

    public String getType() {
        return mType;
    } // getType

    public String getName() {
        return mName;
    } // getName


    /**
     * Adds the specified MDO into the object
     *
     * @param mdo The MDO
     */
    public void addMDO(MainDevelopmentObject mdo) {
        // Objects from an archive have no workspace file; they are reported and not added.
        if (((DevelopmentObject)mdo).originatesInArchive()) {
            String lMessage = new StringBuffer()
                    .append("MDO is part of an archive! ")
                    .append(mdo.getAbsolutePath())
                    .toString();
            MetamodelCoreEclipsePlugin.internalError(getClass(), "addMDO", lMessage, null, false);
            return;
        }
        mMDOs.add(mdo);
    } // addMDO

    public int getMDOCount() {
        return mMDOs.size();
    } // getMDOCount

    /**
     * Adds an additional file into the object
     *
     * @param path The project based location of the additional file
     */
    public void addAdditionalFile(IPath path) {
        // The path is resolved relative to this object's project.
        IFile file = mProject.getFile(path);
        if (file != null) {
            mAdditionalFiles.add(file);
        }
    } // addAdditionalFile

    public int getAdditionalFileCount() {
        return mAdditionalFiles.size();
    } // getAdditionalFileCount

    public MainDevelopmentObject getMDO(int index) {
        return (MainDevelopmentObject)mMDOs.get(index);
    }

    public IFile getMDOFile(int index) {
        // The file or folder corresponding to the represented MDO
        MainDevelopmentObject mdo = (MainDevelopmentObject)mMDOs.get(index);
        return getFile(mdo.getAbsolutePath());
    }

    public IFile getAdditionalFile(int index) {
        return (IFile)mAdditionalFiles.get(index);
    } // getAdditionalFile

    private ArrayList getLanguageFiles() {
        // Get all language files of the contained MDOs
        ArrayList languageFiles = new ArrayList(); // <of IFile>
        for (int i=0; i<mMDOs.size(); i++) {
            MainDevelopmentObject mdo = (MainDevelopmentObject)mMDOs.get(i);
            // Collects one text pool file per MDO, for the locale passed here.
            addLanguageFile (mdo, "", languageFiles);
        }
        return languageFiles;
    }

    private void addLanguageFile(MainDevelopmentObject mdo, String locale, ArrayList fileList) {
        String path = mdo.getTextPool().getAbsolutePath(locale);
        IFile file = getFile(path);
        if (file != null) {
            fileList.add(file);
        }
    } // addLanguageFile

    /**
     * Converts an absolute file system path into a project file by stripping the segments it
     * shares with the project location.
     */
    private IFile getFile(String absolutePath) {
        IPath path = new Path (absolutePath);
        IPath location = mProject.getLocation();
        int matching = path.matchingFirstSegments(location);
        // Example: path /ws/proj/src/a.x with location /ws/proj shares 2 segments, giving src/a.x
        // in the project. With no shared segment the error is logged and null returned.
        if (matching > 0) {
            IPath lreaPath = path.removeFirstSegments(matching);
            return mProject.getFile(lreaPath);
        } else {
            String lMessage = new StringBuffer().
                append("nrOfMatchingSegments == 0")
                .append(" path = ")
                .append(path)
                .append(" location = ")
                .append(location)
                .toString();
            MetamodelCoreEclipsePlugin.internalError(getClass(), "getFile", lMessage, null, false);
            return null;
        }
    } // getFile


    /**
     * Result order is additional files, language files, then MDO files. Files that cannot be
     * resolved are left out, and a file found in more than one group is not de-duplicated.
     */
    public IFile[] getFiles() {
        ArrayList files = new ArrayList();
        files.addAll(mAdditionalFiles);
        files.addAll(getLanguageFiles());
        for (int i=0; i<mMDOs.size(); i++) {
            MainDevelopmentObject mdo = (MainDevelopmentObject)mMDOs.get(i);
            IFile file = getFile(mdo.getAbsolutePath());
            if (file != null) {
                files.add(file);
            }
        }

        return (IFile[])files.toArray(new IFile[0]);
    } // getFiles

    /**
     * The repository object of the metamodel services, which work on file system paths, as an
     * object of the Eclipse project.
     */
    public static MMRepositoryObject valueOf(com.sap.ide.mmservices.core.repository.MMRepositoryObject object) {
        MMRepositoryObject result = new MMRepositoryObject(object.getMetamodel(), object.getType(), object.getName(), false);
        MainDevelopmentObject[] mdos = object.getMDOs();
        for (int i = 0; i < mdos.length; i++) {
            result.addMDO(mdos[i]);
        }
        java.util.List ownFiles = java.util.Arrays.asList(result.getFiles());
        java.io.File[] files = object.getFiles();
        for (int i = 0; i < files.length; i++) {
            IFile file = result.getFile(files[i].getAbsolutePath());
            if (file != null && !ownFiles.contains(file) && !result.mAdditionalFiles.contains(file)) {
                result.mAdditionalFiles.add(file);
            }
        }
        return result;
    }

    /**
     * @return the file system location of the object's project, as the metamodel services take it
     */
    public static String getProjectLocation(com.sap.ide.metamodel.general.MetamodelObject object) {
        return ResourcesPlugin.getWorkspace().getRoot().getProject(object.getMetamodel().getName()).getLocation().toOSString();
    }

    public static boolean coverSameRepositoryObject(MMRepositoryObject repositoryObject1, MMRepositoryObject repositoryObject2) {
        // Metamodels are compared by identity; type and name are compared by equals.
        if (repositoryObject1.mMetamodel != repositoryObject2.mMetamodel) {
            return false;
        }

        return repositoryObject1.mType.equals(repositoryObject2.mType)
        &&
        repositoryObject1.mName.equals(repositoryObject2.mName);
    } // coverSameRepositoryObject

    // This enables support for one repository object potentially covering several MDOs (which then first need to be fused) 
    public void mergeRepositoryObject(MMRepositoryObject mmRepositoryObject2) {
        // Merge additional files
        int ac = mmRepositoryObject2.mAdditionalFiles.size();
        // Appends only files not already present, so merging the same object twice adds nothing
        // new.
        for (int i=0; i<ac; i++) {
            IFile file = (IFile)mmRepositoryObject2.mAdditionalFiles.get(i);
            if (!containsAdditionalFile(file))
                mAdditionalFiles.add(file);
        }

        // Merge MDOs
        ac = mmRepositoryObject2.mMDOs.size();
        // Appends only MDOs not already contained, keeping the existing order first.
        for (int i=0; i<ac; i++) {
            MainDevelopmentObject mdo = (MainDevelopmentObject)mmRepositoryObject2.mMDOs.get(i);
            if (!containsMDO(mdo))
                mMDOs.add(mdo);
        }
    } // mergeRepositoryObject


    public boolean containsAdditionalFile(IFile file) {
        int ac = mAdditionalFiles.size();
        for (int i=0; i<ac; i++) {
            IFile lf = (IFile)mAdditionalFiles.get(i);
            // Compared by equals, so two handles for the same resource count as one.
            if (lf.equals(file))
                return true;
        }
        return false;
    }

    public boolean containsMDO(MainDevelopmentObject mdo) {
        return mMDOs.contains(mdo);
    }
}
