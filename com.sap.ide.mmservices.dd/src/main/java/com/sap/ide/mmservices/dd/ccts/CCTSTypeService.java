package com.sap.ide.mmservices.dd.ccts;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtCoreComponentType;
import com.sap.ide.metamodel.dictionary.datatype.DtScalarType;
import com.sap.ide.metamodel.dictionary.datatype.DtTypeComponent;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.mmservices.core.AbstractMMService;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.core.general.DevelopmentObjectNameComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Service for metamodel interface for core component types. 
 */
public abstract class CCTSTypeService extends AbstractMMService {
	
	/**
	 * Returns an array of all core component types accessible within this dictionary, sorted by name.
	 * 
	 * @param dictionaryRoot dictionary root
	 * @return array of core component types accessible within this dictionary
	 */
	public static DtCoreComponentType[] getAllCCTSTypes(final DtDictionaryRoot dictionaryRoot) {
		// A null root is rejected up front so the failure names the argument rather than surfacing
		// later inside the dictionary call.
		if(dictionaryRoot == null) {
			throw new IllegalArgumentException("Dictionary root must not be null");
		}
		try {
			DtCoreComponentType[] types = dictionaryRoot.getComposedTypes();
			// Sorts the array returned by the root in place, so callers receive that same array
			// already ordered by name.
			Arrays.sort(types, DevelopmentObjectNameComparator.INSTANCE);
			return types;
		} catch (LoadException e) {
			// The checked load failure is wrapped into the service exception together with the
			// root, so callers need not handle LoadException.
			throw new MMServiceException(CCTSTypeService.class, "getAllCCTSTypes", "Failed to retrieve list of CCTS types. Root: " + dictionaryRoot, e);
		}
	}
	
	/**
	 * Returns an array of all top-level core component types accessible within this dictionary. A top-level type is 
	 * a type that is not used in any components.
	 * 
	 * @param dictionaryRoot dictionary root
	 * @return array of all top level core component types accessible within this dictionary
	 */
	public static DtCoreComponentType[] getTopLevelCCTSTypes(final DtDictionaryRoot dictionaryRoot) {
		// get all types first
		DtCoreComponentType[] allTypes = getAllCCTSTypes(dictionaryRoot);

		// remove all used types
		List<DtCoreComponentType> types = new ArrayList(Arrays.asList(allTypes));	
		// Every type is scanned, including ones already removed from the list, because a removed
		// type can still use other types.
		for(int i = 0; i < allTypes.length; i++) {
			DtCoreComponentType type = allTypes[i];
			
			DtTypeComponent[] components = type.getComponents();
			for(int j = 0; j < components.length; j++) {
				DtTypeComponent component = components[j];
				DtScalarType scalarType = component.getScalarType();
				// Only components whose scalar type is itself a core component type count as
				// usage; other scalar types are ignored.
				if(scalarType instanceof DtCoreComponentType) {
					// List.remove drops only the first equal element, which is enough because each
					// type occurs at most once unless the root returns duplicates.
					types.remove(scalarType);
				}
			}
		}
		return types.toArray(new DtCoreComponentType[types.size()]);
	}
}
