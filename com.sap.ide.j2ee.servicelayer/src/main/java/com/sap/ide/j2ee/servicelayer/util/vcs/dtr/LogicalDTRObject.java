package com.sap.ide.j2ee.servicelayer.util.vcs.dtr;

import com.sap.ide.j2ee.servicelayer.util.vcs.LogicalVCSObject;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/*
 * A logical DTR object associates a set of resources with a type, a name and
 * a project.
 */
public class LogicalDTRObject extends LogicalVCSObject {
	/**
	 * The default type and name stay "default" only for objects built with the no-argument
	 * constructor.
	 */
	private String mType = "default"; //$NON-NLS-1$

	private String mName = "default"; //$NON-NLS-1$

	/**
	 * Stays null with the no-argument constructor, which makes checkContent return 0 even when the
	 * generic check passes.
	 */
	private IProject mPrj = null;

	/**
	 * Creates an instance of the logical DTR object.
	 */
	public LogicalDTRObject() {
		super();
	}

	/**
	 * Creates an instance of the logical DTR object.
	 * @param containedResources
	 * @param type
	 * @param name
	 * @param prj
	 */
	public LogicalDTRObject(IResource[] containedResources, String type,
			String name, IProject prj) {
		super(containedResources);
		mType = type;
		mName = name;
		mPrj = prj;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return mName;
	}

	/**
	 * @return the project
	 */
	public IProject getProject() {
		return mPrj;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return mType;
	}

	/**
	 * @param mName
	 *            the name to set
	 */
	public void setName(String mName) {
		this.mName = mName;
	}

	/**
	 * @param mPrj
	 *            the project to set
	 */
	public void setProject(IProject mPrj) {
		this.mPrj = mPrj;
	}

	/**
	 * @param mType
	 *            the type to set
	 */
	public void setType(String mType) {
		this.mType = mType;
	}

	/**
	 * checks whether the content of this lvo complies with DTR specifications
	 * 
	 * @return zero if something is invalid, otherwise the code of the
	 *         generic content check
	 */
	public int checkContent() {
		// Only a generic result of 1 is tightened; any other code is returned unchanged, even
		// without a project.
		int ret = super.checkContent();
		// a valid object additionally needs an associated project
		if (ret == 1) {
			if (getProject() == null)
				ret =  0;
		}
		
		return ret;
	}
}
