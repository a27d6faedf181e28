/*
 * Holds one proxy definition in memory and mirrors it to a properties file: commitChanges writes
 * package, name, deployable flag and the numbered file entries, rollbackChanges reads the flag and
 * entries back, and delete removes the file and drops the definition from its PRXRoot. Whether it
 * is new or read-only comes from the file on disk at the moment of the call, while the deleted
 * state is a flag held here.
 */
package com.sap.ide.metamodel.wsproxy;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.util.MainDevelopmentObjectImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The definition of a generated web-service proxy: package, name, deployable flag and the files
 * generated for it. It is kept in the file "&lt;name&gt;.wsproxy" of its package folder below the
 * metamodel's source path, written on commitChanges and removed on delete.
 */
public class ProxyDefinition extends MainDevelopmentObjectImpl implements MetamodelDocument {

    public static final String FILE_EXTENSION = ".wsproxy";

    /** Generated files whose name starts with this are the logical port files. */
    private static final String LOGICAL_PORTS_PREFIX = "lports";

    private final PRXRoot mRoot;
    private final String mPackage;
    private final String mName;
    private final File mDefinitionFile;
    private boolean mDeployable = true;
    /**
     * Replaced as a whole by setFiles and rollbackChanges; getFiles and getLogicalPorts copy it
     * into new arrays but hand out the same AbstractFile objects.
     */
    private List mFiles = new ArrayList();
    private boolean mDeleted;

    ProxyDefinition(PRXRoot root, String proxyPackage, String name, String sourcePath) {
        mRoot = root;
        mPackage = proxyPackage;
        mName = name;
        // The package's dots become folders: source path src, package a.b and name Stock give
        // src/a/b/Stock.wsproxy.
        mDefinitionFile = new File(new File(sourcePath, proxyPackage.replace('.', File.separatorChar)), name + FILE_EXTENSION);
    }

    public String getName() {
        return mName;
    }

    public String getPackage() {
        return mPackage;
    }

    public String getQualifiedName() {
        return mPackage.length() == 0 ? mName : mPackage + "." + mName;
    }

    public Metamodel getMetamodel() {
        return mRoot.getMetamodel();
    }

    public boolean isDeployable() {
        return mDeployable;
    }

    public void setDeployable(boolean deployable) {
        mDeployable = deployable;
    }

    public void setFiles(AbstractFile[] files) {
        mFiles = new ArrayList();
        // The array is copied into a fresh list, so later changes to the caller's array do not
        // reach this definition; a null array throws.
        for (int i = 0; i < files.length; i++) {
            mFiles.add(files[i]);
        }
    }

    public AbstractFile[] getFiles() {
        return (AbstractFile[]) mFiles.toArray(new AbstractFile[mFiles.size()]);
    }

    public AbstractFile[] getLogicalPorts() {
        List logicalPorts = new ArrayList();
        for (int i = 0; i < mFiles.size(); i++) {
            AbstractFile file = (AbstractFile) mFiles.get(i);
            // Case-sensitive prefix test on the file name only, so for example lports.xml counts
            // and its folder plays no part.
            if (file.getFileName().startsWith(LOGICAL_PORTS_PREFIX)) {
                logicalPorts.add(file);
            }
        }
        return (AbstractFile[]) logicalPorts.toArray(new AbstractFile[logicalPorts.size()]);
    }

    public File getDefinitionFile() {
        return mDefinitionFile;
    }

    /**
     * Follows the file on disk, not the deleted flag: after delete this is true again.
     */
    public boolean isNew() {
        return !mDefinitionFile.exists();
    }

    public boolean isDeleted() {
        return mDeleted;
    }

    public boolean isReadOnly() {
        return mDefinitionFile.exists() && !mDefinitionFile.canWrite();
    }

    public boolean canDelete() {
        return !mDeleted && !isReadOnly();
    }

    public void delete() throws DeleteException {
        if (!canDelete()) {
            throw new DeleteException("Proxy definition " + getQualifiedName() + " cannot be deleted");
        }
        // A definition never written has no file; it is still marked deleted and removed from the
        // root.
        if (mDefinitionFile.exists() && !mDefinitionFile.delete()) {
            throw new DeleteException("Failed to delete " + mDefinitionFile);
        }
        mDeleted = true;
        mRoot.removeProxyDefinition(this);
    }

    public CommitResult commitChanges() throws SaveException, DeleteException {
        // A deleted definition writes nothing, so committing after delete does not bring the file
        // back.
        if (mDeleted) {
            return null;
        }
        Properties properties = new Properties();
        properties.setProperty("package", mPackage);
        properties.setProperty("name", mName);
        properties.setProperty("deployable", String.valueOf(mDeployable));
        // Entries are numbered from 0 without gaps, as rollbackChanges stops at the first missing
        // file.N.name; two files give file.0.* and file.1.*. Properties rejects null values, so
        // every name, path and root must be non-null.
        for (int i = 0; i < mFiles.size(); i++) {
            AbstractFile file = (AbstractFile) mFiles.get(i);
            properties.setProperty("file." + i + ".name", file.getFileName());
            properties.setProperty("file." + i + ".path", file.getRelativeLocation());
            properties.setProperty("file." + i + ".root", file.getRootLocation());
        }
        // Creates missing package folders; the stream then replaces any earlier content of the
        // file.
        mDefinitionFile.getParentFile().mkdirs();
        try {
            OutputStream out = new FileOutputStream(mDefinitionFile);
            try {
                properties.store(out, "Web service proxy definition");
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new SaveException("Failed to save " + mDefinitionFile, e);
        }
        return null;
    }

    /**
     * The ticket is not used; both overloads behave the same.
     */
    public CommitResult commitChanges(MetamodelTicket ticketSystem) throws SaveException, DeleteException {
        return commitChanges();
    }

    /**
     * Reads the definition back from its file; a definition never saved keeps its present data.
     */
    public RollbackResult rollbackChanges() throws LoadException {
        // Also reached after delete, as the file is gone then, so the deleted flag stays set.
        if (!mDefinitionFile.exists()) {
            return null;
        }
        // Package and name are not read back; they stay as passed to the constructor.
        Properties properties = new Properties();
        try {
            InputStream in = new FileInputStream(mDefinitionFile);
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new LoadException("Failed to load " + mDefinitionFile, e);
        }
        // A missing key keeps the definition deployable; any value other than true, ignoring case,
        // makes it not deployable.
        mDeployable = Boolean.valueOf(properties.getProperty("deployable", "true")).booleanValue();
        mFiles = new ArrayList();
        for (int i = 0; properties.getProperty("file." + i + ".name") != null; i++) {
            mFiles.add(new AbstractFile(
                properties.getProperty("file." + i + ".name"),
                properties.getProperty("file." + i + ".path"),
                properties.getProperty("file." + i + ".root")));
        }
        mDeleted = false;
        return null;
    }

    public RollbackResult rollbackChanges(MetamodelTicket ticketSystem) throws LoadException {
        return rollbackChanges();
    }
}
