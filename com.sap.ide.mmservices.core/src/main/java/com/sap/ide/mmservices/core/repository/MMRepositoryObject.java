/*
 * Groups the main development objects and extra files of one repository object under a metamodel,
 * type and name, and reports the files behind them. getFiles gathers the additional files, then
 * the text-pool language files of each MDO, then each MDO's own file. coversSameObject and
 * mergeRepositoryObject let a collector fold two objects with equal metamodel, type and name into
 * one, adding only entries not yet present.
 */
package com.sap.ide.mmservices.core.repository;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * can be filled with MDOs and additional files
 * 
 */
public class MMRepositoryObject {
	
	private Metamodel mMetamodel;
	private String mType;
	private String mName;
	private File mProjectLocation;
	private List<MainDevelopmentObject> mMDOs;
	private List<File> mAdditionalFiles;
	private boolean mIncludesAllLanguageFiles;

	/**
	 * With includesAllLanguageFiles, the language files reported are those of every available
	 * language; otherwise only those for the empty language string.
	 */
	public MMRepositoryObject(Metamodel metamodel, String projectLocation, String type, String name, boolean includesAllLanguageFiles) {
		super();
		mMetamodel = metamodel;
		mType = type;
		mName = name;
		mMDOs = new ArrayList<MainDevelopmentObject> ();
		mAdditionalFiles = new ArrayList<File>();
		// Additional file paths are later resolved relative to this project directory.
		mProjectLocation = new File(projectLocation);
		mIncludesAllLanguageFiles = includesAllLanguageFiles;
	}

	/**
	 * @return Returns the metamodel.
	 */
	public Metamodel getMetamodel() {
		return mMetamodel;
	}

	public String getType() {
		return mType;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return mName;
	}

	public void addMDO(MainDevelopmentObject mdo) {
		// External MDOs are rejected with an MMServiceException before anything is stored, so the
		// list only ever holds non-external MDOs.
		if (mdo.isExternal()) {
			String lMessage = "MDO is external and must not be modified! "+mdo.getAbsolutePath();
			throw new MMServiceException(getClass(), "addMDO(MaindevelopmentObject)", lMessage);
		}
		mMDOs.add(mdo);
	}

	public int getMDOCount() {
		return mMDOs.size();
	}

	public void addAdditionalFile(String path) {
		// The path is taken relative to the project location; for example, project "/ws/p" and
		// path "meta/x.xml" give "/ws/p/meta/x.xml". No duplicate check is made here.
		File file = new File(mProjectLocation, path);
		if (file != null) {
			mAdditionalFiles.add(file);
		}
	}

	public int getAdditionalFileCount() {
		return mAdditionalFiles.size();
	}

	MainDevelopmentObject getMDO(int index) {
		return mMDOs.get(index);
	}

	public MainDevelopmentObject[] getMDOs() {
		// Returns the MDOs in a new array, so callers that change it do not alter the stored list.
		List lList = new ArrayList<MainDevelopmentObject >(mMDOs);
		return (MainDevelopmentObject[] )lList.toArray(new MainDevelopmentObject[lList.size()]);
	}

	File getMDOFile(int index) {
		MainDevelopmentObject mdo = mMDOs.get(index);
		return getFile(mdo.getAbsolutePath());
	}

	File getAdditionalFile(int index) {
		return mAdditionalFiles.get(index);
	}

	public MDOSet asMDOSet() {
		MainDevelopmentObject[] lMDOs = getMDOs();
		// An object without MDOs gives null rather than an empty set, so callers must check for
		// null.
		if (lMDOs==null||lMDOs.length<=0) {
			return null;
		}
		return new MDOSet (mMetamodel, lMDOs);
	}
	
	/**
	 * One text-pool file per MDO for the empty language string, plus one per other available
	 * language when all language files are included.
	 */
	private List<File> getLanguageFiles(){
		List<File> lFiles = new ArrayList<File>();
		for (int i=0; i<mMDOs.size(); i++) {
			MainDevelopmentObject mdo = mMDOs.get(i);
			addLanguageFile(mdo,"",lFiles);
			if (mIncludesAllLanguageFiles) {
				String[] languages = mdo.getTextPool().getAvailableLanguages();
				for (int j=0; j<languages.length; j++) {
					// The empty language was already added above, so it is skipped here to avoid
					// listing the same file twice.
					if (!languages[j].equals("")) {
						addLanguageFile(mdo,languages[j],lFiles);
					}
				}
			}
		}
		return lFiles;
	}

