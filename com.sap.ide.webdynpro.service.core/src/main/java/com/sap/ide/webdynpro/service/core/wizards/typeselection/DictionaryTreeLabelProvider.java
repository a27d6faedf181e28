/*
 * Supplies the icon and label for each kind of node in the dictionary type tree, covering the
 * root, local and logical dictionaries, type packages, the structure and simple type grouping
 * nodes, and the dictionary types themselves. The two methods test the same node classes in nearly
 * the same order, so a node kind added to the tree usually needs a branch in both. Fixed labels
 * come from the core text pool by id. Names are read from the wrapped metamodel objects.
 */
package com.sap.ide.webdynpro.service.core.wizards.typeselection;

import com.sap.dictionary.tools.ui.image.DictionaryImage;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtStructureElement;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class DictionaryTreeLabelProvider extends LabelProvider {

	/**
	 * The instanceof checks run top to bottom and the first match wins, so a class that matches
	 * two branches gets the earlier icon. Any other element gets null, which a JFace viewer shows
	 * as no image.
	 */
	public Image getImage(Object _element) {
		if (_element instanceof DtDictionaryRoot)
			return SapIdeUtilImages.getSapImage(DictionaryImage.ICON_DICTIONARIES);
		else if (_element instanceof DictionaryTreeContentProvider.LocalDictionary)
			return SapIdeUtilImages.getSapImage(DictionaryImage.ICON_DICTIONARY);
		else if (_element instanceof DictionaryTreeContentProvider.LogicalDictionary)
			return SapIdeUtilImages.getSapImage(DictionaryImage.ICON_LOGICAL_DICTIONARY);
		else if (_element instanceof DictionaryTreeContentProvider.TypePackage)
			return JavaPlugin.getImageDescriptorRegistry().get(JavaPluginImages.DESC_OBJS_PACKAGE);
		else if (_element instanceof DictionaryTreeContentProvider.StructureNode)
			return SapIdeUtilImages.getSapImage(DictionaryImage.ICON_STRUCTURES);
		else if (_element instanceof DictionaryTreeContentProvider.SimpleTypeNode)
			return SapIdeUtilImages.getSapImage(DictionaryImage.ICON_SIMPLE_TYPES);
		else if (_element instanceof DtGeneralStructure)
			return SapIdeUtilImages.getSapImage(DictionaryImage.ICON_STRUCTURE);
		else if (_element instanceof DtStructureElement)
			return SapIdeUtilImages.getSapImage(DictionaryImage.ICON_OUTLINE_FIELD);
		else if (_element instanceof DtSimpleType)
			return SapIdeUtilImages.getSapImage(DictionaryImage.ICON_SIMPLETYPE);
		else
			return null;
	}

	/**
	 * Grouping nodes and the root get fixed pool texts. A logical dictionary node shows the name
	 * of the dictionary it wraps, and a package node shows its package name. Any development
	 * object shows its own name. Anything else falls back to LabelProvider, which gives toString()
	 * of the element or an empty string for null.
	 */
	public String getText(Object _element) {
		if (_element instanceof DtDictionaryRoot)
			return CoreTextPool.getInstance().getText(420);
		else if (_element instanceof DictionaryTreeContentProvider.LocalDictionary)
			return CoreTextPool.getInstance().getText(421);
		else if (_element instanceof DictionaryTreeContentProvider.LogicalDictionary)
			return ((MetamodelObject) ((DictionaryTreeContentProvider.LogicalDictionary) _element).getLogicalDictionary()).getName();
		else if (_element instanceof DictionaryTreeContentProvider.TypePackage)
			return ((DictionaryTreeContentProvider.TypePackage) _element).getPackageName();
		else if (_element instanceof DictionaryTreeContentProvider.StructureNode) 
			return CoreTextPool.getInstance().getText(422);
		else if (_element instanceof DictionaryTreeContentProvider.SimpleTypeNode)
			return CoreTextPool.getInstance().getText(423);
		else if (_element instanceof DevelopmentObject)
			return ((DevelopmentObject) _element).getName();
		else 
			return super.getText(_element);
	}
}
