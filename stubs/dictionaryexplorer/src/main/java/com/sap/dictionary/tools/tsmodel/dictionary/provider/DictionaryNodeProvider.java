/*
 * Stand-in for the dictionary tree model plug-in (com.sap.dictionary.tools.tsmodel), absent from the tree: the
 * "Dictionaries" node of a Web Dynpro project with its dictionaries (the local one and the logical ones of its types), their data
 * types, and below them the simple types and structures whose files lie in the project; those can be deleted.
 */
package com.sap.dictionary.tools.tsmodel.dictionary.provider;

import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtDataType;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.extension.DeleteProvider;
import com.tssap.selena.model.extension.util.SelenaElementUtil;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

public class DictionaryNodeProvider implements ChildrenProvider, DeleteProvider {

	private static final String DOMAIN = "Dictionary";
	/** The dictionary of the types that belong to no logical dictionary. */
	private static final String LOCAL_DICTIONARY = "Local Dictionary";

	public boolean isChildrenProviderApplicable(Entity entity) {
		UniqueName name = entity.getUniqueName();
		return SelenaElementUtil.isProjectModelUniqueName(name) ? ServicesEclipse.projectHasWebDynproNature(name.getName())
			: DOMAIN.equals(name.getDomain());
	}

	public UniqueNameEnumeration children(Entity entity) {
		UniqueName name = entity.getUniqueName();
		List children = new ArrayList();
		if (SelenaElementUtil.isProjectModelUniqueName(name)) {
			children.add(node("Dictionaries", null, "Dictionaries"));
		} else if ("Dictionaries".equals(name.getSubDomain())) {
			children.add(node("Dictionary", null, LOCAL_DICTIONARY));
			List types = types(entity);
			for (int i = 0; i < types.size(); i++) {
				UniqueName dictionary = node("Dictionary", null, dictionary((DevelopmentObject) types.get(i)));
				if (!children.contains(dictionary)) {
					children.add(dictionary);
				}
			}
		} else if ("Dictionary".equals(name.getSubDomain())) {
			children.add(node("DataTypes", name.getName(), "Data Types"));
		} else if ("DataTypes".equals(name.getSubDomain())) {
			children.add(node("SimpleTypes", name.getLocation(), "Simple Types"));
			children.add(node("Structures", name.getLocation(), "Structures"));
		} else if ("SimpleTypes".equals(name.getSubDomain()) || "Structures".equals(name.getSubDomain())) {
			boolean simpleTypes = "SimpleTypes".equals(name.getSubDomain());
			List types = types(entity);
			for (int i = 0; i < types.size(); i++) {
				DevelopmentObject type = (DevelopmentObject) types.get(i);
				if (type instanceof DtSimpleType == simpleTypes && dictionary(type).equals(name.getLocation())) {
					children.add(DataSourceManager.createUniqueName(type, simpleTypes ? "SimpleType" : "Structure", name.getLocation()));
				}
			}
		}
		return EnumerationConverter.toUniqueNameEnumeration(children.iterator());
	}

	private static UniqueName node(String subDomain, String dictionary, String name) {
		return ModelAccess.createUniqueName(DOMAIN, subDomain, dictionary, name, null);
	}

	/** The name of the type's dictionary, as the Explorer names it. */
	private static String dictionary(DevelopmentObject type) {
		return ((DtDataType) type).hasLogicalDictionary() ? ((MetamodelObject) ((DtDataType) type).getLogicalDictionary()).getName()
			: LOCAL_DICTIONARY;
	}

	/** The project's simple types and structures: those of its dictionary whose files are in the project. */
	private static List types(Element element) {
		String project = element.getModel().getUniqueName().getName();
		DtDictionaryRoot root = com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager.getDataSourceManager(project).getDictionaryRoot();
		List result = new ArrayList();
		try {
			if (root != null) {
				result.addAll(Arrays.asList(root.getSimpleTypes()));
				result.addAll(Arrays.asList(root.getStructures()));
			}
		} catch (LoadException e) {
			throw new IllegalStateException("the dictionary of " + project + " cannot be read", e);
		}
		for (int i = result.size() - 1; i >= 0; i--) {
			String path = ((MainDevelopmentObject) result.get(i)).getAbsolutePath();
			IFile file = path == null ? null : ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(path));
			if (file == null || !file.getProject().getName().equals(project)) {
				result.remove(i);
			}
		}
		return result;
	}

	private static DevelopmentObject type(Element element) {
		return com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager
			.getDataSourceManager(element.getModel().getUniqueName().getName()).findDevelopmentObject(element.getUniqueName());
	}

	public boolean isDeleteProviderApplicable(Element element) {
		String subDomain = element.getUniqueName().getSubDomain();
		return DOMAIN.equals(element.getUniqueName().getDomain()) && ("SimpleType".equals(subDomain) || "Structure".equals(subDomain));
	}

	public boolean canDelete(Element element) {
		DevelopmentObject type = type(element);
		return type != null && type.canDelete();
	}

	/** Deletes the type from the project's dictionary (its file goes when the metadata are saved); the tree follows. */
	public void delete(Element element) {
		try {
			type(element).delete();
		} catch (com.sap.ide.metamodel.general.exception.DeleteException e) {
			throw new IllegalStateException(element.getUniqueName() + " cannot be deleted", e);
		}
		element.getModel().getExtensionManager().modelContentsChanged();
	}

	public boolean isDeleted(Element element) {
		return type(element) == null;
	}
}
