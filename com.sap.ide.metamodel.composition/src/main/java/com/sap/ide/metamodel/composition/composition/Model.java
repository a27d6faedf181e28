/*
 * Declares the top-level composition document, which is at once a CompositionObject, a
 * MainDevelopmentObject and a MetamodelDocument. It holds document-wide strings (hashcode, last
 * id, production), a readonly flag and a translatable attribute. It owns name-keyed collections of
 * BO infoshape units, modules, scenarios, services, used kits and XML prefixes, plus a single
 * infoshape pool and a root-module reference. Only used kits are ordered: they alone have
 * positional create, lookup, move and sort.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.composition.CompositionObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;

import java.util.Comparator;

public interface Model extends CompositionObject, MainDevelopmentObject, MetamodelDocument{

	void setHashcode(String hashcode);
	String getHashcode();
	void setLastId(String lastId);
	String getLastId();
	void setProduction(String production);
	String getProduction();
	void setReadonly(boolean readonly);
	boolean getReadonly();
	void setVclXLIFForceAtt(String vclXLIFForceAtt);
	String getVclXLIFForceAtt();
	/**
	 * Returns the value for one language; getVclXLIFForceAttAsTranslatableText gives the whole
	 * translatable text.
	 */
	String getVclXLIFForceAtt(String lang);
	TranslatableText getVclXLIFForceAttAsTranslatableText();

	BOInfoshapeUnit createBOInfoshapeUnit(String name) throws CreateException;
	boolean hasBOInfoshapeUnit(String name);
	int getBOInfoshapeUnitCount();
	BOInfoshapeUnit getBOInfoshapeUnit(String name);
	BOInfoshapeUnit[] getBOInfoshapeUnits();
	InfoshapePool createInfoshapePool() throws CreateException;
	InfoshapePool createInfoshapePool(String name) throws CreateException;
	boolean hasInfoshapePool();
	InfoshapePool getInfoshapePool();
	/**
	 * Modules are created as one of three types but read back as Module, so cast to reach
	 * Reusables or GlobalReusables.
	 */
	GlobalReusables createModuleAsGlobalReusables(String name) throws CreateException;
	Module createModuleAsModule(String name) throws CreateException;
	Reusables createModuleAsReusables(String name) throws CreateException;
	boolean hasModule(String name);
	int getModuleCount();
	Module getModule(String name);
	Module[] getModules();
	Scenario createScenario(String name) throws CreateException;
	boolean hasScenario(String name);
	int getScenarioCount();
	Scenario getScenario(String name);
	Scenario[] getScenarios();
	Service createService(String name) throws CreateException;
	boolean hasService(String name);
	int getServiceCount();
	Service getService(String name);
	Service[] getServices();
	GmlKit createUsedKit(String name) throws CreateException;
	/**
	 * Takes a position in the same index space used by getUsedKit(int), getUsedKitPosition and
	 * moveUsedKit.
	 */
	GmlKit createUsedKit(String name, int position) throws CreateException;
	boolean hasUsedKit(String name);
	int getUsedKitCount();
	GmlKit getUsedKit(String name);
	GmlKit getUsedKit(int position);
	GmlKit[] getUsedKits();
	int getUsedKitPosition(GmlKit element);
	void moveUsedKit(int from, int to);
	/**
	 * Takes a raw Comparator, so no compile-time check ties it to GmlKit; it must still be able to
	 * compare the kits.
	 */
	void sortUsedKits(Comparator comparator);
	GmlPrefix createXMLPrefix(String name) throws CreateException;
	boolean hasXMLPrefix(String name);
	int getXMLPrefixCount();
	GmlPrefix getXMLPrefix(String name);
	GmlPrefix[] getXMLPrefixes();
	/**
	 * The root module is a reference that is set, not created here; hasRootmodule tells whether
	 * one is set.
	 */
	void setRootmodule(Module rootmodule);
	Module getRootmodule();
	boolean hasRootmodule();
}
