/*
 * Quick fixes offered for check results raised on view elements. The base class declares the MDO
 * that holds the erroneous object as the one to modify. Its run returns an empty MDOSet built on
 * the development object's metamodel. Subclasses override run to change the model first and then
 * return super.run. The nested fixes either clear a faulty property value or its context binding,
 * or register the element's UI element library with the owning component.
 */
package com.sap.ide.webdynpro.checklayer.view;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElement;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.framework.uielib.AbstractViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.checklayer.CheckResultEntry;
import com.sap.ide.mmservices.core.checklayer.IQuickfix;
import com.sap.ide.mmservices.wd.internal.TextPoolWD;
import com.sap.ide.mmservices.wd.view.ViewElementService;
import com.sap.ide.mmservices.wd.view.ViewService;

public abstract class ViewElementQuickFix implements IQuickfix
{
	/**
	 * The description falls back to the label, so subclasses need only supply getLabel.
	 */
	public String getDescription()
	{
		return getLabel();
	}

	/**
	 * Only the MDO holding the erroneous object is declared as changed; a fix that edits a
	 * different MDO must override this, as SetUIElementLibraryQuickfix does.
	 */
	public MDOChangeInfo getAffectedMDOs(CheckResultEntry crel)
	{
		DevelopmentObject dobj = crel.getErroneousObject();
		MDOChangeInfo changeInfo = new MDOChangeInfo(dobj.getMetamodel());
		changeInfo.getMDOsToModify().add(dobj.getMDO());
		return changeInfo;
	}

	public MDOSet run(CheckResultEntry crel)
	{
		// Builds a fresh, empty set tied to the metamodel of the development object; subclasses
		// call this last, after their own edits.
		return new MDOSet(crel.getDevelopmentObject().getMetamodel());
	}

	/**
	 * Each identifier is the fully qualified name of the nested class, so renaming or moving a
	 * class changes its identifier.
	 */
	public static final String QUICKFIX_DELETE_PROPERTY_VALUE = DeletePropertyValueQuickfix.class.getName();
	public static final String QUICKFIX_DELETE_VIEWELEMENT = DeleteViewElementQuickFix.class.getName();
	public static final String QUICKFIX_ADD_UI_ELEMENT_LIB = SetUIElementLibraryQuickfix.class.getName();

	public static class DeletePropertyValueQuickfix extends ViewElementQuickFix
	{
		public String getLabel()
		{
			return TextPoolWD.getInstance().getText(204);
		}

		@Override
		public MDOSet run(CheckResultEntry crel)
		{
			// For an erroneous object that is not a ViewElement, nothing is changed and null is
			// returned instead of an MDOSet.
			final DevelopmentObject erroneousObject = crel.getErroneousObject();
			if (erroneousObject instanceof ViewElement)
			{
				final ViewElement changedViewElement = (ViewElement) erroneousObject;

				final String invalidPropertyName = crel.getPropertyName();

				// A non-null value here takes the reset path; a null value sends the fix to look
				// for a context binding on the same property instead.
				final String valueOfUnboundProperty = ViewElementService.getPropertyValue(changedViewElement,
						invalidPropertyName, false);
				if (null != valueOfUnboundProperty)
				{
					// Reset the property value to null:
					final AbstractViewElementPropertyDef propertyDef = ViewElementService.getPropertyDefinition(
							changedViewElement, invalidPropertyName);
					// The value is cleared by passing null to the set-value service; if canExecute
					// refuses, the fix changes nothing and still returns the empty set.
					final ViewElementService service = ViewElementService.createSetPropertyValueService(propertyDef,
							changedViewElement, null);
					if (service.canExecute())
						service.execute();
				}
				else
				{
					// If the erroneous property was bound, delete the binding:
					if (changedViewElement.hasContextBinding(invalidPropertyName))
					{
						final UIElementContextBinding binding = changedViewElement.getContextBinding(invalidPropertyName);
						final ContextElement boundContextElement = binding.getBoundContextElement();
						// The deletion service is built from the bound context element, not from
						// the binding object itself.
						final ViewService service = ViewService.createContextBindingDeletionService(boundContextElement);
						if (service.canExecute())
							service.execute();
					}
				}

				return super.run(crel);
			}

			return null;
		}

	}

	public static class SetUIElementLibraryQuickfix extends ViewElementQuickFix
	{
		@Override
		public String getLabel()
		{
			return TextPoolWD.getInstance().getText(205);
		}

		@Override
		public MDOChangeInfo getAffectedMDOs(CheckResultEntry crel)
		{
			// The erroneous object is cast to ViewElement and its MDO's parent to Component, so
			// any other type fails with a ClassCastException. The component, not the view, is
			// declared for modification because run changes the component's used libraries.
			final ViewElement changedViewElement = (ViewElement) crel.getErroneousObject();
			final Component component = (Component) changedViewElement.getMDO().getParent();

			final MDOChangeInfo changeInfo = new MDOChangeInfo(changedViewElement.getMetamodel());
			changeInfo.getMDOsToModify().add(component);

			return changeInfo;
		}

		@Override
		public MDOSet run(CheckResultEntry crel)
		{
			final ViewElement changedViewElement = (ViewElement) crel.getErroneousObject();
			final Component component = (Component) changedViewElement.getMDO().getParent();

			final ViewElementDefinition definition = ViewElementService.getViewElementDefinition(changedViewElement);
			// The library is taken from the element's own definition, so the component gains
			// exactly the library that defines this element type.
			final UIElementLibrary library = ViewElementService.getLibrary(definition);

			component.addUsedUIELibrary(library);

			return super.run(crel);
		}
	}

	public static class DeleteViewElementQuickFix extends ViewElementQuickFix
	{

		@Override
		public String getLabel()
		{
			return null;
		}

		@Override
		public String getDescription()
		{
			return null;
		}

		@Override
		public MDOSet run(CheckResultEntry crel)
		{
			return super.run(crel);
		}

	}
}
