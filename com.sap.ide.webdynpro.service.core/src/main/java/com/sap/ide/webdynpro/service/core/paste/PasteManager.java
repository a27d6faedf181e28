package com.sap.ide.webdynpro.service.core.paste;

import com.sap.ide.generationfwk.eclipse.progressmonitor.StatusLineProgressMonitor;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.services.ServicesUI;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.clipboard.ClipboardObject;
import com.sap.ide.metamodel.general.clipboard.MetamodelClipboard;
import com.sap.ide.metamodel.general.clipboard.PasteProcess;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.IncompleteRefactoringInfoException;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;
import com.sap.ide.webdynpro.service.core.UIHelper;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;

/**
 * Base paste manager; most operations do nothing here, and handlers are loaded once per instance
 * from the "pasteHandler" extension point.
 */
public abstract class PasteManager implements IPasteManager {

	protected static final ClipboardObject[] EMPTY_CLIPBOARD_OBJECTS_ARRAY = new ClipboardObject[] {};
	protected static final DevelopmentObject[] EMPTY_DEVELOPMENT_OBJECTS_ARRAY = new DevelopmentObject[] {};
	protected static final MainDevelopmentObject[] EMPTY_MDO_ARRAY = new MainDevelopmentObject[] {};

	private Map mHandlersForObjectType = new Hashtable();
	private IPasteLog mLog;

	public PasteManager() {
		// Runs in the constructor, so handler instances are created for each new manager; invalid
		// extensions are logged and skipped.
		mHandlersForObjectType = this.createHandlers(this.getValidExtensions(ServiceCorePlugin.getDefault()));
	}

	public void paste(MetamodelClipboard clipboard, MetamodelObject newParent) {
		// do nothing
	}

	public MetamodelClipboard getClipboard() {
		return Metamodel.getClipboard();
	}

	public ClipboardObject[] getRootObjects() {
		return EMPTY_CLIPBOARD_OBJECTS_ARRAY;
	}
	
	public SourcePathIdentifier getSourcePathIdentifier() {
		return null;
	}
	
