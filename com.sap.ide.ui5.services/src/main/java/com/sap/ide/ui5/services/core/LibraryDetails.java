/*
 * Collects the library settings a wizard gathers (name, vendor, package, project, folder and the
 * control and theme flags) in a mutable holder. Its only logic is isValid, which asks the name and
 * vendor to check themselves against the given wizard page.
 */
package com.sap.ide.ui5.services.core;

import com.sap.ide.ui5.services.validation.LibraryFolder;
import com.sap.ide.ui5.services.validation.LibraryName;
import com.sap.ide.ui5.services.validation.LibraryPackage;
import com.sap.ide.ui5.services.validation.VendorName;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;

public class LibraryDetails {
	/**
	 * Name, vendor and folder start as wrappers of an empty string, so their getters return a
	 * non-null object until a setter passes null; package and project start as null.
	 */
	private LibraryName mLibraryName = new LibraryName("");
	private VendorName mVendorName = new VendorName("");
	private boolean mIsControlLibrary;
	private boolean mIsThemeLibrary;
	private LibraryPackage mLibraryPackage;
	private IProject mProject;
	private LibraryFolder mLibFolder = new LibraryFolder("");

	public LibraryName getLibraryName() {
		return mLibraryName;
	}

	public VendorName getVendorName() {
		return mVendorName;
	}

	public void setControlLibrary(final boolean isControlLibrary) {
		mIsControlLibrary = isControlLibrary;
	}

	public void setThemeLibrary(final boolean isThemeLibrary) {
		mIsThemeLibrary = isThemeLibrary;
	}

	public boolean isControlLibrary() {
		return mIsControlLibrary;
	}

	public boolean isThemeLibrary() {
		return mIsThemeLibrary;
	}

	public void setLibraryPackage(final LibraryPackage libPackage) {
		mLibraryPackage = libPackage;
	}

	public LibraryPackage getLibraryPackage() {
		return mLibraryPackage;
	}

	/**
	 * Returns true only when both name and vendor report valid for the page. The &&
	 * short-circuits, so when the name fails, the vendor is never checked against the page.
	 * Package, project, folder and the two flags play no part in the result.
	 */
	public boolean isValid(final WizardPage wizardPage) {
		if (mLibraryName.isValid(wizardPage) && mVendorName.isValid(wizardPage)) {
			return true;
		}
		return false;
	}

	public void setLibraryName(final LibraryName libraryName) {
		mLibraryName = libraryName;
	}

	public void setVendorName(final VendorName vendorName) {
		mVendorName = vendorName;		
	}

	public void setProject(final IProject project) {
		mProject = project;
		
	}

	public IProject getProject() {
		return mProject;
	}

	public void setLibFolder(final LibraryFolder libFolder) {
		mLibFolder = libFolder;
	}

	public LibraryFolder getLibFolder() {
		return mLibFolder;
	}

	@Override
	public String toString() {
		return "LibraryDetails [mLibraryName=" + mLibraryName + ", mVendorName=" + mVendorName
				+ ", mIsControlLibrary=" + mIsControlLibrary + ", mIsThemeLibrary=" + mIsThemeLibrary
				+ ", mLibraryPackage=" + mLibraryPackage + ", mProject=" + mProject + ", mLibFolder=" + mLibFolder
				+ "]";
	}


}
