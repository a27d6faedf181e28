/*
 * Supplies the context actions that a project browser shows for Web Dynpro elements, extending
 * ElementActionProvider. getMultiActions picks an action set from the unique-name subdomain of the
 * selected elements, and getSingleActions picks one from the "$metaclass" property of a single
 * entity. Both return an empty array when ServicesProjectBrowser.isValidWebDynproProject rejects
 * the input or when no case matches. Each action object is created lazily on first need and kept
 * in a static field, so every instance of this provider and every later call hands out the same
 * action objects. The private getters at the end wrap this create-once pattern, and many branches
 * repeat it inline on the same fields.
 */
package com.sap.ide.webdynpro.projectbrowser.provider;

import com.sap.ide.webdynpro.projectbrowser.actions.PBApplyTemplateAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCheckoutAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCheckoutDataViewAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCreateApplicationAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCreateCIDModelUsageAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCreateComponentAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCreateComponentInterfaceDefinitionAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCreateComponentUsageAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCreateCustomControllerAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCreateImplementedInterfaceAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCreateInboundPlugAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCreateInterfaceViewAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCreateLinkAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCreateModelAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCreateModelClassAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCreateModelModelUsageAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCreateModelRelationAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCreateModelUsageAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCreateOutboundPlugAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCreateViewAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCreateViewContainerAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCreateViewUsageAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCreateViewsetAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBCreateWindowAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBDeletionAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBDeployAndRunApplicationAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditApplicationAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditCIDConfigurationControllerAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditComponentControllerAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditComponentInterfaceAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditComponentInterfaceDefinitionAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditComponentUsageAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditConfigurationControllerAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditConfigurationControllerMappingAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditCorrespondingWindowAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditCustomControllerAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditDataLinkAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditInterfaceControllerMappingAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditInterfaceViewAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditInterfaceViewDefinitionAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditMessagePoolAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditModelClassAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditUIElementLibaryAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditViewAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditWindowAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBOpenDataViewAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBOpenDataViewforUsedComponent;
import com.sap.ide.webdynpro.projectbrowser.actions.PBReimportModelAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBRunApplicationAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBUpgradeModelAction;
import com.sap.ide.webdynpro.projectbrowser.actions.check.PBCheckMessagePoolAction;
import com.sap.ide.webdynpro.projectbrowser.actions.check.PBRepairComponentAction;
import com.sap.ide.webdynpro.projectbrowser.actions.check.PBRepairComponentInterfaceAction;
import com.sap.ide.webdynpro.projectbrowser.actions.check.PBRepairComponentUsageAction;
import com.sap.ide.webdynpro.projectbrowser.actions.check.PBRepairViewAction;
import com.sap.ide.webdynpro.projectbrowser.actions.check.PBRepairWindowAction;
import com.sap.ide.webdynpro.projectbrowser.actions.dc.PBAddToPublicPartAction;
import com.sap.ide.webdynpro.projectbrowser.actions.log.PBOpenLogFormatter;
import com.sap.ide.webdynpro.projectbrowser.actions.refactoring.PBCopyAction;
import com.sap.ide.webdynpro.projectbrowser.actions.refactoring.PBPasteAction;
import com.sap.ide.webdynpro.projectbrowser.actions.refactoring.PBRenameAction;
import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.action.ElementActionProvider;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.selena.model.extension.action.IElementSingleAction;

/**
 * Holds no instance state, because every field is one of the static action caches below, so
 * creating several providers does not create several copies of an action.
 */
public class ActionProviderMetamodel extends ElementActionProvider {

