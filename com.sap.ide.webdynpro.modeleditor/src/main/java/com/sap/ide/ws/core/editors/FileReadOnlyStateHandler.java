package com.sap.ide.ws.core.editors;

import com.sap.ide.metamodel.core.plugin.DtrHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Makes a read-only file writable: by a check-out through the workspace's edit validation when its
 * project is under DTR source control, else by clearing the read-only flag.
 */
public class FileReadOnlyStateHandler {

    private final IFile mFile;

    public FileReadOnlyStateHandler(IFile file) {
        mFile = file;
    }

    public boolean isReadOnly() {
        return mFile.isReadOnly();
    }

    public boolean isDtrRelevant() {
        return DtrHelper.isProjectUnderSourceControl(mFile.getProject());
    }

    /**
     * Asks the repository provider to check the file out; true when it is writable afterwards.
     */
    public boolean checkOutFromDtr() {
        // The null context means no shell is given for dialogs. An OK status alone is not enough,
        // because the file must also be writable afterwards.
        return ResourcesPlugin.getWorkspace().validateEdit(new IFile[] { mFile }, null).isOK() && !mFile.isReadOnly();
    }

    public boolean changeFileReadOnlyFlag() {
        ResourceAttributes attributes = mFile.getResourceAttributes();
        // The attributes are null, for example, when the file does not exist. Then the file is
        // left as it is and false is returned.
        if (attributes == null) {
            return false;
        }
        attributes.setReadOnly(false);
        try {
            mFile.setResourceAttributes(attributes);
        } catch (CoreException e) {
            return false;
        }
        // True only when the file is really writable after the change.
        return !mFile.isReadOnly();
    }
}
