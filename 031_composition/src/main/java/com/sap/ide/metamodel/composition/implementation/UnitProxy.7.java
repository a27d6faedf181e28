package com.sap.ide.metamodel.composition.implementation;
import com.sap.ide.metamodel.composition.composition.EventInport;
import com.sap.ide.metamodel.composition.composition.EventOutport;
import com.sap.ide.metamodel.composition.composition.EventPort;
import com.sap.ide.metamodel.composition.composition.Field;
import com.sap.ide.metamodel.composition.composition.GlobalUsage;
import com.sap.ide.metamodel.composition.composition.Hyperlink;
import com.sap.ide.metamodel.composition.composition.ImageLoader;
import com.sap.ide.metamodel.composition.composition.Infoshape;
import com.sap.ide.metamodel.composition.composition.Inplug;
import com.sap.ide.metamodel.composition.composition.Inport;
import com.sap.ide.metamodel.composition.composition.InputControl;
import com.sap.ide.metamodel.composition.composition.InputField;
import com.sap.ide.metamodel.composition.composition.Interactor;
import com.sap.ide.metamodel.composition.composition.Unit;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.tc.logging.Location;

/**
 * Proxy of a unit. Creates the element proxies of a unit (event inports, event
 * outports, event ports, fields, global usages, hyperlinks, image loaders,
 * infoshapes, inplugs, inports, input controls, input fields and interactors)
 * and registers each new element both in the unit's collection and in its state.
 */