	/**
	 * Each static field caches one action and starts as null until the branch or getter that needs
	 * it creates it. No code here sets a field back to null, so once built, an instance stays in
	 * use for as long as this class is loaded.
	 */
	private static PBCreateComponentAction								mCreateComponentAction								= null;
	private static PBCreateApplicationAction							mCreateApplicationAction							= null;
	private static PBCreateCustomControllerAction						mCreateCustomControllerAction						= null;
	private static PBCreateInboundPlugAction							mCreateInboundPlugAction							= null;
	private static PBCreateLinkAction									mCreateLinkAction									= null;
	private static PBCreateModelAction									mCreateModelAction									= null;
	private static PBCreateModelClassAction								mCreateModelClassAction								= null;
	private static PBCreateModelRelationAction							mCreateModelRelationAction							= null;
	private static PBCreateOutboundPlugAction							mCreateOutboundPlugAction							= null;
	private static PBCreateViewAction									mCreateViewAction									= null;
	private static PBCreateViewsetAction								mCreateViewsetAction								= null;
	private static PBCreateViewUsageAction								mCreateViewUsageAction								= null;
	private static PBCreateWindowAction									mCreateWindowAction									= null;
	private static PBDeployAndRunApplicationAction						mDeployAndRunApplicationAction						= null;
	private static PBRunApplicationAction 								mRunApplicationAction								= null;
	private static PBRepairWindowAction									mRepairWindowAction									= null;
	private static PBRepairComponentInterfaceAction						mRepairComponentInterfaceAction						= null;
	private static PBRepairComponentAction								mRepairComponentAction								= null;
	private static PBRepairViewAction									mRepairViewAction									= null;
	/**
	 * One paste instance is shared by every container metaclass that offers paste, whether it was
	 * created inline in getSingleActions or through getPasteAction.
	 */
	private static PBPasteAction										mPasteAction										= null;
	private static PBCreateInterfaceViewAction							mCreateInterfaceViewAction							= null;
	private static PBCreateComponentInterfaceDefinitionAction 			mCreateComponentInterfaceDefinitionAction			= null;
	private static PBCreateCIDModelUsageAction							mCreateCIDModelUsageAction							= null;
	private static PBCreateComponentUsageAction							mCreateComponentUsage								= null;
	private static PBCreateModelUsageAction								mCreateModelUsageAction								= null;
	private static PBCreateModelModelUsageAction						mCreateModelModelUsageAction						= null;
	private static PBCreateImplementedInterfaceAction					mCreateImplementedInterfaceAction					= null;
	private static PBRepairComponentUsageAction							mRepairComponentUsageAction							= null;
	/**
	 * The single rename action for every metaclass that offers rename in getSingleActions. It is
	 * constructed with the element of whichever call first reaches getRenameAction.
	 */
	private static PBRenameAction										mRenameViewAction									= null;
	/**
	 * Constructed with the element of the first getPublicPartAction call and then offered for
	 * WDModel, WDComponent and WDComponentInterfaceDefinition alike.
	 */
	private static PBAddToPublicPartAction								mPublicPartAction									= null;
	private static PBEditCorrespondingWindowAction						mEditCorrespondingWindowAction						= null;
	private static PBCheckoutDataViewAction								mCheckoutDataViewAction								= null;
	private static PBReimportModelAction								mReimportModelAction								= null;
	private static PBUpgradeModelAction									mUpgradeModelAction									= null;
	private static PBOpenLogFormatter									mOpenLogFormatter									= null;
	private static PBCreateViewContainerAction							mCreateViewContainerAction							= null;
	private static PBCheckMessagePoolAction								mCheckMessagePoolAction								= null;
	private static PBEditCIDConfigurationControllerAction 				mEditCIDConfigurationControllerAction				= null;
	private static PBEditComponentInterfaceDefinitionAction	 			mEditComponentInterfaceDefinitionAction				= null;
	private static PBEditInterfaceViewDefinitionAction 					mEditInterfaceViewDefinitionAction					= null;
	private static PBEditCustomControllerAction							mEditCustomControllerAction							= null;
	private static PBEditInterfaceViewAction							mEditInterfaceViewAction							= null;
	private static PBEditApplicationAction								mEditApplicationAction								= null;
	private static PBEditComponentControllerAction						mEditComponentControllerAction						= null;
	private static PBEditComponentInterfaceAction						mEditComponentInterfaceAction			 			= null;
	private static PBEditConfigurationControllerAction 					mEditConfigurationControllerAction					= null;
	private static PBEditMessagePoolAction								mEditMessagePoolAction								= null;
	private static PBEditModelClassAction								mEditModelClassAction								= null;
	private static PBEditWindowAction									mEditWindowAction									= null;
	private static PBEditViewAction										mEditViewAction										= null;
	private static PBApplyTemplateAction								mApplyTemplateAction								= null;
	private static PBEditInterfaceControllerMappingAction 				mEditInterfaceControllerMappingAction				= null;
	private static PBEditConfigurationControllerMappingAction 			mEditConfigurationControllerMappingAction			= null;
	/**
	 * Offered in the multi-action sets of most subdomains (23 of the 33 cases), and created only
	 * through getDeletionAction.
	 */
	private static PBDeletionAction 									mDeletionAction										= null;
	/**
	 * Copy is created inline in several getMultiActions branches and also in getCopyAction, and
	 * all of them test and fill this one field.
	 */
	private static PBCopyAction			 								mCopyAction											= null;
	private static PBEditDataLinkAction 								mEditDataLinkAction									= null;
	private static PBOpenDataViewAction 								mOpenDataViewAction									= null;
	private static PBOpenDataViewforUsedComponent 						mOpenDataViewForUsedComponentAction					= null; 
	/**
	 * Created only through getCheckoutAction, and shared by every multi-action set that offers
	 * checkout.
	 */
	private static PBCheckoutAction 									mCheckoutAction										= null; 
	private static PBEditComponentUsageAction 							mEditComponentUsageAction							= null; 
	/**
	 * Holds a PBEditUIElementLibaryAction and is offered only in the WDComponent single-action
	 * set.
	 */
	private static PBEditUIElementLibaryAction							mEditUIElementAction       							= null;

