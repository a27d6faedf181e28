package com.sap.ide.metamodel.composition.implementation;
import com.sap.ide.metamodel.composition.composition.Element;
import com.sap.ide.metamodel.composition.composition.StateAnd;
import com.sap.ide.metamodel.composition.composition.StateOR;
import com.sap.ide.metamodel.composition.composition.Text;
import com.sap.ide.metamodel.composition.composition.TextEdit;
import com.sap.ide.metamodel.composition.composition.Toolbar;
import com.sap.ide.metamodel.composition.composition.Translation;
import com.sap.ide.metamodel.composition.composition.UnboundControl;
import com.sap.ide.metamodel.composition.extension.VCLConfigRelation;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.tc.logging.Location;

 /**
  * Proxy side of a VCLConfigRelation. Every createAssociatedObjectAs... method here runs the same
  * steps under the metamodel lock: prepare for modification, validate the name, reject a
  * duplicate, build the proxy, insert the proxy and its state, then notify. Only
  * DataStateException is turned into CreateException; any other runtime exception from these steps
  * propagates unchanged.
  */
 class VCLConfigRelationProxy extends DevelopmentObjectProxy implements VCLConfigRelation {
    /** Logging Initialisation <br> */
    private static final Location sLocation = Location.getLocation (VCLConfigRelationProxy.class.getName ());
    // The object where the sub-composite aggregation collections are kept
    private OrderedAggregationCollectionImpl mAggregatedObjects = null;

	/**
	 * Creates a new <b>stateand</b>.
	 *
	 * @param stateAndName The name of the <b>stateand</b> to be created.
	 * @param position Position within the collection.
	 * @return The new <b>stateand</b>.
	 * @throws CreateException The <b>stateand</b> could not be created.
	 **/
	public StateAnd createAssociatedObjectAsStateAnd (String stateAndName, int position) throws CreateException {
		// Used only as the method name in log entries. The appending and positional overloads of
		// each creator use the same string, so their log entries cannot be told apart.
		final String method = "createAssociatedObjectAsStateAnd()";
		StateAnd stateand;
		// The metamodel-wide lock is held from the duplicate check through both inserts. Another
		// thread using the same lock cannot add an object with the same name in between.
		synchronized (_mMetamodel) {
			try {
				// This runs before any validation. A DataStateException here aborts creation
				// before anything has changed, and the outer catch reports it as CreateException.
				_prepareForModify ();
				// Check naming
				try {
					// The name is validated before the duplicate check, so a name that is both
					// illegal and already taken is reported as illegal.
					sNamingService.checkDevelopmentObjectName (stateAndName);
				} catch (IllegalNamingException ex) {
					String lMessage = "StateAnd name \"" + stateAndName + "\" is empty or contains illegal characters";
					// The log entry is skipped when error severity is off, but the exception below
					// is thrown either way.
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (stateAndName)) {
					// The duplicate test is made against this relation's own associated objects
					// before the proxy is built. A rejected name therefore leaves both collections
					// untouched.
					String lMessage = "StateAnd \"" + stateAndName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				// From here on the proxy collection and the state collection must change together.
				// The same position goes to both inserts, so entry i of one matches entry i of the
				// other. The proxy is added first. Its state comes from _createState() and is cast
				// to the concrete state type the state collection holds.
				StateAndProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new StateAndProxy (_mRoot, stateAndName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (position, lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add (position,
						(StateAndState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					// Notification comes only after both inserts, so listeners find the new object
					// in both collections. The parent's sub-object event precedes the new object's
					// own creation event. Neither event is sent when eventing is disabled on the
					// root.
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				// The result is assigned inside the lock and returned outside it. The caller gets
				// an object that is already in both collections.
				stateand = lProxy;
			} catch (DataStateException ex) {
				// Wrapping keeps the declared contract: callers handle only CreateException,
				// whatever stage failed.
				throw new CreateException (ex);
			}
		}
		return stateand;
	}
	

	/**
	 * Creates a new <b>stateor</b>.
	 *
	 * @param stateORName The name of the <b>stateor</b> to be created.
	 * @return The new <b>stateor</b>.
	 * @throws CreateException The <b>stateor</b> could not be created.
	 **/
	public StateOR createAssociatedObjectAsStateOR (String stateORName) throws CreateException {
		// Appending variant. It follows the same steps as the positional creators, except both
		// inserts add at the end. The new entry is then last in the proxy and state collections
		// alike.
		final String method = "createAssociatedObjectAsStateOR()";
		StateOR stateor;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (stateORName);
				} catch (IllegalNamingException ex) {
					String lMessage = "StateOR name \"" + stateORName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (stateORName)) {
					String lMessage = "StateOR \"" + stateORName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				// Appending to both collections keeps their order aligned without an index.
				StateORProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new StateORProxy (_mRoot, stateORName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add ((StateORState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					// The event name is the same "AggregatedObjects" string used by every creator
					// in this class.
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				stateor = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return stateor;
	}
	

	/**
	 * Creates a new <b>stateor</b>.
	 *
	 * @param stateORName The name of the <b>stateor</b> to be created.
	 * @param position Position within the collection.
	 * @return The new <b>stateor</b>.
	 * @throws CreateException The <b>stateor</b> could not be created.
	 **/
	public StateOR createAssociatedObjectAsStateOR (String stateORName, int position) throws CreateException {
		// Positional variant. The position is passed to both inserts, as in
		// createAssociatedObjectAsStateAnd.
		final String method = "createAssociatedObjectAsStateOR()";
		StateOR stateor;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (stateORName);
				} catch (IllegalNamingException ex) {
					String lMessage = "StateOR name \"" + stateORName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (stateORName)) {
					String lMessage = "StateOR \"" + stateORName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				// Both inserts below must receive the same position; changing only one would
				// misalign proxies and states.
				StateORProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new StateORProxy (_mRoot, stateORName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (position, lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add (position,
						(StateORState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				stateor = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return stateor;
	}
	

	/**
	 * Creates a new <b>text</b>.
	 *
	 * @param textName The name of the <b>text</b> to be created.
	 * @return The new <b>text</b>.
	 * @throws CreateException The <b>text</b> could not be created.
	 **/
	public Text createAssociatedObjectAsText (String textName) throws CreateException {
		// Appending variant for texts, with the same steps and failure handling as
		// createAssociatedObjectAsStateOR(String).
		final String method = "createAssociatedObjectAsText()";
		Text text;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (textName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Text name \"" + textName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (textName)) {
					String lMessage = "Text \"" + textName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				TextProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new TextProxy (_mRoot, textName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add ((TextState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				text = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return text;
	}
	

	/**
	 * Creates a new <b>text</b>.
	 *
	 * @param textName The name of the <b>text</b> to be created.
	 * @param position Position within the collection.
	 * @return The new <b>text</b>.
	 * @throws CreateException The <b>text</b> could not be created.
	 **/
	public Text createAssociatedObjectAsText (String textName, int position) throws CreateException {
		// Positional variant for texts. The position goes to both inserts so proxy and state stay
		// at the same index.
		final String method = "createAssociatedObjectAsText()";
		Text text;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (textName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Text name \"" + textName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (textName)) {
					String lMessage = "Text \"" + textName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				TextProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new TextProxy (_mRoot, textName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (position, lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add (position,
						(TextState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				text = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return text;
	}
	

	/**
	 * Creates a new <b>textedit</b>.
	 *
	 * @param textEditName The name of the <b>textedit</b> to be created.
	 * @return The new <b>textedit</b>.
	 * @throws CreateException The <b>textedit</b> could not be created.
	 **/
	public TextEdit createAssociatedObjectAsTextEdit (String textEditName) throws CreateException {
		// Appending variant for text edits, with the same steps and failure handling as the other
		// appending creators.
		final String method = "createAssociatedObjectAsTextEdit()";
		TextEdit textedit;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (textEditName);
				} catch (IllegalNamingException ex) {
					String lMessage = "TextEdit name \"" + textEditName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (textEditName)) {
					String lMessage = "TextEdit \"" + textEditName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				TextEditProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new TextEditProxy (_mRoot, textEditName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add ((TextEditState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				textedit = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return textedit;
	}
	

	/**
	 * Creates a new <b>textedit</b>.
	 *
	 * @param textEditName The name of the <b>textedit</b> to be created.
	 * @param position Position within the collection.
	 * @return The new <b>textedit</b>.
	 * @throws CreateException The <b>textedit</b> could not be created.
	 **/
	public TextEdit createAssociatedObjectAsTextEdit (String textEditName, int position) throws CreateException {
		// Positional variant for text edits. The proxy and state insert at the same index.
		final String method = "createAssociatedObjectAsTextEdit()";
		TextEdit textedit;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (textEditName);
				} catch (IllegalNamingException ex) {
					String lMessage = "TextEdit name \"" + textEditName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (textEditName)) {
					String lMessage = "TextEdit \"" + textEditName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				TextEditProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new TextEditProxy (_mRoot, textEditName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (position, lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add (position,
						(TextEditState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				textedit = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return textedit;
	}
	

	/**
	 * Creates a new <b>toolbar</b>.
	 *
	 * @param toolbarName The name of the <b>toolbar</b> to be created.
	 * @return The new <b>toolbar</b>.
	 * @throws CreateException The <b>toolbar</b> could not be created.
	 **/
	public Toolbar createAssociatedObjectAsToolbar (String toolbarName) throws CreateException {
		// Appending variant for toolbars, with the same steps and failure handling as the other
		// appending creators.
		final String method = "createAssociatedObjectAsToolbar()";
		Toolbar toolbar;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (toolbarName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Toolbar name \"" + toolbarName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (toolbarName)) {
					String lMessage = "Toolbar \"" + toolbarName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				ToolbarProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new ToolbarProxy (_mRoot, toolbarName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add ((ToolbarState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				toolbar = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return toolbar;
	}
	

	/**
	 * Creates a new <b>toolbar</b>.
	 *
	 * @param toolbarName The name of the <b>toolbar</b> to be created.
	 * @param position Position within the collection.
	 * @return The new <b>toolbar</b>.
	 * @throws CreateException The <b>toolbar</b> could not be created.
	 **/
	public Toolbar createAssociatedObjectAsToolbar (String toolbarName, int position) throws CreateException {
		// Positional variant for toolbars. The proxy and state insert at the same index.
		final String method = "createAssociatedObjectAsToolbar()";
		Toolbar toolbar;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (toolbarName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Toolbar name \"" + toolbarName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (toolbarName)) {
					String lMessage = "Toolbar \"" + toolbarName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				ToolbarProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new ToolbarProxy (_mRoot, toolbarName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (position, lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add (position,
						(ToolbarState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				toolbar = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return toolbar;
	}
	

	/**
	 * Creates a new <b>translation</b>.
	 *
	 * @param translationName The name of the <b>translation</b> to be created.
	 * @return The new <b>translation</b>.
	 * @throws CreateException The <b>translation</b> could not be created.
	 **/
	public Translation createAssociatedObjectAsTranslation (String translationName) throws CreateException {
		// Appending variant for translations, with the same steps and failure handling as the
		// other appending creators.
		final String method = "createAssociatedObjectAsTranslation()";
		Translation translation;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (translationName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Translation name \"" + translationName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (translationName)) {
					String lMessage = "Translation \"" + translationName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				TranslationProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new TranslationProxy (_mRoot, translationName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add ((TranslationState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				translation = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return translation;
	}
	

	/**
	 * Creates a new <b>translation</b>.
	 *
	 * @param translationName The name of the <b>translation</b> to be created.
	 * @param position Position within the collection.
	 * @return The new <b>translation</b>.
	 * @throws CreateException The <b>translation</b> could not be created.
	 **/
	public Translation createAssociatedObjectAsTranslation (String translationName, int position) throws CreateException {
		// Positional variant for translations. The proxy and state insert at the same index.
		final String method = "createAssociatedObjectAsTranslation()";
		Translation translation;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (translationName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Translation name \"" + translationName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (translationName)) {
					String lMessage = "Translation \"" + translationName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				TranslationProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new TranslationProxy (_mRoot, translationName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (position, lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add (position,
						(TranslationState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				translation = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return translation;
	}
	

	/**
	 * Creates a new <b>unboundcontrol</b>.
	 *
	 * @param unboundControlName The name of the <b>unboundcontrol</b> to be created.
	 * @return The new <b>unboundcontrol</b>.
	 * @throws CreateException The <b>unboundcontrol</b> could not be created.
	 **/
	public UnboundControl createAssociatedObjectAsUnboundControl (String unboundControlName) throws CreateException {
		// Appending variant for unbound controls, with the same steps and failure handling as the
		// other appending creators.
		final String method = "createAssociatedObjectAsUnboundControl()";
		UnboundControl unboundcontrol;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (unboundControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UnboundControl name \"" + unboundControlName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (unboundControlName)) {
					String lMessage = "UnboundControl \"" + unboundControlName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				UnboundControlProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new UnboundControlProxy (_mRoot, unboundControlName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add (
						(UnboundControlState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				unboundcontrol = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return unboundcontrol;
	}
	

	/**
	 * Creates a new <b>unboundcontrol</b>.
	 *
	 * @param unboundControlName The name of the <b>unboundcontrol</b> to be created.
	 * @param position Position within the collection.
	 * @return The new <b>unboundcontrol</b>.
	 * @throws CreateException The <b>unboundcontrol</b> could not be created.
	 **/
	public UnboundControl createAssociatedObjectAsUnboundControl (String unboundControlName, int position) throws CreateException {
		// Positional variant for unbound controls. The proxy and state insert at the same index.
		final String method = "createAssociatedObjectAsUnboundControl()";
		UnboundControl unboundcontrol;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify ();
				// Check naming
				try {
					sNamingService.checkDevelopmentObjectName (unboundControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UnboundControl name \"" + unboundControlName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// Check for duplicate name
				if (hasAssociatedObject (unboundControlName)) {
					String lMessage = "UnboundControl \"" + unboundControlName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				UnboundControlProxy lProxy = null;
				// Create the object. If something goes wrong here, then the object will be discarded by Java
				lProxy = new UnboundControlProxy (_mRoot, unboundControlName, this);
				// Add the new object to the collection
				getAggregatedObjectsCollection ().add (position, lProxy);
				// Add the new object also to the state
				getVCLConfigRelationState ().getAggregatedObjectsCollection ().add (position,
						(UnboundControlState)lProxy._createState());
				// Notify
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated ();
				}
				unboundcontrol = lProxy;
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return unboundcontrol;
	}
	

	/**
	 * Gets a associated object for this <b>VCLConfigRelation</b>.
	 *
	 * @param elementName The name of the wanted <b>element</b>.
	 * @return The <b>element</b>, or <code>null</code> if not found.
	 **/
	public Element getAssociatedObject (String elementName) {
		// This takes the same lock as the creators. A lookup therefore sees an object either
		// before both inserts or after both, never halfway.
		synchronized (_mMetamodel) {
			// Read preparation happens before the field is inspected, so the null test below sees
			// the prepared state.
			_prepareForRead ();
			// A missing collection is treated as "not found", matching the documented null return,
			// instead of failing.
			if (mAggregatedObjects == null) {
				return null;
			}
			// The lookup is by name and reads the field directly, not through
			// getAggregatedObjectsCollection() as the creators do. An unknown name yields null.
			return (Element) mAggregatedObjects.get (elementName);
		}
	}
}