	private void addLanguageFile(MainDevelopmentObject mdo, String language, List<File> list) {
		String languageFilePath = mdo.getTextPool().getAbsolutePath(language);
		File file = getFile(languageFilePath);
		if (file != null) {
			list.add(file);
		}
		
	}

	private File getFile(String absolutePath) {
		return new File(absolutePath);
	}

	/**
	 * @return the files for this repository object
	 */
	public File[] getFiles() {
		List<File> result = new ArrayList<File>();
		// The result is ordered as additional files, then language files, then MDO files. For
		// example, one extra file plus one MDO with languages "" and "de", with all languages
		// included, gives four files.
		result.addAll(mAdditionalFiles);
		result.addAll(getLanguageFiles());
		
		for (int i=0; i<mMDOs.size(); i++) {
			MainDevelopmentObject mdo = mMDOs.get(i);
			File file = getFile(mdo.getAbsolutePath());
			if(file != null) {
				result.add(file);
			}
		}
		return result.toArray(new File[result.size()]);
	}

	boolean coversSameObject(MMRepositoryObject object) {
		// All three must match: the metamodel by equals first, then the type and the name.
		if (!object.getMetamodel().equals(mMetamodel)) {
			return false;
		}

		return object.getType().equals(mType) && object.getName().equals(mName);
	}

	void mergeRepositoryObject(MMRepositoryObject object) {
		// Entries from the other object are appended only when absent, so merging the same object
		// twice adds nothing more; the other object itself is left unchanged.
		int size = object.mAdditionalFiles.size();
		for (int i = 0; i < size; i++) {
			File file = object.mAdditionalFiles.get(i);
			if (!containsAdditionalFile(file)) {
				mAdditionalFiles.add(file);
			}
		}
		size = object.mMDOs.size();
		for (int i = 0; i < size; i++) {
			MainDevelopmentObject mdo = object.mMDOs.get(i);
			if (!containsMDO(mdo)) {
				mMDOs.add(mdo);
			}
		}
	}

	/**
	 * Compares with File.equals, which checks abstract pathnames rather than resolved paths on
	 * disk.
	 */
	private boolean containsAdditionalFile(File file) {
		int size = mAdditionalFiles.size();
		for (int i = 0; i < size; i++) {
			File lFile = mAdditionalFiles.get(i);
			if (lFile.equals(file)) {
				return true;
			}
		}
		return false;
	}

	private boolean containsMDO(MainDevelopmentObject mdo1) {
		return mMDOs.contains(mdo1);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Builds the name, type and metamodel name, then lists the MDOs with their keys, the
		// language files and the additional files, each on its own tab-indented line.
		StringBuffer buf = new StringBuffer(mName + " (" + mType + ") in "+ mMetamodel.getName());
		buf.append("\n\tMDOs:");
		Iterator iter1 = mMDOs.iterator();
		while (iter1.hasNext()) {
			MainDevelopmentObject mdo = (MainDevelopmentObject) iter1.next(); 
			buf.append("\n\t\t");
			buf.append(mdo.getName());
			buf.append(" ("+mdo.getKey()+")");
		}
		buf.append("\n\tLanguage files:");
		List languageFiles = getLanguageFiles();
		Iterator iter2 = languageFiles.iterator();
		while (iter2.hasNext()) {
			File file = (File) iter2.next();
			buf.append("\n\t\t");
			buf.append(file.getAbsolutePath());
		}
		
		buf.append("\n\tAdditional files:");
		Iterator iter3 = mAdditionalFiles.iterator();
		while (iter3.hasNext()) {
			File file = (File) iter3.next();
			buf.append("\n\t\t");
			buf.append(file.getAbsolutePath());
		}
		return buf.toString();
	}
	

}
