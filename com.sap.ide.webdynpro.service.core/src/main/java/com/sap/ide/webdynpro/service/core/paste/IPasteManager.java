/*
 * Declares the contract for a manager that pastes metamodel clipboard contents into a target
 * object and coordinates paste handlers. The constants name the extension point and its class and
 * type attributes, list the type values for handler extensions, and define the scope values
 * handlers receive as their pasteScope argument. Besides handler lookup, the manager exposes state
 * shared during a paste: the clipboard and its root objects, a source path identifier, a history
 * of root clipboard objects, a shared progress monitor and a log.
 */
package com.sap.ide.webdynpro.service.core.paste;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.clipboard.ClipboardObject;
import com.sap.ide.metamodel.general.clipboard.MetamodelClipboard;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IPasteManager {
	public static final String EXTENSION_POINT_PASTE_HANDLER = "pasteHandler"; //$NON-NLS-1$
	public static final String EXTENSION_POINT_PASTE_HANDLER_IF_NAME = "com.sap.ide.webdynpro.services.core.IPasteHandler"; //$NON-NLS-1$
	public static final String EXTENSION_POINT_ATTRIBUTE_CLASS = "class";
	public static final String EXTENSION_POINT_ATTRIBUTE_TYPE = "type";

	/**
	 * Each type string is the enum constant's toString text, so it tracks that enum; only the
	 * context type is a plain literal.
	 */
	public static final String EXTENSION_TYPE_COMPONENT = WebDynproDevelopmentObjectEnum.COMPONENT
			.toString();
	public static final String EXTENSION_TYPE_CONTROLLER = WebDynproDevelopmentObjectEnum.CONTROLLER
			.toString();
	public static final String EXTENSION_TYPE_VIEW = WebDynproDevelopmentObjectEnum.VIEW
			.toString();
	public static final String EXTENSION_TYPE_CONTEXT = "Context";
	public static final String EXTENSION_TYPE_INTERFACE_VIEW = WebDynproDevelopmentObjectEnum.INTERFACEVIEW
			.toString();
	public static final String EXTENSION_TYPE_WINDOW = WebDynproDevelopmentObjectEnum.WINDOW
			.toString();
	public static final String EXTENSION_TYPE_COMPONENT_INTERFACE_IMPLEMENTATION = WebDynproDevelopmentObjectEnum.COMPONENTINTERFACEIMPLEMENTATION
			.toString();
	public static final String EXTENSION_TYPE_COMPONENT_INTERFACE_DEFINITION = WebDynproDevelopmentObjectEnum.COMPONENTINTERFACEDEFINITION
			.toString();
	public static final String EXTENSION_TYPE_MESSAGE_POOL = WebDynproDevelopmentObjectEnum.MESSAGEPOOL
			.toString();
	public static final String EXTENSION_TYPE_APPLICATION = WebDynproDevelopmentObjectEnum.APPLICATION
			.toString();
	public static final String EXTENSION_TYPE_ACTION = WebDynproDevelopmentObjectEnum.ACTION
			.toString();
	public static final String EXTENSION_TYPE_EVENT = WebDynproDevelopmentObjectEnum.CUSTOMEVENT
			.toString();
	public static final String EXTENSION_TYPE_EVENT_HANDLER = WebDynproDevelopmentObjectEnum.CONTROLLEREVENTHANDLER
			.toString();
	public static final String EXTENSION_TYPE_SUPPLY_FUNCTION = WebDynproDevelopmentObjectEnum.SUPPLYFUNCTION
			.toString();
	public static final String EXTENSION_TYPE_METHOD = WebDynproDevelopmentObjectEnum.CONTROLLERMETHOD
			.toString();
	public static final String EXTENSION_TYPE_FIELD_GROUP = WebDynproDevelopmentObjectEnum.FIELDGROUP
			.toString();
	public static final String EXTENSION_TYPE_PARAMETER = WebDynproDevelopmentObjectEnum.PARAMETER
			.toString();
	public static final String EXTENSION_TYPE_INBOUND_PLUG = WebDynproDevelopmentObjectEnum.INBOUNDPLUG
			.toString();
	public static final String EXTENSION_TYPE_OUTBOUND_PLUG = WebDynproDevelopmentObjectEnum.OUTBOUNDPLUG
			.toString();

	/**
	 * Passed as pasteScope to every IPasteHandler method; the names give a widening reach from one
	 * component to across projects.
	 */
	public final static int SCOPE_WITHIN_COMPONENT = 1;
	public final static int SCOPE_CROSS_COMPONENT = 2;
	public final static int SCOPE_CROSS_PROJECT = 3;

	public void paste(MetamodelClipboard clipboard, MetamodelObject target);

	public MetamodelClipboard getClipboard();

	public ClipboardObject[] getRootObjects();

	/**
	 * Two lookups, one keyed by a clipboard entry and one by a development object, matching the
	 * inputs of refactorBeforeExecution and refactorAfterExecution.
	 */
	public IPasteHandler getPasteHandler(ClipboardObject clipboardObject);

	public IPasteHandler getPasteHandler(DevelopmentObject developmentObject);

	public SourcePathIdentifier getSourcePathIdentifier();

	public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdent);

	public void addToClipboardObjectsHistory(ClipboardObject rootObject);

	public ClipboardObject[] getClipboardObjectsHistory();

	public IProgressMonitor getSharedMonitor();

	public void openSharedMonitor();

	public void closeSharedMonitor();

	public IPasteLog getLog();

}
