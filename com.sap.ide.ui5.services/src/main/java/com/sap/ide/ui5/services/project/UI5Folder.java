package com.sap.ide.ui5.services.project;

import com.sap.ide.ui5.services.project.interfaces.IUI5Folder;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * A named subfolder that is kept consistent between the file system and the workspace resource
 * tree.
 */
public class UI5Folder implements IUI5Folder
{
    private IFolder mFolder;
    private final String mName;

    public UI5Folder(String name)
    {
        mName = name;
    }

    @Override
    public void setParent( IContainer parentFolder )
        throws CoreException
    {
        // This must run before any other method, because they all dereference mFolder.
        mFolder = getSubFolder( parentFolder );
        if (!folderExistsOnHardDisk()) // does not exist on hard disk so must be also created in EFS
        {
            if (folderExistsInEFS())
            {
                // folder was deleted on hard disk, therefore the EFS information must also be 
                // set to deleted
                mFolder.refreshLocal( IResource.DEPTH_INFINITE, null );                
            }
            // The force flag lets creation go ahead even if the workspace is out of sync with the
            // disk.
            mFolder.create( true, true, null );
        }
        else // exists on harddisk
        {
            if (!folderExistsInEFS()) // not yet known in EFS
            {
                // must be also added in EFS file structure
                parentFolder.refreshLocal( IResource.DEPTH_INFINITE, null );                
            }
        }
    }

    public boolean folderExistsInEFS()
    {
        return mFolder.exists();
    }
    
    public boolean folderExistsOnHardDisk()
    {
        // getLocation can return null, for example for a folder in a project with no local
        // location, and this call would then throw.
        return mFolder.getLocation().toFile().exists();
    }

    public IFolder getSubFolder( IContainer parentFolder )
    {
        IPath folderPath = new Path( mName );
        return parentFolder.getFolder( folderPath );
    }

    @Override
    public IFolder folder()
    {
        return mFolder;
    }

    @Override
    public void setParent( IUI5Folder ui5Folder )
        throws CoreException
    {
        setParent( ui5Folder.folder() );
    }

    @Override
    public void markAsDerived()
        throws CoreException
    {
        mFolder.setDerived( true );
    }

    public String getPath()
    {
        return mFolder.getFullPath().toOSString();
    }
}