	/**
	 * Scans the selection in order and returns as soon as it meets an element whose subdomain has
	 * a case below, so the first recognised element decides the actions for the whole selection,
	 * even when later elements are of other kinds. Elements with an unmatched subdomain, and
	 * ComponentInterface, are skipped. Example: for [ComponentInterface, View, Model] the loop
	 * skips index 0 and returns the four View actions at index 1, and Model is never examined.
	 */
	public IElementMultiAction[] getMultiActions(Element[] elements) {
		// The project check runs over the whole selection before any subdomain is read. If it
		// fails, no actions are offered, whatever the elements are.
		if (!ServicesProjectBrowser.isValidWebDynproProject(elements)) {
			return new IElementMultiAction[] {};
		}
		for (int i = 0; i < elements.length; i++) {
			// The subdomain of each element's unique name is the key, compared by exact,
			// case-sensitive String.equals against the literals below.
			String subdomain = elements[i].getUniqueName().getSubDomain();

			// Component offers copy, delete, open data view and checkout, in that order. Copy is
			// the only one of the four created inline here.
			if (subdomain.equals("Component")) {
				if (mCopyAction == null) {
					mCopyAction = new PBCopyAction();
				}
				return new IElementMultiAction[] { mCopyAction, getDeletionAction(), getOpenDataViewAction(), getCheckoutAction() };
			}
			else if (subdomain.equals("ComponentController")) {
				if (mEditComponentControllerAction == null) {
					mEditComponentControllerAction = new PBEditComponentControllerAction();
				}
				return new IElementMultiAction[] { mEditComponentControllerAction, getCheckoutAction() };
			}
			else if (subdomain.equals("MessagePool")) {
				if (mEditMessagePoolAction == null) {
					mEditMessagePoolAction = new PBEditMessagePoolAction();
				}
				return new IElementMultiAction[] { mEditMessagePoolAction, getCheckoutAction () };
			}
			else if (subdomain.equals("Model")) {
				// Model offers delete and checkout but no edit action.
				return new IElementMultiAction[] { getDeletionAction(), getCheckoutAction() };
			}
			else if (subdomain.equals("ModelUsage")) {
				return new IElementMultiAction[] { getDeletionAction() };
			}
			else if (subdomain.equals("ModelModelUsage")) {
				return new IElementMultiAction[] { getDeletionAction() };
			}
			else if (subdomain.equals("ImplementedInterface")) {
				return new IElementMultiAction[] { getDeletionAction() };
			}
			else if (subdomain.equals("ModelClass")) {
				// ModelClass offers edit, delete and checkout, with the edit action created inline
				// on first use.
				if (mEditModelClassAction == null) {
					mEditModelClassAction = new PBEditModelClassAction();
				}
				return new IElementMultiAction[] { mEditModelClassAction, getDeletionAction(), getCheckoutAction() };
			}
			else if (subdomain.equals("View")) {
				// View and ViewUsage share mEditViewAction, so both subdomains open through the
				// same edit instance.
				if (mEditViewAction == null) {
					mEditViewAction = new PBEditViewAction();
				}
				if (mCopyAction == null) {
					mCopyAction = new PBCopyAction();
				}
				return new IElementMultiAction[] { mEditViewAction , mCopyAction, getDeletionAction(), getCheckoutAction() };
			}
			else if (subdomain.equals("ViewUsage")) {
				if (mEditViewAction == null) {
					mEditViewAction = new PBEditViewAction();
				}
				// Unlike View, ViewUsage offers neither copy nor checkout.
				return new IElementMultiAction[] { mEditViewAction , getDeletionAction()  };
			}
			else if (subdomain.equals("Viewset")) {
				return new IElementMultiAction[] { getDeletionAction() };
			}
			else if (subdomain.equals("Window")) {
				// Window offers edit, delete and checkout, matching ModelClass in shape.
				if (mEditWindowAction == null) {
					mEditWindowAction = new PBEditWindowAction();
				}
				return new IElementMultiAction[] { mEditWindowAction, getDeletionAction(), getCheckoutAction() };
			}
			else if (subdomain.equals("CustomController")) {
				// CustomController matches View: edit, copy, delete, checkout.
				if (mEditCustomControllerAction == null) {
					mEditCustomControllerAction = new PBEditCustomControllerAction();
				}
				if (mCopyAction == null) {
					mCopyAction = new PBCopyAction();
				}
				return new IElementMultiAction[] { mEditCustomControllerAction, mCopyAction, getDeletionAction(), getCheckoutAction() };
			}
			else if (subdomain.equals("Application")) {
				// Application lists copy last, after checkout, whereas View and CustomController
				// place copy straight after edit. The array order is returned exactly as written.
				if (mEditApplicationAction == null) {
					mEditApplicationAction = new PBEditApplicationAction();
				}
				if (mCopyAction == null) {
					mCopyAction = new PBCopyAction();
				}
				return new IElementMultiAction[] { mEditApplicationAction, getDeletionAction(), getCheckoutAction(), mCopyAction };
			}
			else if (subdomain.equals("TargetRole")) {
				return new IElementMultiAction[] { getDeletionAction() };
			}
			else if (subdomain.equals("InboundPlugUsage")) {
				return new IElementMultiAction[] { getDeletionAction() };
			}
			else if (subdomain.equals("OutboundPlugUsage")) {
				return new IElementMultiAction[] { getDeletionAction() };
			}
			else if (subdomain.equals("NavigationLink")) {
				return new IElementMultiAction[] { getDeletionAction() };
			}
			else if (subdomain.equals("InterfaceView")) {
				// InterfaceView offers edit and checkout only, without delete.
				if (mEditInterfaceViewAction == null) {
					mEditInterfaceViewAction = new PBEditInterfaceViewAction();
				}
				return new IElementMultiAction[] { mEditInterfaceViewAction, getCheckoutAction() };
			}
			else if (subdomain.equals("ComponentInterface")) {
				// component interfaces offer no actions of their own; look at the next element
				continue;
			}
			else if (subdomain.equals("InterfaceController")) {
				if (mEditComponentInterfaceAction == null) {
					mEditComponentInterfaceAction = new PBEditComponentInterfaceAction();
				}
				return new IElementMultiAction[] { mEditComponentInterfaceAction, getCheckoutAction() };
			}
			else if (subdomain.equals("ConfigurationController")) {
				if (mEditConfigurationControllerAction == null) {
					mEditConfigurationControllerAction = new PBEditConfigurationControllerAction();
				}
				return new IElementMultiAction[] { mEditConfigurationControllerAction, getCheckoutAction() };
			}
			else if (subdomain.equals("ComponentInterfaceDefinition")) {
				if (mCopyAction == null) {
					mCopyAction = new PBCopyAction();
				}
				return new IElementMultiAction[] {mCopyAction , getDeletionAction(), getCheckoutAction() };
			}
			else if (subdomain.equals("CIDInterfaceController")) {
				if (mEditComponentInterfaceDefinitionAction == null) {
					mEditComponentInterfaceDefinitionAction = new PBEditComponentInterfaceDefinitionAction();
				}
				return new IElementMultiAction[] { mEditComponentInterfaceDefinitionAction, getCheckoutAction() };
			}
			else if (subdomain.equals("CIDConfigurationController")) {
				if (mEditCIDConfigurationControllerAction == null) {
					mEditCIDConfigurationControllerAction = new PBEditCIDConfigurationControllerAction();
				}
				return new IElementMultiAction[] { mEditCIDConfigurationControllerAction, getCheckoutAction() };
			}
			else if (subdomain.equals("CIDModelUsage")) {
				return new IElementMultiAction[] { getDeletionAction() };
			}
			else if (subdomain.equals("InterfaceViewDefinition")) {
				if(mEditInterfaceViewDefinitionAction == null) {
					mEditInterfaceViewDefinitionAction = new PBEditInterfaceViewDefinitionAction(); 
				}
				if (mCopyAction == null) {
					mCopyAction = new PBCopyAction();
				}
				return new IElementMultiAction[] { mEditInterfaceViewDefinitionAction, mCopyAction, getDeletionAction(), getCheckoutAction() };
			}
			else if (subdomain.equals("ComponentUsage")) {
				// ComponentUsage puts delete first, then edit and an open-data-view action for the
				// used component, and offers no checkout.
				if (mEditComponentUsageAction == null ) {
					mEditComponentUsageAction = new PBEditComponentUsageAction();
				}
				return new IElementMultiAction[] { getDeletionAction(), mEditComponentUsageAction , getOpenDataViewForUsedComponentAction()};
			}
			else if (subdomain.equals("ComponentUsageInterfaceController")) {
				// The two ComponentUsage controller subdomains each return only their mapping-edit
				// action, with no delete.
				if(mEditInterfaceControllerMappingAction == null) {
					mEditInterfaceControllerMappingAction = new PBEditInterfaceControllerMappingAction();
				}
				return new IElementMultiAction[] { mEditInterfaceControllerMappingAction };
			}
			else if (subdomain.equals("ComponentUsageConfigurationController")) {
				if (mEditConfigurationControllerMappingAction == null) {
					mEditConfigurationControllerMappingAction = new PBEditConfigurationControllerMappingAction();
				}
				return new IElementMultiAction[] { mEditConfigurationControllerMappingAction };
			}
			else if (subdomain.equals("DataLink")) {
				// DataLink gets its edit action through the getter rather than an inline check.
				// Both paths fill the same kind of static cache.
				return new IElementMultiAction[] { getEditDataLinkAction(), getDeletionAction() };
			}
			else if (subdomain.equals("LogConfiguration")) {
				return new IElementMultiAction[] {getDeletionAction() };
			}
			else if (subdomain.equals("ViewContainerAssignment")) {
				return new IElementMultiAction[] { getDeletionAction() };
			}
		}
		// Reached when the loop ends without returning: either the selection is empty or every
		// element was skipped.
		return new IElementMultiAction[] {};
	}

