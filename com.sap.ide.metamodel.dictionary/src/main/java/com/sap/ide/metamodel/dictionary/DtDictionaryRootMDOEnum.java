/*
 * Fixed set of constants, one per dictionary root object kind. Each constant carries a display
 * name, a file extension and a version number, and a static map looks constants up by display
 * name. The file extension does not always match the name: DtGeneralStructure uses "dtstructure"
 * and DtLogicalDictionary uses "dtlogicalddic".
 */
package com.sap.ide.metamodel.dictionary;

import com.sap.ide.metamodel.general.RootMDOEnum;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Enum class to enumerate the aliases of the dictionary model.
 * 
 * @see com.sap.ide.metamodel.general.RootMDOEnum
 */

public class DtDictionaryRootMDOEnum implements RootMDOEnum {

	/**
	 * These constants must stay above sMembers, because static fields are initialized in textual
	 * order and init() reads them. If sMembers were declared first, the map would hold null
	 * values.
	 */
	public static final RootMDOEnum DTCORECOMPONENTTYPE = new DtDictionaryRootMDOEnum("DtCoreComponentType", "dtcorecomponenttype", 0);
	public static final RootMDOEnum DTDBTABLE = new DtDictionaryRootMDOEnum("DtDbTable", "dtdbtable", 0);
	public static final RootMDOEnum DTDBVIEW = new DtDictionaryRootMDOEnum("DtDbView", "dtdbview", 0);
	public static final RootMDOEnum DTGENERALSTRUCTURE = new DtDictionaryRootMDOEnum("DtGeneralStructure", "dtstructure", 0);
	public static final RootMDOEnum DTLIST = new DtDictionaryRootMDOEnum("DtList", "dtlist", 0);
	public static final RootMDOEnum DTLOGICALDICTIONARY = new DtDictionaryRootMDOEnum("DtLogicalDictionary", "dtlogicalddic", 0);
	public static final RootMDOEnum DTSIMPLETYPE = new DtDictionaryRootMDOEnum("DtSimpleType", "dtsimpletype", 0);

	private static final HashMap sMembers = init();

	private String mStringValue = null;
	private String mFileExtension = null;
	private int mCurrentVersion = 0;

	private DtDictionaryRootMDOEnum(String _value, String _fileextension, int _currentversion) {
		this.mStringValue = _value;
		this.mFileExtension = _fileextension;
		this.mCurrentVersion = _currentversion;
	}

	/**
	 * Builds a new list on each call, so changing it leaves sMembers untouched. The order follows
	 * HashMap iteration, not declaration order.
	 */
	public static ArrayList getValues() {
		return new ArrayList(sMembers.values());
	}

	private static HashMap init() {
		HashMap lMembers = new HashMap();
		lMembers.put("DtCoreComponentType", DTCORECOMPONENTTYPE);
		lMembers.put("DtDbTable", DTDBTABLE);
		lMembers.put("DtDbView", DTDBVIEW);
		lMembers.put("DtGeneralStructure", DTGENERALSTRUCTURE);
		lMembers.put("DtList", DTLIST);
		lMembers.put("DtLogicalDictionary", DTLOGICALDICTIONARY);
		lMembers.put("DtSimpleType", DTSIMPLETYPE);
		return lMembers;
	}

	public String getFileExtension() {
		return mFileExtension;
	}

	public int getCurrentVersion() {
		return mCurrentVersion;
	}

	public String toString() {
		return mStringValue;
	}


	/**
	 * The lookup is case-sensitive on the display name. For example, "DtList" yields DTLIST, while
	 * its extension "dtlist" or any unknown string yields null from HashMap.get.
	 */
	public static RootMDOEnum valueOf(String _string) {
		if (_string == null) {
			return null;
		}
		return (RootMDOEnum) sMembers.get(_string);
	}

	/**
	 * Every constant reports the same model name, whatever its kind.
	 */
	public String getModelName() {
		return "DtDictionary";
	}

}
