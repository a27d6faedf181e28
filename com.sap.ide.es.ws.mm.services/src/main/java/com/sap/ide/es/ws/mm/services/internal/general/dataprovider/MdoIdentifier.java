package com.sap.ide.es.ws.mm.services.internal.general.dataprovider;

import com.sap.ide.metamodel.general.SourcePathIdentifier;

/**
 * Class defines identifier of MDO. Identifier contains information about MDO name and MDO source path, what is specified via SourcePathIdentifier.
 */
public class MdoIdentifier {
	private String packageName;
	private String localName;
	/**
	 * Null means the MDO lives in the default source path.
	 */
	private SourcePathIdentifier nonDefaultSourcePathIdentifier;

	/**
	 * Construct MdoIdentifier with a non-default source path.
	 */
	public MdoIdentifier(String packageName, String localName, SourcePathIdentifier nonDefaultSourcePathIdentifier) {
		this.packageName = packageName;
		this.localName = localName;
		this.nonDefaultSourcePathIdentifier = nonDefaultSourcePathIdentifier;
	}

	/**
	 * Construct MdoIdentifier, when there is only default source path (solution path in DC terms) for MDOs
	 * 
	 * @param packageName
	 * @param localName
	 */
	public MdoIdentifier(String packageName, String localName) {
		this.packageName = packageName;
		this.localName = localName;
		// Null marks the default source path; callers check getNonDefaultSourcePathIdentifier for
		// null to tell the cases apart.
		this.nonDefaultSourcePathIdentifier = null;
		
	}

	/**
	 * @return identifier of mdo source path. If null, MDO source path is just solution path (see definition of this in DC).
	 */
	public SourcePathIdentifier getNonDefaultSourcePathIdentifier() {
		return nonDefaultSourcePathIdentifier;
	}

	/**
	 * @return local name of mdo
	 */
	public String getLocalName() {
		return localName;
	}

	/**
	 * @return package of mdo
	 */
	public String getPackageName() {
		return packageName;
	}
}