	/**
	 * Chooses actions for one entity from its "$metaclass" property; the context array is never
	 * read here. Plural names such as WDViews or WDWindows receive create actions, often with
	 * paste. Singular names such as WDView or WDComponent receive repair, rename, template and
	 * similar actions. Any failed guard or unmatched metaclass gives an empty array.
	 */
	public IElementSingleAction[] getSingleActions(Element element, Element[] context) {

		// The project check sees the raw argument, before the type and null tests below.
		if (!ServicesProjectBrowser.isValidWebDynproProject(element)) {
			return new IElementSingleAction[] {};
		}

		// instanceof is false for null, so a null element that gets past the project check already
		// returns here.
		if (!(element instanceof Entity)) {
			return new IElementSingleAction[] {};
		}
		if (element == null) {
			return new IElementSingleAction[] {};
		}
		
		Entity entity = (Entity) element;
		
		// The entity is read through the PropertyMap view. The cast throws ClassCastException for
		// an Entity that does not implement PropertyMap.
		String metaClass = ((PropertyMap) entity).getPropertyValue("$metaclass");
		// An entity without a "$metaclass" value gets no actions rather than a failure in the
		// equals calls below.
		if (metaClass == null) {
			return new IElementSingleAction[] {};
		}
		// WDComponents, WDApplications, WDViews and the two definition folders return their create
		// action followed by the shared paste action.
		if (metaClass.equals("WDComponents")) {
			if (mCreateComponentAction == null) {
				mCreateComponentAction = new PBCreateComponentAction();
			}
			if (mPasteAction == null) {
				mPasteAction = new PBPasteAction();
			}
			return new IElementSingleAction[] { mCreateComponentAction, mPasteAction };
		}
		else if (metaClass.equals("WDApplications")) {
			if (mCreateApplicationAction == null) {
				mCreateApplicationAction = new PBCreateApplicationAction();
			}
			if (mPasteAction == null) {
				mPasteAction = new PBPasteAction();
			}
			return new IElementSingleAction[] { mCreateApplicationAction, mPasteAction };
		}
		else if (metaClass.equals("WDCustomControllers")) {
			if (mPasteAction == null) {
				mPasteAction = new PBPasteAction();
			}
			if (mCreateCustomControllerAction == null) {
				mCreateCustomControllerAction = new PBCreateCustomControllerAction();
			}
			return new IElementSingleAction[] { mCreateCustomControllerAction, mPasteAction, getApplyTemplateAction() };
		}
		else if (metaClass.equals("WDComponentController")) {
			return new IElementSingleAction[] { getApplyTemplateAction() };
		}
		else if (metaClass.equals("WDViewUsage")) {
			if (mCreateInboundPlugAction == null) {
				mCreateInboundPlugAction = new PBCreateInboundPlugAction();
			}
			if (mCreateOutboundPlugAction == null) {
				mCreateOutboundPlugAction = new PBCreateOutboundPlugAction();
			}
			if (mCreateViewContainerAction == null) {
				mCreateViewContainerAction = new PBCreateViewContainerAction();
			}
			return new IElementSingleAction[] { mCreateInboundPlugAction, mCreateOutboundPlugAction, getEditCorrespondingWindowAction(), getApplyTemplateAction(), mCreateViewContainerAction };
		}
		else if (metaClass.equals("WDOutboundPlugUsage")) {
			if (mCreateLinkAction == null) {
				mCreateLinkAction = new PBCreateLinkAction();
			}
			return new IElementSingleAction[] { mCreateLinkAction };
		}
		else if (metaClass.equals("WDModels")) {
			if (mCreateModelAction == null) {
				mCreateModelAction = new PBCreateModelAction();
			}
			return new IElementSingleAction[] { mCreateModelAction };
		}
		else if (metaClass.equals("WDModel")) {
			if (mReimportModelAction == null) {
				mReimportModelAction = new PBReimportModelAction();
			}
			if (mUpgradeModelAction == null) {
				mUpgradeModelAction = new PBUpgradeModelAction();
			}
			return new IElementSingleAction[] { getPublicPartAction(element), mReimportModelAction, mUpgradeModelAction };
		}
		else if (metaClass.equals("WDModelClasses")) {
			if (mCreateModelClassAction == null) {
				mCreateModelClassAction = new PBCreateModelClassAction();
			}
			return new IElementSingleAction[] { mCreateModelClassAction };
		}
		else if (metaClass.equals("WDModelClass")) {
			if (mCreateModelRelationAction == null) {
				mCreateModelRelationAction = new PBCreateModelRelationAction();
			}
			// Example of the shared rename cache: if the first rename request comes from a
			// WDModelClass, mRenameViewAction is constructed with that model class, and a later
			// WDView or WDWindow receives that same instance.
			return new IElementSingleAction[] { mCreateModelRelationAction, getRenameAction (element) };
		}
		else if (metaClass.equals("WDViews")) {
			if (mCreateViewAction == null) {
				mCreateViewAction = new PBCreateViewAction();
			}
			if (mPasteAction == null) {
				mPasteAction = new PBPasteAction();
			}
			return new IElementSingleAction[] { mCreateViewAction,  mPasteAction };
		}
		else if (metaClass.equals("WDWindow")) {
			if (mCreateViewsetAction == null) {
				mCreateViewsetAction = new PBCreateViewsetAction();
			}
			if (mCreateViewUsageAction == null) {
				mCreateViewUsageAction = new PBCreateViewUsageAction();
			}
			if (mRepairWindowAction == null) {
				mRepairWindowAction = new PBRepairWindowAction();
			}
			return new IElementSingleAction[] { mCreateViewsetAction, mCreateViewUsageAction, mRepairWindowAction, getRenameAction (element) };
		}
		else if (metaClass.equals("WDViewArea")) {
			if (mCreateViewsetAction == null) {
				mCreateViewsetAction = new PBCreateViewsetAction();
			}
			if (mCreateViewUsageAction == null) {
				mCreateViewUsageAction = new PBCreateViewUsageAction();
			}
			return new IElementSingleAction[] { mCreateViewsetAction, mCreateViewUsageAction };
		}
		else if (metaClass.equals("WDViewContainerAssignment")) {
			if (mCreateViewsetAction == null) {
				mCreateViewsetAction = new PBCreateViewsetAction();
			}
			if (mCreateViewUsageAction == null) {
				mCreateViewUsageAction = new PBCreateViewUsageAction();
			}
			return new IElementSingleAction[] { mCreateViewsetAction, mCreateViewUsageAction };
		}
		else if (metaClass.equals("WDWindows")) {
			if (mCreateWindowAction == null) {
				mCreateWindowAction = new PBCreateWindowAction();
			}
			// Uses getPasteAction instead of an inline check, and it fills the same mPasteAction
			// field as the inline branches.
			return new IElementSingleAction[] { mCreateWindowAction, getPasteAction()};
		}
		else if (metaClass.equals("WDComponent")) {
			if (mRepairComponentAction == null) {
				mRepairComponentAction = new PBRepairComponentAction();
			}
			if (mRepairComponentInterfaceAction == null) {
				mRepairComponentInterfaceAction = new PBRepairComponentInterfaceAction();
			}
			if (mEditUIElementAction == null){
				mEditUIElementAction = new PBEditUIElementLibaryAction();
			}
			return new IElementSingleAction[] { mRepairComponentAction, mRepairComponentInterfaceAction, getPublicPartAction(element), getRenameAction (element), getCheckoutDataViewAction(), getApplyTemplateAction(), mEditUIElementAction };
		}
		else if (metaClass.equals("WDView")) {
			if (mRepairViewAction == null) {
				mRepairViewAction = new PBRepairViewAction();
			}
			return new IElementSingleAction[] { mRepairViewAction, getRenameAction (element), getApplyTemplateAction() };
		}
		else if (metaClass.equals("WDApplication")) {
			if (mDeployAndRunApplicationAction == null) {
				mDeployAndRunApplicationAction = new PBDeployAndRunApplicationAction();
			}
			if (mRunApplicationAction == null) {
				mRunApplicationAction = new PBRunApplicationAction();
			}
			return new IElementSingleAction[] { mDeployAndRunApplicationAction, mRunApplicationAction };
		}
		else if (metaClass.equals("WDCustomController")) {
			return new IElementSingleAction[] { getRenameAction (element), getApplyTemplateAction() };
		}
		else if (metaClass.equals("WDInterfaceViewDefinitions")) {
			if (mPasteAction == null) {
				mPasteAction = new PBPasteAction();
			}
			if (mCreateInterfaceViewAction == null) {
				mCreateInterfaceViewAction = new PBCreateInterfaceViewAction();
			}
			return new IElementSingleAction[] { mCreateInterfaceViewAction, mPasteAction  };
		}
		else if (metaClass.equals("WDInterfaceViewDefinition")) {
			return new IElementSingleAction[] { getRenameAction (element) };
		}
		else if (metaClass.equals("WDComponentInterfaceDefinitions")) {
			if (mPasteAction == null) {
				mPasteAction = new PBPasteAction();
			}
			if (mCreateComponentInterfaceDefinitionAction == null) {
				mCreateComponentInterfaceDefinitionAction = new PBCreateComponentInterfaceDefinitionAction();
			}
			return new IElementSingleAction[] { mCreateComponentInterfaceDefinitionAction, mPasteAction };
		} else if (metaClass.equals("WDComponentInterfaceDefinition")) {
			return new IElementSingleAction[] { getPublicPartAction(element), getRenameAction (element) };
		} else if(metaClass.equals("WDComponentUsages")) {
			if(mCreateComponentUsage == null) {
				mCreateComponentUsage = new PBCreateComponentUsageAction();
			}
			return new IElementSingleAction[] { mCreateComponentUsage };
		}
		else if (metaClass.equals("WDModelUsages")) {
			return new IElementSingleAction[] { getCreateModelUsageAction() };
		}
		else if (metaClass.equals("WDModelModelUsages")) {
			return new IElementSingleAction[] { getCreateModelModelUsageAction() };
		}
		else if (metaClass.equals("WDImplementedInterfaces")) {
			return new IElementSingleAction[] { getCreateImplementedInterfaceAction() };
		}
		else if (metaClass.equals("WDComponentUsage")) {
			// WDComponentUsage offers only its repair action.
			if (mRepairComponentUsageAction == null) {
				mRepairComponentUsageAction = new PBRepairComponentUsageAction();
			}
			return new IElementSingleAction[] {mRepairComponentUsageAction };
		}
		else if (metaClass.equals("WDCIDModelUsages")) {
			return new IElementSingleAction[] { getCreateCIDModelUsageAction() };
		}
		else if (metaClass.equals("WDLogConfiguration")) {
			if (mOpenLogFormatter == null) {
				mOpenLogFormatter = new PBOpenLogFormatter();
			}
			return new IElementSingleAction[] {mOpenLogFormatter };
		}
		else if (metaClass.equals("WDMessagePool")) {
			if (mCheckMessagePoolAction == null) {
				mCheckMessagePoolAction = new PBCheckMessagePoolAction();
			}
			return new IElementSingleAction[] { mCheckMessagePoolAction };
		}
		// Fallback when no metaclass literal matched.
		return new IElementSingleAction[] {};
	}

