/*
 * Builds one shared holder of fixed runtime references from a class-path properties resource,
 * sorting each value into a library, sharing or services array by its key's prefix. The first
 * newInstance call creates and loads it, and later calls return the same object. If loading fails,
 * newInstance returns null and the next call tries again.
 */
package com.sap.ide.webdynpro.generation;

import com.sap.tc.logging.Location;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

public class FixedRtReferencesResolver {
	
	private final static Location TRACE_LOCATION = Location.getLocation(FixedRtReferencesResolver.class.getName());
	private final static String ARCHIVE_RT_REFERENCES = "ArchiveRtReferences.properties";
	private final static String REFERENCE_TYPE_LIBRARY = "LibrariesReference";
	private final static String REFERENCE_TYPE_SHARING = "SharingReference";
	private final static String REFERENCE_TYPE_SERVICES = "ServicesReference";

	/**
	 * Stays null until a load succeeds; newInstance is its only writer.
	 */
	private static FixedRtReferencesResolver mSingelton = null;
	
	private String [] mLibrariesReferences = null; 
	private String [] mSharingReferences = null;
	private String [] mServicesReferences = null;
	
	private FixedRtReferencesResolver() {}
	
	private void loadFixedRtReferences() throws Exception {
		Properties lProperties = new Properties();
		InputStream inputStream = getClass().getClassLoader().getResourceAsStream(ARCHIVE_RT_REFERENCES); 
		lProperties.load(inputStream);
		inputStream.close();
		List<String> lLibrariesReferenceList = new ArrayList<String>();
		List<String> lSharingReferenceList = new ArrayList<String>();
		List<String> lServicesReferenceList = new ArrayList<String>();
		Enumeration lPropertyEnum = lProperties.keys();
		String lEnumElement = null;
		// Keys come from the Properties hash table, so array order follows its enumeration, not
		// the resource's line order; keys matching no prefix are ignored.
		while(lPropertyEnum.hasMoreElements()) {
			lEnumElement = (String) lPropertyEnum.nextElement();
			lEnumElement.trim();
			// A key only has to start with the prefix, e.g. "LibrariesReference.2" goes to the
			// library list.
			if(lEnumElement.startsWith(REFERENCE_TYPE_LIBRARY)) {
				lLibrariesReferenceList.add((String)lProperties.get(lEnumElement));
			} else if (lEnumElement.startsWith(REFERENCE_TYPE_SERVICES)) {
				lServicesReferenceList.add((String)lProperties.get(lEnumElement));
			} else if (lEnumElement.startsWith(REFERENCE_TYPE_SHARING)) {
				lSharingReferenceList.add((String)lProperties.get(lEnumElement));
			}
		}
		mLibrariesReferences = new String[lLibrariesReferenceList.size()];
		// The presized array is filled and returned by toArray; an empty list gives an empty
		// array, not null.
		mLibrariesReferences = lLibrariesReferenceList.toArray(mLibrariesReferences);
		mSharingReferences = new String[lSharingReferenceList.size()];
		mSharingReferences = lSharingReferenceList.toArray(mSharingReferences);
		mServicesReferences = new String[lServicesReferenceList.size()];
		mServicesReferences = lServicesReferenceList.toArray(mServicesReferences);
	}
	
	public static final FixedRtReferencesResolver newInstance() {
		if(mSingelton == null) {
			try {
				mSingelton = new FixedRtReferencesResolver();
				mSingelton.loadFixedRtReferences();
			} catch (Exception e) {
				// Cleared so a partly loaded object is never returned and a later call retries.
				mSingelton = null;
				TRACE_LOCATION.catching(e);
				e.printStackTrace();
			}
		}
		return mSingelton;
	}
	
	public final String [] getFixedLibrariesReferences() {
		return mLibrariesReferences;
	}
	
	public final String [] getFixedSharingReferences() {
		return mSharingReferences;
	}
	
	public final String [] getFixedServiceReferences() {
		return mServicesReferences;
	}
}