abstract class UnitProxy extends TransObjectProxy implements Unit
{
	/**
	 * Logging location shared by all creation methods. Error entries are written through it only
	 * when it has error severity enabled.
	 */
	private static final Location sLocation = Location.getLocation(UnitProxy.class.getName());

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsEventInport(java.lang.String)
	 */
	public EventInport createElementAsEventInport(String eventInportName) throws CreateException
	{
		// Used only to tag log entries.
		String method = "createElementAsEventInport()";

		EventInportProxy lProxy;

		// All checks and both insertions run while holding the metamodel's monitor. No other
		// caller locking the same object can add an element between the duplicate check and the
		// insertion, so two concurrent calls with one name cannot both succeed.
		synchronized(_mMetamodel)
		{
			try
			{
				// This runs before the name is validated. A DataStateException raised here
				// surfaces as a CreateException even when the name would also have been rejected.
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(eventInportName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "EventInport name \"" +
						eventInportName +
						"\" is empty or contains illegal characters";

					// The guard only skips the log call. The message is already built and is
					// thrown either way.
					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					// The naming exception is kept as the cause.
					throw new CreateException(lMessage,ex);
				}

				// The duplicate check takes only the name, not the element kind. An event inport
				// therefore cannot share a name with any existing element of the unit, whether
				// field, inport, interactor or any other kind.
				if(hasElement(eventInportName))
				{
					String lMessage = "EventInport \"" +
						eventInportName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new EventInportProxy(_mRoot,eventInportName,this);
				// The proxy goes into the unit's element collection and its newly created state
				// into the unit state's element collection. Both are filled together so that each
				// element proxy has a matching state entry.
				getElementsCollection().add(lProxy);
				// The cast throws ClassCastException if the proxy creates a state of another kind.
				getUnitState().getElementsCollection().add((EventInportState)lProxy._createState());

				// Creation events are sent only when the root has eventing enabled. Otherwise the
				// element is still created and returned, but without notification.
				if(_mRoot.isEventingEnabled())
				{
					// The unit reports the new sub-object under the "Elements" role before the
					// element announces its own creation.
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				// Any DataStateException raised in this block reaches the caller wrapped in a
				// CreateException, so CreateException is the only checked exception callers see.
				throw new CreateException(ex);
			}
		}
		// The proxy is always assigned at this point, since every other path through the block
		// ends in a throw. It is returned after the lock is released.
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsEventOutport(java.lang.String)
	 */
	public EventOutport createElementAsEventOutport(String eventOutportName) throws CreateException
	{
		String method = "createElementAsEventOutport()";

		EventOutportProxy lProxy;

		// This follows the same steps as createElementAsEventInport, all under the metamodel lock:
		// validate the name, reject a name used by any element of the unit, add the proxy and its
		// EventOutportState, then notify if eventing is enabled.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(eventOutportName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "EventOutport name \"" +
						eventOutportName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(eventOutportName))
				{
					String lMessage = "EventOutport \"" +
						eventOutportName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new EventOutportProxy(_mRoot,eventOutportName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((EventOutportState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsEventPort(java.lang.String)
	 */
	public EventPort createElementAsEventPort(String eventPortName) throws CreateException
	{
		String method = "createElementAsEventPort()";

		EventPortProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. The
		// name must be legal and unused by every element kind, and the state added is an
		// EventPortState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(eventPortName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "EventPort name \"" +
						eventPortName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(eventPortName))
				{
					String lMessage = "EventPort \"" +
						eventPortName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new EventPortProxy(_mRoot,eventPortName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((EventPortState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsField(java.lang.String)
	 */
	public Field createElementAsField(String fieldName) throws CreateException
	{
		String method = "createElementAsField()";

		FieldProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. A
		// field name must also be distinct from ports, plugs and all other elements of the unit,
		// and the state added is a FieldState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(fieldName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "Field name \"" +
						fieldName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(fieldName))
				{
					String lMessage = "Field \"" +
						fieldName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new FieldProxy(_mRoot,fieldName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((FieldState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsGlobalUsage(java.lang.String)
	 */
	public GlobalUsage createElementAsGlobalUsage(String globalUsageName) throws CreateException
	{
		String method = "createElementAsGlobalUsage()";

		GlobalUsageProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. The
		// name must be legal and unused within the unit, and the state added is a
		// GlobalUsageState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(globalUsageName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "GlobalUsage name \"" +
						globalUsageName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(globalUsageName))
				{
					String lMessage = "GlobalUsage \"" +
						globalUsageName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new GlobalUsageProxy(_mRoot,globalUsageName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((GlobalUsageState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsHyperlink(java.lang.String)
	 */
	public Hyperlink createElementAsHyperlink(String hyperlinkName) throws CreateException
	{
		String method = "createElementAsHyperlink()";

		HyperlinkProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. The
		// name must be legal and unused within the unit, and the state added is a HyperlinkState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(hyperlinkName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "Hyperlink name \"" +
						hyperlinkName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(hyperlinkName))
				{
					String lMessage = "Hyperlink \"" +
						hyperlinkName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new HyperlinkProxy(_mRoot,hyperlinkName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((HyperlinkState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsImageLoader(java.lang.String)
	 */
	public ImageLoader createElementAsImageLoader(String imageLoaderName) throws CreateException
	{
		String method = "createElementAsImageLoader()";

		ImageLoaderProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. The
		// name must be legal and unused within the unit, and the state added is an
		// ImageLoaderState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(imageLoaderName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "ImageLoader name \"" +
						imageLoaderName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(imageLoaderName))
				{
					String lMessage = "ImageLoader \"" +
						imageLoaderName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new ImageLoaderProxy(_mRoot,imageLoaderName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((ImageLoaderState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsInfoshape(java.lang.String)
	 */
	public Infoshape createElementAsInfoshape(String infoshapeName) throws CreateException
	{
		String method = "createElementAsInfoshape()";

		InfoshapeProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. The
		// name must be legal and unused within the unit, and the state added is an InfoshapeState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(infoshapeName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "Infoshape name \"" +
						infoshapeName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(infoshapeName))
				{
					String lMessage = "Infoshape \"" +
						infoshapeName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new InfoshapeProxy(_mRoot,infoshapeName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((InfoshapeState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsInplug(java.lang.String)
	 */
	public Inplug createElementAsInplug(String inplugName) throws CreateException
	{
		String method = "createElementAsInplug()";

		InplugProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. The
		// name must be legal and unused within the unit, and the state added is an InplugState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(inplugName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "Inplug name \"" +
						inplugName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(inplugName))
				{
					String lMessage = "Inplug \"" +
						inplugName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new InplugProxy(_mRoot,inplugName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((InplugState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsInport(java.lang.String)
	 */
	public Inport createElementAsInport(String inportName) throws CreateException
	{
		String method = "createElementAsInport()";

		InportProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. The
		// name must be legal and unused within the unit, and the state added is an InportState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(inportName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "Inport name \"" +
						inportName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(inportName))
				{
					String lMessage = "Inport \"" +
						inportName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new InportProxy(_mRoot,inportName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((InportState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsInputControl(java.lang.String)
	 */
	public InputControl createElementAsInputControl(String inputControlName) throws CreateException
	{
		String method = "createElementAsInputControl()";

		InputControlProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. The
		// name must be legal and unused within the unit, and the state added is an
		// InputControlState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(inputControlName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "InputControl name \"" +
						inputControlName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(inputControlName))
				{
					String lMessage = "InputControl \"" +
						inputControlName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new InputControlProxy(_mRoot,inputControlName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((InputControlState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsInputField(java.lang.String)
	 */
	public InputField createElementAsInputField(String inputFieldName) throws CreateException
	{
		String method = "createElementAsInputField()";

		InputFieldProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. The
		// name must be legal and unused within the unit, and the state added is an
		// InputFieldState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(inputFieldName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "InputField name \"" +
						inputFieldName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(inputFieldName))
				{
					String lMessage = "InputField \"" +
						inputFieldName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new InputFieldProxy(_mRoot,inputFieldName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((InputFieldState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsInteractor(java.lang.String)
	 */
	public Interactor createElementAsInteractor(String interactorName) throws CreateException
	{
		String method = "createElementAsInteractor()";

		InteractorProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. The
		// name must be legal and unused within the unit, and the state added is an
		// InteractorState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(interactorName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "Interactor name \"" +
						interactorName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(interactorName))
				{
					String lMessage = "Interactor \"" +
						interactorName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new InteractorProxy(_mRoot,interactorName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((InteractorState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

}