	/**
	 * Create-once accessor: it builds the action on the first call and returns the cached static
	 * instance on every later call. The other no-argument getters below follow the same pattern.
	 */
	private PBDeletionAction getDeletionAction() {
		if (mDeletionAction == null) {
			mDeletionAction = new PBDeletionAction();
		}		
		return mDeletionAction;
	}
	
	private PBCheckoutAction getCheckoutAction() {
		if (mCheckoutAction == null) {
			mCheckoutAction = new PBCheckoutAction();
		}		
		return mCheckoutAction;
	}
	
	private PBCreateModelUsageAction getCreateModelUsageAction() {
		if(mCreateModelUsageAction == null) {
			mCreateModelUsageAction = new PBCreateModelUsageAction(); 
		}
		return mCreateModelUsageAction;
	}

	private PBCreateModelModelUsageAction getCreateModelModelUsageAction() {
		if(mCreateModelModelUsageAction == null) {
			mCreateModelModelUsageAction = new PBCreateModelModelUsageAction(); 
		}
		return mCreateModelModelUsageAction;
	}

	private PBCreateCIDModelUsageAction getCreateCIDModelUsageAction() {
		if (mCreateCIDModelUsageAction == null) {
			mCreateCIDModelUsageAction = new PBCreateCIDModelUsageAction();
		}
		return mCreateCIDModelUsageAction;
	}

