package com.sap.ide.eclipse.component.dcmetadata.model;

import com.sap.ide.eclipse.component.dcmdcommons.model.ActionStatus;
import com.sap.ide.eclipse.component.dcmdcommons.model.IModel;
import com.sap.tc.complib.ComponentReference;
import com.sap.tc.complib.ComponentType;
import com.sap.tc.complib.DCReference;
import com.sap.tc.complib.Dependency;
import com.sap.tc.devconf.DCNodeSyncMode;
import com.sap.tc.devconf.IDCProxy;
import com.sap.tc.devconf.IDevelopmentComponentNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Model of a development component's metadata: general attributes, build plugin, access control
 * list, package and source folders, and dependencies.
 */
public interface IDCModel extends IModel {
	
	/**
	 * Get the alias for the software component with the given name.
	 * 
	 * @param aSCName
	 * @return the alias
	 */
	public String getSCAlias(String aSCName);
	
	/**
	 * Return a reference to DC MD access provider 
	 */
	public IDCProxy getProxy();
	
	/**
	 * Return a reference to DC Definition file
	 */
	public IFile getDCdefFile();
	
	/**
	 * The sync mode is returned as is, without being interpreted here.
	 */
	public DCNodeSyncMode getSyncMode();
	
	//
	// general	
	//

	public String getName();

    public String getVendor();

    public ComponentType getComponentType();

    public DCReference getParentDcComponentRef();

    public String getCaption();

	/**
	 * 
	 * @param aCaption
	 */
	public void setCaption(String aCaption);
    
    public String getDescription();

	/**
	 * 
	 * @param aDescription
	 */
	public void setDescription(String aDescription);
    
    /**
     * The external and internal flags have separate getters and setters, and this interface does
     * not tie one to the other.
     */
    public boolean getExternal();

	/**
	 * 
	 * @param aExternal
	 */
	public void setExternal(boolean aExternal);
    
    public boolean getInternal();

	/**
	 * 
	 * @param aInternal
	 */
	public void setInternal(boolean aInternal);
    
    //
	// buildplugin
	//
    
    public String getBuildPluginComponentRefName();

    /**
     * The build plugin reference has read-only accessors only; nothing in this interface changes
     * it.
     */
    public String getBuildPluginComponentRefVendor();

    public String getBuildPluginComponentRefScAlias();

    public String getBuildPluginPublicPartRef();

	//
	// acl
	//
	
    public int getAccessControlListLength();

    /**
     * Indexed accessors are meant to be used with an index from 0 up to, but not including,
     * getAccessControlListLength().
     */
    public ComponentReference getAccessControl(int anIndex);

    /**
     * Returns an int, so it can report a position in the list and not only whether the reference
     * is present.
     */
    public int contains(ComponentReference aReference);

	/**
	 * Add an access control to the access control list
	 * @param aAccessControl
	 */
    public ActionStatus addAccessControl(ComponentReference aAccessControl);

    /**
     * Edits replace the entry at anIndex and return an ActionStatus, so a rejected value can be
     * reported rather than thrown.
     */
    public ActionStatus editAccessControl(int anIndex, ComponentReference aAccessControl);

	/**
	 * Remove an access control from the access control list
	 * @param aDCAlias
	 */
	public boolean removeAccessControl(ComponentReference aDCAlias);
	
	//
	// package folders
	// 
	
    public int getPackageFoldersLength();

    public String getPackageFolder(int anIndex);

    /**
     * Adding a folder returns an ActionStatus, while removal below only returns whether an entry
     * was removed.
     */
    public ActionStatus addPackageFolder(String aPackageFolder);

    public ActionStatus editPackageFolder(int anIndex, String aPackageFolder);

	/*
	 * Remove a package folder
	 */
	public boolean removePackageFolder(String aPackageFolder);

	//
	// source folders
	// 
	
    public int getSourceFoldersLength();

    public String getSourceFolder(int anIndex);

    public ActionStatus addSourceFolder(String aSourceFolder);

    public ActionStatus editSourceFolder(int anIndex, String aSourceFolder);

	/*
	 * Remove a source folder
	 */
	public boolean removeSourceFolder(String aSourceFolder);

	//
	// dependencies / grants
	//

	public int getDependenciesLength();

	public Dependency getDependency(int anIndex);

	/**
	 * Lets a dependency be checked without adding it; addDependency returns an ActionStatus of the
	 * same kind.
	 */
	public ActionStatus isDependencyAllowed(Dependency aDependency);

	/**
	 * query, if a grant is allowed.
	 * @param aGrant
	 */
 	public ActionStatus isGrantAllowed(ComponentReference aGrant);
 	
	/**
	 * Add a dependency to the dependencies list
	 * @param aDependency
	 */
	public ActionStatus addDependency(Dependency aDependency);

	public int contains(Dependency aDependency);

	/**
	 * Edit a dependency in the dependencies list
	 * @param aDependency
	 */
	public ActionStatus editDependency(int anIndex, Dependency aDependency);
	/*
	 * removeDependency
	 */
	public boolean removeDependency(Dependency aDependency);

	/*
	 * Synchronize the DC project
	 */
	public void synchronizeDCProject(IProgressMonitor aMonitor);

	/**
	 * Gives access to the development component node that this model describes.
	 */
	public IDevelopmentComponentNode getDCNode();
	
}
