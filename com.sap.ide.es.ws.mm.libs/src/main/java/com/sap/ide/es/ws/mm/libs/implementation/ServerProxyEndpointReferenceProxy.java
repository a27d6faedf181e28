/*
 * Proxy for a server proxy endpoint reference, which adds the string properties namespace and
 * srServiceInterfaceName to an EJB endpoint reference. The values live in a
 * ServerProxyEndpointReferenceState held in _mState. Reads call _prepareForRead and writes call
 * _prepareForModify, both while holding the _mMetamodel lock. The data state starts at HOLLOW when
 * the proxy is constructed. It becomes NEW when a state is created or pasted, SYNCED when a state
 * is injected, and MODIFIED after a change. Property metadata is built once in a nested holder
 * class, and most lifecycle, clipboard, comparison and validation work is left to the superclass.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ServerProxyEndpointReference;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ServerProxyEndpointReferenceProxy extends EjbEndpointReferenceProxy implements ServerProxyEndpointReference {
	private static final Location sLocation = Location.getLocation(ServerProxyEndpointReferenceProxy.class.getName());

	/**
	 * The JVM initializes this nested class, and so runs its static block, only once, on the first
	 * access to metaClass through _getMetaClass.
	 */
	private static class MetaClassHolder {
		static WebServicesMetaClass metaClass = null;
		static {
			// One row per property, for namespace and srServiceInterfaceName; WebServicesMetaClass
			// defines what each column means.
			String[][] lProperties = {
				{ "namespace",                           "String", "String", "", "255", "false" },
				{ "srServiceInterfaceName",              "String", "String", "", "255", "false" }
			};

			String[][] lOverriddenDefaultValues = {

			};

			String[][] lOutgoingAggregations = {

			};

			String[][] lIncomingAggregations = {

			};

			String[][] lAssociations = {

			};

			String[][] lIncomingAssociations = {

			};

			String[] lSubClasses = {
			
			};

			// The parent meta class is EjbEndpointReference, which matches the proxy superclass;
			// every relation and subclass array is empty, so this meta class adds only the two
			// properties.
			metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.endpointreferences.ServerProxyEndpointReference",
											 "EjbEndpointReference",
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
		}
	}


	/**
	 * protected constructor creating an empty instance of this class.
	 */
	protected ServerProxyEndpointReferenceProxy() {
	}

	/**
	 * Builds a hollow proxy that records only its name, parent and aggregation key, with no state
	 * object yet. getKey receives this proxy after name and parent have been assigned.
	 */
	public ServerProxyEndpointReferenceProxy(RootImpl root, String serverProxyEndpointReferenceName, DevelopmentObjectProxy parent) {
		_initialize(root);

		_mName = serverProxyEndpointReferenceName;

		_mParent = parent;

		_mAggregationKey = AggregationCollectionImpl.getKey(this);

		_setDataState(DataState.HOLLOW);
	}

	/**
     * Get the enum representing this development object.
     * 
     * @return DevelopmentObjectEnum
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebServicesDevelopmentObjectEnum.SERVERPROXYENDPOINTREFERENCE;
    }

    /**
     * A visitor that is not a WebServicesVisitor is ignored, with no callback and no error.
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof WebServicesVisitor) {
            ((WebServicesVisitor) visitor).visitServerProxyEndpointReference(this);
        }
    }

	/**
	 * Creates a fresh empty state, marks it NEW and copies the proxy's name into it. The returned
	 * object is the same one stored in _mState.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new ServerProxyEndpointReferenceState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}


    /**
     * This class has no children of its own, so the result is just the superclass list copied into
     * a new Vector.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();

        lResult.addAll(super._getAllChildren(includeMDOs));

        return lResult;
    }

    /**
     * Returns the superclass role when it is non-empty and otherwise the empty string, because
     * this class defines no aggregation roles of its own.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    	_prepareForRead();

        String lRole = super._getAggregatedViaRole(child);

        if (!lRole.equals("")) {
            return lRole;
        }

        return "";
    }

    /**
     * _mState is assigned before the superclass runs. The proxy is marked SYNCED only after the
     * superclass has finished.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        _mState = state;

        super._injectState(parentPath, state);

        // We're initialized.
        _setDataState(DataState.SYNCED);
    }

    /**
     * Pasted state ends up NEW, not SYNCED as in _injectState.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state,
                                             HashMap objectStates,
                                             HashMap languageStates,
                                             SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _mState = state;

        // when pasted from clipboard, we need to consider the changes of the texts as well
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        // Texts stored for this state are added to the main development object's text pool. The
        // entry is then removed from languageStates, so the map keeps only the texts that are
        // still unhandled.
        if (lLanguageState != null) {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }

        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        // We're initialized.
        _setDataState(DataState.NEW);
    }
    
    public ArrayList _clipboardPaste(AggregationImpl aggregation,
            HashMap targetAggregations,
            ArrayList objectStatesOrdered,
            HashMap objectStates,
            HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// A failure to prepare for modification is rethrown as CreateException, the only checked
		// exception this method declares.
		try {
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }
		ArrayList lResult = new ArrayList();
        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (! lAggregations.contains(aggregation)) {
                // The aggregation is not defined by this class, so use base-class implementation.
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        // Reached when aggregation is null or is one of this meta class's aggregations. The
        // superclass is called only if there are states to paste; otherwise the result is an empty
        // list.
        if (! objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        return lResult;
    }

    public void _childObjectRefactored(String oldAggregationKey,
            DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);

	}


	/**
	 * The proxy is marked MODIFIED only after the superclass removal has returned.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object,
			String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}


	/**
	 * The proxy is marked MODIFIED only after the superclass addition has returned.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}


	/**
	 * Does nothing when the old and new values are equal, including when both are null. Otherwise
	 * it stores the value, marks the proxy MODIFIED and, if eventing is on, fires a change with
	 * the old and new values. For example, going from null to "b" fires (null, "b"), while going
	 * from "a" to "a" returns at once. A null value unsets the property in the state.
	 */
	public void setNamespace(String value) {
        synchronized (_mMetamodel) {
            _prepareForModify();

            String lOldValue = getServerProxyEndpointReferenceState().getNamespace();
            if (lOldValue == null) {
                if (value == null) {
                    return;
                }
            } else if (value != null) {
                if (lOldValue.equals(value)) {
                    return;
                }
            }

            getServerProxyEndpointReferenceState().setNamespace(value);

            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("namespace", lOldValue, value);
            }
        }
    }

    public String getNamespace() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getServerProxyEndpointReferenceState().getNamespace();
        }
	}

    /**
     * Follows the same compare, store, mark MODIFIED and notify sequence as setNamespace.
     */
    public void setSrServiceInterfaceName(String value) {
        synchronized (_mMetamodel) {
            _prepareForModify();

            String lOldValue = getServerProxyEndpointReferenceState().getSrServiceInterfaceName();
            if (lOldValue == null) {
                if (value == null) {
                    return;
                }
            } else if (value != null) {
                if (lOldValue.equals(value)) {
                    return;
                }
            }

            getServerProxyEndpointReferenceState().setSrServiceInterfaceName(value);

            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("srServiceInterfaceName", lOldValue, value);
            }
        }
    }

    public String getSrServiceInterfaceName() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getServerProxyEndpointReferenceState().getSrServiceInterfaceName();
        }
	}

	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
	}

	/**
	 * The superclass comparison runs first. The cast then requires object to be a
	 * ServerProxyEndpointReferenceProxy, and the two states are compared last.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}

		ServerProxyEndpointReferenceProxy lProxy = (ServerProxyEndpointReferenceProxy) object;

		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}

		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		ServerProxyEndpointReferenceProxy lProxy = (ServerProxyEndpointReferenceProxy) object;

		super._compareTo(object, compareService, isRootObject);

	}


	/**
	 * The cast is valid only once _mState holds a ServerProxyEndpointReferenceState. The public
	 * callers invoke _prepareForRead or _prepareForModify first.
	 */
	private ServerProxyEndpointReferenceState getServerProxyEndpointReferenceState() {
		return (ServerProxyEndpointReferenceState) _mState;
	}

    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		return "ServerProxyEndpointReference";
	}


	/**
	 * Superclass validation runs under the metamodel lock, and its results are copied into a new
	 * Vector.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }
		return lResult;
	}

	/**
	 * Reads each value through its public getter, including the inherited beanName, moduleName and
	 * name. Each getter takes the lock and prepares for reading, and each value goes on its own
	 * line ended by the system line separator.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("ServerProxyEndpointReference["
			+ _getDataState() + "]:"
			+ " Key=" + _getKey()
			+ System.getProperty("line.separator"));
		lText.append(" ->beanName: " + getBeanName() + System.getProperty("line.separator"));
		lText.append(" ->moduleName: " + getModuleName() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->namespace: " + getNamespace() + System.getProperty("line.separator"));
		lText.append(" ->srServiceInterfaceName: " + getSrServiceInterfaceName() + System.getProperty("line.separator"));

		return lText.toString();
	}

}