	private PBCreateImplementedInterfaceAction getCreateImplementedInterfaceAction() {
		if (mCreateImplementedInterfaceAction == null) {
			mCreateImplementedInterfaceAction = new PBCreateImplementedInterfaceAction();
		}
		return mCreateImplementedInterfaceAction;
	}
	
	private PBEditCorrespondingWindowAction getEditCorrespondingWindowAction() {
		if (mEditCorrespondingWindowAction == null) {
			mEditCorrespondingWindowAction = new PBEditCorrespondingWindowAction();
		}
		return mEditCorrespondingWindowAction;
	}

	private PBEditDataLinkAction getEditDataLinkAction() {
		if (mEditDataLinkAction == null) {
			mEditDataLinkAction = new PBEditDataLinkAction();
		}
		return mEditDataLinkAction;
	}
	
	/**
	 * Fills the same mCopyAction field that the inline copy checks in getMultiActions test, so
	 * whichever runs first creates the shared instance.
	 */
	private PBCopyAction getCopyAction() {
		if (mCopyAction == null) {
			mCopyAction = new PBCopyAction();
		}
		return mCopyAction;
	}
	
	/**
	 * Shares mPasteAction with the inline paste checks in getSingleActions.
	 */
	private PBPasteAction getPasteAction() {
		if (mPasteAction == null) {
			mPasteAction = new PBPasteAction();
		}
		return mPasteAction;
	}
	
