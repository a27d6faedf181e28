package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Group;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.IFrame;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Image;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InvisibleElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Label;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;
import com.sap.tc.logging.Location;

/**
 * Proxy for an aggregation of view elements. Every create method runs the same steps under the
 * metamodel lock: prepare for modification, validate the name, reject duplicates, create the
 * proxy, add it and its state, then fire events. A failure at any step before the collections are
 * touched leaves the aggregation unchanged and surfaces as a CreateException.
 */
class ViewElementAggregationProxy extends CommonDevelopmentObjectProxy implements ViewElementAggregation
{

	/**
	 * Logging location keyed by this class's fully qualified name. All error traces below are
	 * written against it through sCategoryMisc.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewElementAggregationProxy");

	/**
	 * Creates a grid layout aggregated object at a specified index in this Aggregation.
	 * 
	 * @param name
	 *            the name of the grid layout
	 * @param pos
	 *            the index where the viewelement shall be inserted
	 * @return the GridLayout that was created
	 * @throws CreateException
	 *             if the method fails, giving a reason
	 */
	public GridLayout createAggregatedObjectAsGridLayout(String name, int pos) throws CreateException
	{
		// Only used as the method label in error traces. The overload without a position would log
		// the same kind of label, so traces do not tell the two variants apart.
		final String method = "createAggregatedObjectAsGridLayout()";
		GridLayoutProxy lProxy;
		// All reads and writes of the proxy collection and the state collection happen while
		// holding the metamodel monitor. This keeps the duplicate check and the following inserts
		// atomic against other threads using the same metamodel.
		synchronized (_mMetamodel)
		{
			// Any DataStateException from preparation or state creation is caught below and
			// rethrown as CreateException. Callers therefore only ever see CreateException from
			// this method.
			try
			{
				// Prepare for modification
				_prepareForModify();

				// The name is validated before the duplicate check, so an illegal name is reported
				// as illegal even if a similar name exists.
				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "GridLayout name \"" + name
							+ "\" is empty or contains illegal characters";

					// The error is traced only when error level is enabled for this location. The
					// exception is thrown either way, so disabling the trace does not change
					// behaviour.
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					// The naming exception is kept as the cause, so callers can still see which
					// naming rule failed.
					throw new CreateException(lMessage, ex);
				}

				// The message reports the clash as case-insensitive. Creating "grid1" when "Grid1"
				// already exists is rejected here, and neither collection is modified.
				if (hasAggregatedObject(name))
				{

					String lMessage = "GridLayout \"" + name + "\" already exists (ignoring case)";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new GridLayoutProxy(_mRoot, name, this);

				// Add object to collection at pos position
				getAggregatedObjectsCollection().add(pos, lProxy);

				// Add the new state to the aggregation state at the same position
				getViewElementAggregationState().getAggregatedObjectsCollection().add(pos,
						(GridLayoutState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					// Events fire only after both collections hold the new element, so listeners
					// already see it at its final index. The parent's sub-object event comes
					// first, then the new object's own created event. With eventing disabled,
					// nothing is sent.
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}

			}
			catch (DataStateException ex)
			{
				// Wraps the data-state failure without adding a message. The original exception
				// carries the detail.
				throw new CreateException(ex);
			}
		}
		// Reached only on success, because every catch above rethrows. lProxy is therefore always
		// assigned here.
		return lProxy;
	}

	/**
	 * Creates an aggregated object of type Group
	 * 
	 * @param name
	 *            the name of the aggregated view element
	 * @return The Group
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public Group createAggregatedObjectAsGroup(String name) throws CreateException
	{
		// Appending variant: the new Group goes to the end of the aggregation rather than to a
		// given index.
		final String method = "createAggregatedObjectAsGroup()";

		GroupProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();

				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Group name \"" + name
							+ "\" is empty or contains illegal characters";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{

					String lMessage = "Group \"" + name + "\" already exists (ignoring case)";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}

					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new GroupProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(lProxy);

				// Appended after the proxy, so both collections keep the same order. With two
				// existing children, the new proxy and its state both land at index 2.
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
						(GroupState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}

			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		// Return newly created object
		return lProxy;
	}

	/**
	 * Creates an Group aggregated object at a specified index in this Aggregation.
	 * 
	 * @param name
	 *            the name of the view element
	 * @param pos
	 *            the index where the viewelement shall be inserted
	 * @return the newly created Group
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public Group createAggregatedObjectAsGroup(String name, int pos) throws CreateException
	{
		// Same method label as the appending overload, so traces from both look alike.
		final String method = "createAggregatedObjectAsGroup()";
		GroupProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();

				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Group name \"" + name
							+ "\" is empty or contains illegal characters";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{

					String lMessage = "Group \"" + name + "\" already exists (ignoring case)";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new GroupProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(pos, lProxy);

				// Must use the same pos as the proxy insert. The proxy at index i and the state at
				// index i describe the same element, and they fall out of step if these indexes
				// differ.
				getViewElementAggregationState().getAggregatedObjectsCollection().add(pos,
						(GroupState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		// Return newly created object
		return lProxy;
	}

	/**
	 * Creates an aggregated object of type IFrame
	 * 
	 * @param name
	 *            the name of the aggregated view element
	 * @return the newly created IFrame
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public IFrame createAggregatedObjectAsIFrame(String name) throws CreateException
	{
		// Appending variant for IFrame. It follows the same order of steps as the other create
		// methods.
		final String method = "createAggregatedObjectAsIFrame()";
		IFrameProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();

				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "IFrame name \"" + name
							+ "\" is empty or contains illegal characters";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{
					String lMessage = "IFrame \"" + name + "\" already exists (ignoring case)";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}

					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new IFrameProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(lProxy);

				// The cast selects the IFrame-specific state type. The state collection receives
				// the state created by the new proxy itself.
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
						(IFrameState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		// Return newly created object
		return lProxy;
	}

	/**
	 * Creates an IFrame aggregated object at a specified index in this Aggregation.
	 * 
	 * @param name
	 *            the name of the view element
	 * @param pos
	 *            the index where the viewelement shall be inserted
	 * @return the newly created IFrame
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public IFrame createAggregatedObjectAsIFrame(String name, int pos) throws CreateException
	{
		// Positional variant for IFrame. The name and duplicate checks run before any insert, so a
		// rejected name leaves both collections untouched.
		final String method = "createAggregatedObjectAsIFrame()";

		IFrameProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();

				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "IFrame name \"" + name
							+ "\" is empty or contains illegal characters";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{

					String lMessage = "IFrame \"" + name + "\" already exists (ignoring case)";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new IFrameProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(pos, lProxy);

				// Kept at the same index as the proxy insert. Example: with elements A and B and
				// pos 1, both collections become A, new, B.
				getViewElementAggregationState().getAggregatedObjectsCollection().add(pos,
						(IFrameState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		// Return newly created object
		return lProxy;
	}

	/**
	 * Creates an aggregated object of type Image
	 * 
	 * @param name
	 *            the name of the aggregated view element
	 * @return the newly created Image
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public Image createAggregatedObjectAsImage(String name) throws CreateException
	{
		// Appending variant for Image.
		final String method = "createAggregatedObjectAsImage()";

		ImageProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();

				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Image name \"" + name
							+ "\" is empty or contains illegal characters";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{

					String lMessage = "Image \"" + name + "\" already exists (ignoring case)";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new ImageProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(lProxy);

				// Appended after the proxy, which keeps the proxy and state collections in the
				// same order.
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
						(ImageState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}

		}
		// Return newly created object
		return lProxy;
	}

	/**
	 * Creates an Image aggregated object at a specified index in this Aggregation.
	 * 
	 * @param name
	 *            the name of the view element
	 * @param pos
	 *            the index where the viewelement shall be inserted
	 * @return the newly created Image
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public Image createAggregatedObjectAsImage(String name, int pos) throws CreateException
	{
		// Positional variant for Image. Pos is passed straight to both inserts, with no range
		// check of its own.
		final String method = "createAggregatedObjectAsImage()";

		ImageProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();

				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Image name \"" + name
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{
					String lMessage = "Image \"" + name + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new ImageProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(pos, lProxy);

				// Add the new state to the aggregation state at the same position
				getViewElementAggregationState().getAggregatedObjectsCollection().add(pos,
						(ImageState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}

		}
		// Return newly created object
		return lProxy;
	}

	/**
	 * Creates an aggregated object of type InputField
	 * 
	 * @param name
	 *            the name of the aggregated view element
	 * @return The newly created aggregated object.
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public InputField createAggregatedObjectAsInputField(String name) throws CreateException
	{
		// Appending variant for InputField.
		final String method = "createAggregatedObjectAsInputField()";

		InputFieldProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();
				try
				{

					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "InputField name \"" + name
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{
					String lMessage = "InputField \"" + name + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new InputFieldProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(lProxy);

				// Add the new state to the aggregation state
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
						(InputFieldState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		// Return newly created object
		return lProxy;
	}

	/**
	 * Creates an InputField aggregated object at a specified index in this Aggregation.
	 * 
	 * @param name
	 *            the name of the view element
	 * @param pos
	 *            the index where the viewelement shall be inserted
	 * @return the newly created InputField
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public InputField createAggregatedObjectAsInputField(String name, int pos)
			throws CreateException
	{
		// Positional variant for InputField. It shares its method label with the appending
		// overload.
		final String method = "createAggregatedObjectAsInputField()";
		InputFieldProxy lProxy;

		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();

				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "InputField name \"" + name
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{
					String lMessage = "InputField \"" + name + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new InputFieldProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(pos, lProxy);

				// Add the new state to the aggregation state at the same position
				getViewElementAggregationState().getAggregatedObjectsCollection().add(pos,
						(InputFieldState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		// Return newly created object
		return lProxy;
	}

	/**
	 * Creates an aggregated object of type InvisibleElement
	 * 
	 * @param name
	 *            the name of the aggregated view element
	 * @return the newly created InvisibleElement
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public InvisibleElement createAggregatedObjectAsInvisibleElement(String name)
			throws CreateException
	{
		// Appending variant for InvisibleElement.
		final String method = "createAggregatedObjectAsInvisibleElement()";
		InvisibleElementProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();

				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "InvisibleElement name \"" + name
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{
					String lMessage = "InvisibleElement \"" + name + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new InvisibleElementProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(lProxy);

				// Add the new state to the aggregation state
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
						(InvisibleElementState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}

			}
			catch (DataStateException ex)
			{
				// Wrapped without a message, like the other create methods.
				throw new CreateException(ex);

			}

		}
		// Return newly created object
		return lProxy;
	}

	/**
	 * Creates an InvisibleElement aggregated object at a specified index in this Aggregation.
	 * 
	 * @param name
	 *            the name of the view element
	 * @param pos
	 *            the index where the viewelement shall be inserted
	 * @return the newly created InvisibleElement
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public InvisibleElement createAggregatedObjectAsInvisibleElement(String name, int pos)
			throws CreateException
	{
		// Positional variant for InvisibleElement. Both inserts use the same pos, so the proxy and
		// its state stay aligned.
		final String method = "createAggregatedObjectAsInvisibleElement()";
		InvisibleElementProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();

				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "InvisibleElement name \"" + name
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{
					String lMessage = "InvisibleElement \"" + name + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new InvisibleElementProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(pos, lProxy);

				// Add the new state to the aggregation state at the same position
				getViewElementAggregationState().getAggregatedObjectsCollection().add(pos,
						(InvisibleElementState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}

			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);

			}

		}
		// Return newly created object
		return lProxy;
	}

	/**
	 * Create an aggregated object of type Label
	 * 
	 * @param name
	 *            the name of the aggregated view element
	 * @return the newly created Label
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public Label createAggregatedObjectAsLabel(String name) throws CreateException
	{
		// Appending variant for Label. No positional overload appears for this type.
		final String method = "createAggregatedObjectAsLabel()";
		LabelProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();

				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Label name \"" + name
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{
					String lMessage = "Label \"" + name + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new LabelProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(lProxy);

				// Add the new state to the aggregation state
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
						(LabelState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					// The parent's notification precedes the Label's own created event, the same
					// order as in every other create method.
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}

			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);

			}

		}
		// Return newly created object
		return lProxy;
	}

}