	public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier) {
		// do nothing
	}
	
	public IPasteHandler getPasteHandler(ClipboardObject clipboardObject) {
		return getPasteHandler(clipboardObject.getType());
	}

	public IPasteHandler getPasteHandler(DevelopmentObject developmentObject) {
		String objectTypeName = getObjectTypeName(developmentObject);
		// valueOf receives the simple class name with everything from "Proxy" removed; see
		// getObjectTypeName.
		return getPasteHandler(WebDynproDevelopmentObjectEnum.valueOf(objectTypeName));
	}

	public IPasteHandler getPasteHandler(DevelopmentObjectEnum type) {
		for (Iterator iter = mHandlersForObjectType.keySet().iterator(); iter.hasNext();) {
			DevelopmentObjectEnum enumType = (DevelopmentObjectEnum)iter.next();
			// Compares by identity, so the enum values are assumed to be singletons; this is a
			// linear search where a map lookup would give the same result.
			if (enumType == type) {
				return (IPasteHandler)mHandlersForObjectType.get(enumType);
			}
		}
		return null;
	}

	public void addToClipboardObjectsHistory(ClipboardObject clipboardObject) {
	}

	public ClipboardObject[] getClipboardObjectsHistory() {
		return EMPTY_CLIPBOARD_OBJECTS_ARRAY;
	}

	public IProgressMonitor getSharedMonitor() {
		return StatusLineProgressMonitor.getStatusLineProgressMonitor(false);
	}

	public void openSharedMonitor() {
	}

	public void closeSharedMonitor() {
	}

	public IPasteLog getLog() {
		// The log is created lazily and then reused, so entries build up until clear is called.
		if (mLog == null) {
			mLog = new PasteLog();
		}
		return mLog;
	}
	
	public boolean isSourceMetamodelValid(Metamodel metamodel) {
		return (metamodel != null && metamodel.isValid());
	}
	
	public void displayPasteException(PasteException exception) {
		UIHelper.displayErrorMessage(CoreTextPool.getInstance().getText(414), exception.getMessage());
	}
	
	public boolean displayPasteExceptionAsWarning(PasteException exception) {
		final MessageDialog dialog = UIHelper.createMessageDialogToDecide(CoreTextPool.getInstance().getText(418), exception.getMessage(), MessageDialog.WARNING, 0);
		final int value = dialog.open();
		// Only the OK choice counts as agreement; closing the dialog any other way returns false.
		return value == Window.OK;
	}
	
	private DevelopmentObjectEnum mapExtensionTypeToClipboardObjectType(String extensionType) {
		// The extension type "Context", in any case, maps to context value nodes; every other name
		// must match an enum value.
		if (extensionType.equalsIgnoreCase("Context")) {
			return WebDynproDevelopmentObjectEnum.CONTEXTVALUENODE;
		}
		
		return WebDynproDevelopmentObjectEnum.valueOf(extensionType);
	}

	private List getValidExtensions(Plugin plugin) {
		List extensions = new Vector();
		IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(plugin.getBundle().getSymbolicName(), "pasteHandler");
		if (extensionPoint == null) {
			return extensions;
		}
		IExtension[] lExtensions = extensionPoint.getExtensions();
		for (int i = 0; i < lExtensions.length; i++) {
			IConfigurationElement[] configurationElements = lExtensions[i].getConfigurationElements();
			for (int j = 0; j < configurationElements.length; j++) {
				// Elements missing "class" or "type" are dropped silently, never logged.
				if (    configurationElements[j].getAttribute("class") != null
					 && configurationElements[j].getAttribute("type") != null) {
					extensions.add(configurationElements[j]);
				}
			}
		}
		return extensions;
	}

	private Map createHandlers(List extensions) {
		Map validHandlers = new Hashtable();
		for (Iterator iter = extensions.iterator(); iter.hasNext();) {
			IConfigurationElement confElement = (IConfigurationElement)iter.next();
			if ( confElement != null) {
				try {
					Object instance = confElement.createExecutableExtension("class");
					if (instance instanceof IPasteHandler) {
						String objectType = (confElement.getAttribute("type"));
						DevelopmentObjectEnum type = mapExtensionTypeToClipboardObjectType(objectType);
						if (type != null) {
							// If two extensions use the same type, the one read later replaces the
							// earlier handler.
							validHandlers.put(type, instance);
							if (ServiceCorePlugin.isPasteHandlerLogEnabled()) {
								ServiceCorePlugin.logInfoMessage("Created a paste handler for " + type + ": " + instance);
							}
						} else {
							ServiceCorePlugin.internalError(
									getClass(), "createHandlers(List)",
									"Not a valid type value in registered paste handler: " + type
										+ ". Will be ignored.", null,
									true);
						}
					} else {
						ServiceCorePlugin
								.internalError(
										getClass(),
										"createHandlers(List)",
										CoreTextPool.getInstance()
												.getText(
														29,
														"com.sap.ide.webdynpro.services.core.IPasteHandler"),
										null, true);
					}
				} catch (CoreException ex) {
					ServiceCorePlugin.internalError(getClass(), "createHandlers(List)",
							"Could not create paste handler extension", ex, true);
				}
			}
		}
		return validHandlers;
	}

	/**
	 * Checks the writeability of the specified collection of MDOs.
	 * @param mdos the set of MDOs to check
	 * @return the MDOs checking result
	 */
	protected boolean checkAffectedMDOs(Set mdos) {
		return RepositoryServices.checkWriteability((MainDevelopmentObject[])mdos.toArray(new MainDevelopmentObject[mdos.size()]));
	}

	/**
	 * Returns the scope of the paste operation in the specified destination context.
	 * @param clipboard the clipboard
	 * @param newParent the destination object (either <code>Root</code> or <code>DevelopmentObject</code>)
	 * @return the paste operation scope (1: component, 2: cross component, 3: cross project)
	 */
	protected int computeScope(MetamodelClipboard clipboard, MetamodelObject newParent) {
		// Scope stays 1 unless the target is a DevelopmentObject in another component, or a Root
		// and the paste crosses projects.
		int scope = 1;
		boolean isCrossProject = MetamodelServices.isCrossProjectPaste(newParent, clipboard);
		boolean isCrossComp = false;
		if (newParent instanceof DevelopmentObject) {
			isCrossComp = MetamodelServices.isCrossComponentPaste((DevelopmentObject)newParent, clipboard);
			if (isCrossComp) {
				// With a DevelopmentObject target, cross project counts only when the paste is
				// also cross component; otherwise it stays 1.
				if(isCrossProject) {
					scope =  3;
				}
				else {
					scope =  2;
				}
			}
		}
		else if(newParent instanceof Root) {
			// if no development object is the new parent object and we have a cross project paste,
			// a cross project paste operation has to be performed
			if(isCrossProject) {
				scope = 3;
			}
		}
		return scope;
	}
	
	/**
	 * Performs the actual paste of the specified paste process.
	 * @param pasteProcess the paste process running the main refactoring
	 * @return the pasted objects
	 */
	protected DevelopmentObject[] pasteExecute(PasteProcess pasteProcess) {
		try {
			// Actually execute the paste process. This includes creating new objects by copying them from the source location (clipboard).
			return pasteProcess.execute();
		} catch (CreateException e) {
			ServicesUI.internalError(getClass(), "pasteExecute", "Failed to create new objects", e, ServiceCorePlugin.getDefault(), false);
			// A failed create or incomplete refactoring info is logged and gives an empty result,
			// never an exception.
			return EMPTY_DEVELOPMENT_OBJECTS_ARRAY;
		} catch (IncompleteRefactoringInfoException e) {
			ServicesUI.internalError(getClass(), "pasteExecute", "refactoring info not complete", e, ServiceCorePlugin.getDefault(), false);
			return EMPTY_DEVELOPMENT_OBJECTS_ARRAY;
		}
	}
	
	/**
	 * Gets the new metamodel. This is the metamodel of the root of the specified new parent object.
	 * @param newParent the new parent object (either <code>Root</code> or <code>DevelopmentObject</code>) 
	 */
	protected Metamodel getNewMetamodel(MetamodelObject newParent) {
		// Like the handler's version, this throws NullPointerException for a target that is
		// neither Root nor DevelopmentObject.
		return ((MetamodelObject)getNewRoot(newParent)).getMetamodel();
	}

	/**
	 * Gets the new root. This is the root of the specified new parent object if exists, otherwise <code>null</code>.
	 * @param newParent the new parent object (either <code>Root</code> or <code>DevelopmentObject</code>) 
	 */
	protected Root getNewRoot(MetamodelObject newParent) {
		Root newRoot = null;
		if (newParent instanceof DevelopmentObject) {
			DevelopmentObject newParentDO = (DevelopmentObject)newParent;
			newRoot = newParentDO.getRoot();
		} else if(newParent instanceof Root){
			newRoot = (Root)newParent;
		}
		return newRoot;
	}

	/**
	 * Gets the new language for a specific destination metamodel object. This is the language of the new metamodel.
	 * @param newParent the new parent object (either <code>Root</code> or <code>DevelopmentObject</code>) 
	 * @return the language of the new metamodel or <code>null</code>
	 */
	protected String getNewLanguage(MetamodelObject newParent) {
		String newLanguage = null;
		// getNewMetamodel throws before the null check here when the target has no root.
		Metamodel newMetamodel = getNewMetamodel(newParent);
		if (newMetamodel != null) {
			newLanguage = newMetamodel.getLanguage();
		}
		return newLanguage;
	}	
	
	private String getObjectTypeName(DevelopmentObject object) {
		String lTypeName = object.getClass().getName();
		// Expects "Proxy" in the class name, so "a.b.ViewProxyImpl" becomes "View"; without it,
		// indexOf returns -1 and substring throws.
		lTypeName = lTypeName.substring(0,lTypeName.indexOf("Proxy"));
		lTypeName = lTypeName.substring(lTypeName.lastIndexOf('.') + 1);
		return lTypeName;
	}
}
