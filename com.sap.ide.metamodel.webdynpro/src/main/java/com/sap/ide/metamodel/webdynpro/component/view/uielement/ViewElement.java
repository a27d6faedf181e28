/*
 * Declares what a view element holds in the model: Id-keyed context and event bindings, ordered
 * outgoing aggregations, ordered properties and a definition from the framework's UI element
 * library. Aggregations link elements together, because an outgoing aggregation returns a
 * ViewElement from getOwner and itself holds further ViewElements. Elements and aggregations
 * therefore alternate down a tree.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementEventBinding;

public interface ViewElement
	extends WebDynproObject {

	/**
	 * Context and event bindings are addressed only by Id. Unlike aggregations and properties,
	 * they have no Position overload, index getter, move or sort, so their order is not part of
	 * this contract.
	 */
	public UIElementContextBinding createContextBinding(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasContextBinding(java.lang.String Id);

	public int getContextBindingCount();

	public UIElementContextBinding getContextBinding(java.lang.String Id);

	public UIElementContextBinding[] getContextBindings();

	public UIElementEventBinding createEventBinding(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasEventBinding(java.lang.String Id);

	public int getEventBindingCount();

	public UIElementEventBinding getEventBinding(java.lang.String Id);

	public UIElementEventBinding[] getEventBindings();

	public ViewElementAggregation createOutgoingAggregation(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ViewElementAggregation createOutgoingAggregation(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasOutgoingAggregation(java.lang.String Id);

	public int getOutgoingAggregationCount();

	public ViewElementAggregation getOutgoingAggregation(java.lang.String Id);

	public ViewElementAggregation getOutgoingAggregation(int Position);

	public ViewElementAggregation[] getOutgoingAggregations();

	public int getOutgoingAggregationPosition(ViewElementAggregation OutgoingAggregation);

	public void moveOutgoingAggregation(int FromPosition, int ToPosition);

	public void sortOutgoingAggregations(java.util.Comparator comparator);

	/**
	 * Properties are created in a translatable or a plain form, but getProperty, getProperties and
	 * getPropertyPosition use AbstractViewElementProperty for both.
	 */
	public TranslatableViewElementProperty createPropertyAsTranslatableViewElementProperty(
		java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public TranslatableViewElementProperty createPropertyAsTranslatableViewElementProperty(
		java.lang.String Id,
		int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ViewElementProperty createPropertyAsViewElementProperty(java.lang.String Id)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public ViewElementProperty createPropertyAsViewElementProperty(java.lang.String Id, int Position)
		throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasProperty(java.lang.String Id);

	public int getPropertyCount();

	public AbstractViewElementProperty getProperty(java.lang.String Id);

	public AbstractViewElementProperty getProperty(int Position);

	public AbstractViewElementProperty[] getProperties();

	public int getPropertyPosition(AbstractViewElementProperty Property);

	public void moveProperty(int FromPosition, int ToPosition);

	public void sortProperties(java.util.Comparator comparator);

	/**
	 * The definition type comes from the framework's UI element library package; hasDefinition
	 * tells whether one is set.
	 */
	public void setDefinition(
		com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition Definition);

	public com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition getDefinition();

	public boolean hasDefinition();
}
