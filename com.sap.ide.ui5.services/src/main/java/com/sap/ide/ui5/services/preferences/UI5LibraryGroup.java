/*
 * Represents a named set of library jar paths and converts it to and from the single-string form
 * stored by the registry. toString writes 'name:path,path,' and
 * createLibraryGroupFromQualifiedName parses that form back. Libraries are kept unique by path,
 * while groups themselves compare and hash by name only.
 */
package com.sap.ide.ui5.services.preferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Path;

public class UI5LibraryGroup {
	
	private List<UI5Library> mUI5Libraries;
	private String mLibraryGroupName;
	
	public UI5LibraryGroup(final String libraryGroupName) {
		mUI5Libraries = new ArrayList<UI5Library>(5);
		mLibraryGroupName = libraryGroupName;
	}

	public UI5Library[] getUI5Libraries() {
		return mUI5Libraries.toArray(new UI5Library[mUI5Libraries.size()]);
	}
	/**
	 * Stores the given list itself, so later changes to that list show up in this group, and
	 * duplicates already in it are not filtered.
	 */
	public void setUI5Libraries(List<UI5Library> ui5Libraries) {
		mUI5Libraries = ui5Libraries;
	}
	
	public void addUI5Library(final UI5Library ui5Library) {
		// Duplicate paths are ignored, using UI5Library equality by path.
		if (!mUI5Libraries.contains(ui5Library)) {
			mUI5Libraries.add(ui5Library);
		}
	}
	
	public void removeUI5Library(final UI5Library ui5Library) {
		if (mUI5Libraries.contains(ui5Library)) {
			mUI5Libraries.remove(ui5Library);
		}
	}

	public void setLibraryGroupName(String libraryGroupName) {
		mLibraryGroupName = libraryGroupName;
	}
	public String getLibraryGroupName() {
		return mLibraryGroupName;
	}
	
	/**
	 * Every path is followed by a comma, including the last; for example group G holding /a.jar
	 * gives 'G:/a.jar,'.
	 */
	public String toString() {
		final StringBuffer qualifiedGroupName = new StringBuffer(mLibraryGroupName);
		qualifiedGroupName.append(":"); //$NON-NLS-1$
		final Iterator<UI5Library> iterator = mUI5Libraries.iterator();
		while (iterator.hasNext()) {
			final UI5Library library = iterator.next();
			qualifiedGroupName.append(library.getLibraryPath() + ","); //$NON-NLS-1$
		}
		return qualifiedGroupName.toString();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((mLibraryGroupName == null) ? 0 : mLibraryGroupName.hashCode());
		return result;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final UI5LibraryGroup other = (UI5LibraryGroup) obj;
		if (mLibraryGroupName == null) {
			if (other.mLibraryGroupName != null) {
				return false;
			}
		} else if (!mLibraryGroupName.equals(other.mLibraryGroupName)) {
			return false;
		}
		return true;
	}

	public static UI5LibraryGroup createLibraryGroupFromQualifiedName(final String qualifiedlibraryGroup) {
		// A string without ':' gives -1 here, and the substring call below then throws
		// StringIndexOutOfBoundsException.
		final int indexOfGroupDelimitar = qualifiedlibraryGroup.indexOf(':');
		
		//get library group name
		final String libraryGroupName = qualifiedlibraryGroup.substring(0,indexOfGroupDelimitar);
		final UI5LibraryGroup libraryGroup = new UI5LibraryGroup(libraryGroupName);
		//get library list
		if(qualifiedlibraryGroup.length() - 1 > indexOfGroupDelimitar) { //colon is not the last char
			final String librariesList = qualifiedlibraryGroup.substring(indexOfGroupDelimitar + 1);
			final StringTokenizer libraries = new StringTokenizer(librariesList, ","); //$NON-NLS-1$
			while (libraries.hasMoreElements()) { //for each path add to a library group
				final String library = (String) libraries.nextElement();
				final UI5Library ui5Library = new UI5Library(new Path(library));
				libraryGroup.addUI5Library(ui5Library);
			}
			return libraryGroup;
		} else {
			return libraryGroup; //only the group name no jars
		}
	}
}