	/**
	 * Unlike the no-argument getters, this passes pElement to the constructor, but only while the
	 * field is still null. Afterwards pElement is ignored and the instance built for the first
	 * element is returned.
	 */
	private PBRenameAction getRenameAction (Element pElement) {
		if (mRenameViewAction == null) {
			mRenameViewAction = new PBRenameAction (pElement);
		}
		return mRenameViewAction;
	}
	
	private PBApplyTemplateAction getApplyTemplateAction() {
		if (mApplyTemplateAction == null) {
			mApplyTemplateAction = new PBApplyTemplateAction();
		}
		return mApplyTemplateAction;
	}
	
	/**
	 * Same create-once rule as getRenameAction: only the element of the first call reaches the
	 * constructor.
	 */
	private PBAddToPublicPartAction getPublicPartAction (Element pElement) {
		if (mPublicPartAction == null) {
			mPublicPartAction = new PBAddToPublicPartAction(pElement);
		}
		return mPublicPartAction;
	}
	/**
	 * Supplies the open-data-view action used in the Component multi-action set.
	 */
	private PBOpenDataViewAction getOpenDataViewAction() {
		if(mOpenDataViewAction == null) {
			mOpenDataViewAction = new PBOpenDataViewAction();
		}
		return mOpenDataViewAction;
	}
	   /**
	    * Supplies the open-data-view action that ComponentUsage offers for the used component.
	    */
	   private PBOpenDataViewforUsedComponent getOpenDataViewForUsedComponentAction() {
	        if(mOpenDataViewForUsedComponentAction == null) {
	            mOpenDataViewForUsedComponentAction = new PBOpenDataViewforUsedComponent();
	        }
	        return mOpenDataViewForUsedComponentAction;
	    }
	/**
	 * Supplies the checkout-data-view action that is offered only in the WDComponent single-action
	 * set.
	 */
	private PBCheckoutDataViewAction getCheckoutDataViewAction() {
		if(mCheckoutDataViewAction == null) {
			mCheckoutDataViewAction = new PBCheckoutDataViewAction();
		}
		return mCheckoutDataViewAction;
	}
}
