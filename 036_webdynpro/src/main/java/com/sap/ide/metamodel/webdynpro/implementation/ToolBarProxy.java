package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.tc.logging.Location;
import java.util.Vector;

//
// Representation of Common ToolBar
//
class ToolBarProxy extends ViewElementProxy implements ToolBar {
	private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ToolBarProxy");
	/**
	 * The nested holder builds the metaclass on first access, because Java initializes it only
	 * when metaClass is first read.
	 */
	private static class MetaClassHolder{
		static WebDynproMetaClass metaClass;
		static{
			WebDynproMetaClass lMetaClass = null;
			String lProperties[][] = {
				{"design", "ToolBarDesign", "com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDesign", "standard", "255", "false"},
				{"enabled", "Boolean", "boolean", "true", "255", "false"},
				{"visible", "Visibility", "com.sap.ide.metamodel.webdynpro.component.view.uielement.Visibility", "visible", "255", "false"},
					
			};
			String lOverriddenDefaultValues[][] = {};
			// "ToolBarItems" must match the relation name tested in getRelationCollection.
			String lOutgoingAggregations[][] = {
			    {"ToolBarItems", "ToolBarItem", "multiple", "ViewElement", "true", "ToolBar", "normal", ""},
			};
			String lIncomingAggregations[][] = {
				{"Group", "ToolBar"},
				{"Tab", "ToolBar"},
				{"Table", "ToolBar"},
				{"Tray", "ToolBar"},
			};
			String lAssociations[][] = {};		
			String lIncomingAssociations[][] = {};
			String lSubClasses[] = {};			

			lMetaClass = new WebDynproMetaClass(
				"com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar",
				"ViewElement",
				lSubClasses,
				false,
				false,
				lProperties,
				lOverriddenDefaultValues,
				lOutgoingAggregations,
				lIncomingAggregations,
				lAssociations,
				lIncomingAssociations,
				"",
				"");
				
			metaClass = lMetaClass;
		}
	}
	
	// =================
	// Child Collections
	private OrderedAggregationCollectionImpl mToolBarItems = null;
	// =================
	
	public MetamodelCollection getRelationCollection(Relation pRelation) {
		// try base class
		MetamodelCollection lProxyCollection = super.getRelationCollection(pRelation);
		// A relation the base class answers takes precedence over this class's own collections.
		if (lProxyCollection != null)
			return lProxyCollection;
		
		// no BDO - check proxy state
		MetamodelCollection lStateCollection = null;
		try {
			// Only answers once mToolBarItems exists, and hands out a clone rather than the field
			// itself.
			if (pRelation.getName().equals("ToolBarItems") && (mToolBarItems != null)) 
				return (MetamodelCollection)mToolBarItems.clone();
		} catch (CloneNotSupportedException ex) {
			return lProxyCollection;
		}
		return lProxyCollection;
	}
	
	protected ToolBarProxy() {
	}
	
	public ToolBarProxy(RootImpl pRoot, String name, DevelopmentObjectProxy parent) {
		_initialize(pRoot);
		_mName = name;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// A new proxy starts HOLLOW; its state is built later through _createState.
		_setDataState(DataState.HOLLOW);
	}
	
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.TOOLBAR;
	}

	public void accept(MetamodelVisitor pVisitor) {
		// Visitors that are not WebDynproVisitor are ignored.
		if (pVisitor instanceof WebDynproVisitor) {
			((WebDynproVisitor)pVisitor).visitToolBar(this);
		}
	}
	
	protected DevelopmentObjectState _createState() {
		_mState = new ToolBarState();
		// A freshly created state is NEW and takes the proxy's name.
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}
	
	public Vector _getAllChildren(boolean pRecurse) {
		Vector lResult = new Vector();
		// Base-class children come first; toolbar items are appended directly, whatever pRecurse
		// says.
		lResult.addAll(super._getAllChildren(pRecurse));
		if (mToolBarItems != null)
			lResult.addAll(mToolBarItems);
		return lResult;
	}
	
	public String _getAggregatedViaRole(DevelopmentObjectProxy pChild) {
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(pChild);
		// The empty string means the base class found no role, so this class's own aggregation is
		// checked next.
		if (!lRole.equals(""))
			return lRole;
		if (mToolBarItems != null && mToolBarItems.contains(pChild))
			return "ToolBarItem";
		// The empty string means pChild is not aggregated by this toolbar.
		return "";
	}
}
