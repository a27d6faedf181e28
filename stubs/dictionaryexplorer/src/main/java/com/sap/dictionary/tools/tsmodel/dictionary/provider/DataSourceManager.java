/*
 * Stand-in for the dictionary tree model plug-in (com.sap.dictionary.tools.tsmodel), absent from the tree: the unique
 * names of dictionary type nodes, in the "Dictionary" domain, located in their logical dictionary.
 */
package com.sap.dictionary.tools.tsmodel.dictionary.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;

public class DataSourceManager {

	/** The node name of a dictionary type: its key with ':' turned into '#', located in the given logical dictionary. */
	public static UniqueName createUniqueName(DevelopmentObject developmentObject, String subDomain, String logicalDictionaryName) {
		String key = developmentObject.getKey().toString().replace(':', '#');
		return ModelAccess.createUniqueName("Dictionary", subDomain, logicalDictionaryName, key, null);
	}
}
