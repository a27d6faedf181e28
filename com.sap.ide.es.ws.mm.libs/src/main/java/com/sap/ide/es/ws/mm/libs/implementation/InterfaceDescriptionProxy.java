/*
 * Wraps one interface description in a lazily loaded proxy. The proxy's fields hold the child
 * proxies, and the attribute values and matching child states live in the
 * InterfaceDescriptionState held in _mState. A proxy starts HOLLOW. _injectState later matches the
 * child proxies to a loaded state tree and caches each child under its path, and
 * _injectStateFromClipboard builds a fresh subtree from pasted states. The create, paste, add,
 * remove, move and sort methods change a proxy field or collection together with the matching
 * state field or collection, and create and paste fire events when eventing is enabled. The
 * getters, setters, create, has, count, move and sort methods lock the shared _mMetamodel monitor
 * and call _prepareForRead or _prepareForModify before touching the state.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.endpointreferences.AbapFunctionModuleReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ClassEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ConsumerEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ConsumerJAXRPCProxyEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.EjbEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.EndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ParEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ProviderEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ServerProxyEndpointReference;
import com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.InterfaceType;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Function;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionVI;
import com.sap.ide.es.ws.mm.libs.util.Documentation;
import com.sap.ide.es.ws.mm.libs.util.PropertyItem;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class is the handle callers use for one interface description. It keeps a null-means-empty
 * rule for its three collections on both the proxy side and the state side, and it identifies
 * child roles by fixed strings that several methods compare exactly.
 */
class InterfaceDescriptionProxy extends DevelopmentObjectProxy implements InterfaceDescription
{
	/**
	 * Trace location for this class. Error messages from creation and paste, and info messages
	 * from _validate, are written through it, and each write is guarded by a beError or beInfo
	 * check.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.InterfaceDescriptionProxy");
	/**
	 * Builds the metaclass from tables of properties and aggregations. The class is initialized
	 * only when _getMetaClass is first called.
	 */
	private static class MetaClassHolder
	{
		/**
		 * Set exactly once by the static block below. The JVM runs that block when the holder
		 * class is first initialized, and it does so only once even when several threads arrive
		 * together.
		 */
		static WebServicesMetaClass metaClass = null;

		/**
		 * Builds the descriptor tables as local arrays and hands them to the WebServicesMetaClass
		 * constructor. The arrays are not kept anywhere else in this class.
		 */
		static
		{
			// properties of MetaClass 'InterfaceDescription'
			String lProperties[][] =
			{
				//name,type,value,defaultValue,length,keyProperty
				{  "changeable","Boolean","boolean","true","255","false" }
				,{ "interfaceType","InterfaceType","com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.InterfaceType","ejb","255","false" }
				,{ "name","String","String","","255","false" }
			};
			// No property default is overridden, so the defaults in lProperties apply as written.
			// None of the three properties is a key property, since each row ends in false.
			String lOverriddenDefaultValues[][] =
			{
			};
			// Each row gives the role, the element name, the cardinality, the type, an ordered
			// flag and the owning class. Only Functions is marked ordered, which matches its
			// OrderedAggregationCollectionImpl.
			String lOutgoingAggregations[][] =
			{
				{"Documentation", "Documentation", "single", "Documentation", "false", "", "normal", ""}
				,{"EndpointReference", "EndpointReference", "single", "EndpointReference", "false", "", "normal", ""}
				,{"Functions", "Function", "multiple", "Function", "true", "InterfaceDescription", "normal", ""}
				,{"GenerationProperties", "GenerationProperty", "multiple", "PropertyItem", "false", "", "normal", ""}
				,{"ServiceVariants", "ServiceVariant", "multiple", "DtVariant", "false", "InterfaceDescription", "normal", ""}
				,{"SoapExtensionVI", "SoapExtensionVI", "single", "SoapExtensionVI", "false", "InterfaceDescription", "normal", ""}
			};
			// The two rows name the classes that can aggregate this object, Consumer and Service.
			// These are the same two parent proxy types that _delete checks.
			String lIncomingAggregations[][] =
			{
				{"Consumer", "InterfaceDescription"}
				,{"Service", "InterfaceDescription"}
			};
			// Both association tables are empty, so this metaclass takes part only in the
			// containment described by the aggregation tables.
			String[][] lAssociations = 
			{
			};
			// Incoming associations are empty as well, so the metaclass declares no reference to
			// an interface description other than its parent aggregation.
			String[][] lIncomingAssociations = 
			{
			};

			// sub classes of the metaclass
			String[] lSubClasses =
			{
			};

			// creates the MetaClass
			metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription", "", lSubClasses, false, false,lProperties,lOverriddenDefaultValues,lOutgoingAggregations,lIncomingAggregations,lAssociations,lIncomingAssociations, "", "");
		}
	}
	/**
	 * Single-valued Documentation child. Null means none, which _validate reports as a missing
	 * required object.
	 */
	private DocumentationProxy mDocumentation = null;

	/**
	 * Holds whichever of the eight endpoint reference proxy subclasses was created, pasted or
	 * loaded. Every subtype shares this one slot.
	 */
	private EndpointReferenceProxy mEndpointReference = null;

	/**
	 * Ordered Functions children. The collection is created lazily by getFunctionsCollection and
	 * set back to null when the last function is removed, so null and empty both mean no
	 * functions.
	 */
	private OrderedAggregationCollectionImpl mFunctions = null;

	/**
	 * Unordered GenerationProperties children, looked up by name. The same lazy creation and
	 * null-when-empty rule apply as for mFunctions.
	 */
	private AggregationCollectionImpl mGenerationProperties = null;

	/**
	 * Unordered ServiceVariants children, looked up by name. The same lazy creation and
	 * null-when-empty rule apply, but _validate requires at least one entry.
	 */
	private AggregationCollectionImpl mServiceVariants = null;

	/**
	 * Single-valued SoapExtensionVI child. It is optional, so _validate does not check it.
	 */
	private SoapExtensionVIProxy mSoapExtensionVI = null;



	/**
	 * Maps a single-valued relation name to its child proxy by exact string match. A multi-valued
	 * relation name such as Functions, or any unknown name, yields null here, and those
	 * collections are served by getRelationCollection.
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation relation)
	{
		// The superclass result is not used, because this class has no direct relation variables
		// beyond the three single-valued children.
		super.getRelationVariable(relation); // check for own, direct attributes

		if (relation.getName().equals("Documentation"))
		{
			// The field is returned as it is, without _prepareForRead. A freshly constructed proxy
			// therefore reports null here until a state is injected or a child is created.
			return mDocumentation;
		}
		if (relation.getName().equals("EndpointReference"))
		{
			return mEndpointReference;
		}
		if (relation.getName().equals("SoapExtensionVI"))
		{
			return mSoapExtensionVI;
		}
		return null;
	}
	/**
	 * Multi-valued relations are returned as clones, so a caller that changes the result cannot
	 * change the children held here. If a collection is null or cannot be cloned, the superclass
	 * result is returned instead.
	 */
	public MetamodelCollection getRelationCollection(Relation relation)
	{
		// Fetched before any name check so that every path below can fall back to it.
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation); // check for own, direct attributes
		MetamodelCollection lStateCollection = null;

		// No else chain is needed because the three names are distinct. A branch whose name does
		// not match, or whose collection is null, falls through to the final return.
		if (relation.getName().equals("Functions"))
		{
			if (mFunctions != null)
			{
				try
				{
					return (MetamodelCollection)mFunctions.clone();
				}
				catch (CloneNotSupportedException ex)
				{
				}
			}
		}
		if (relation.getName().equals("GenerationProperties"))
		{
			if (mGenerationProperties != null)
			{
				try
				{
					return (MetamodelCollection)mGenerationProperties.clone();
				}
				catch (CloneNotSupportedException ex)
				{
				}
			}
		}
		if (relation.getName().equals("ServiceVariants"))
		{
			if (mServiceVariants != null)
			{
				try
				{
					return (MetamodelCollection)mServiceVariants.clone();
				}
				catch (CloneNotSupportedException ex)
				{
				}
			}
		}
		// Reached for names that are not Functions, GenerationProperties or ServiceVariants, and
		// for the case where the matching collection is null or its clone fails.
		return lProxyCollection;
	}
	/**
	 * Sets nothing: root, name, parent, key and data state keep their defaults, unlike in the
	 * public constructor.
	 */
	protected InterfaceDescriptionProxy()
	{
	}
	/**
	 * Creates a proxy that has no state loaded yet. The name and parent are set before the
	 * aggregation key is computed, because the key is derived from this object.
	 */
	public InterfaceDescriptionProxy(RootImpl root, String interfaceDescriptionName, DevelopmentObjectProxy parent)
	{
		// Binds the proxy to its root before the name, parent and key are set.
		_initialize(root);

		// Only the proxy holds the name at this point, until _createState copies it into a new
		// state.
		_mName = interfaceDescriptionName;

		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);

		// HOLLOW means the state is loaded later, when _prepareForRead or _prepareForModify is
		// called.
		_setDataState(DataState.HOLLOW);
	}
	/**
	 * A fixed type tag, the same for every instance of this class.
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebServicesDevelopmentObjectEnum.INTERFACEDESCRIPTION;
	}
	/**
	 * Only a WebServicesVisitor is dispatched, to visitInterfaceDescription. Any other visitor
	 * returns without a call, and children are not visited from here.
	 */
	public void accept(MetamodelVisitor visitor)
	{
		if (visitor instanceof WebServicesVisitor)
		{
			((WebServicesVisitor)visitor).visitInterfaceDescription(this);
		}
	}

	/**
	 * Used when the object is created new, not loaded. The new state takes the proxy's name.
	 */
	protected DevelopmentObjectState _createState()
	{
		// Any state already held in _mState is replaced. The new state is also returned so that
		// the parent can attach it, as the create methods in this class do for their own children.
		_mState = new InterfaceDescriptionState();
		// NEW marks an object that has never been stored, unlike SYNCED after a load.
		_setDataState(DataState.NEW);
		// The name comes from the proxy, which received it in the constructor.
		_mState.setName(_mName);

		return _mState;
	}
	/**
	 * The order is Documentation, EndpointReference, Functions, GenerationProperties,
	 * ServiceVariants, SoapExtensionVI. Null children and null collections are skipped.
	 * includeMDOs is not consulted.
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		// A fresh Vector is built on each call, so callers can change it without affecting the
		// fields.
		Vector lResult = new Vector();

		if (mDocumentation != null)
		{
			lResult.add(mDocumentation);
		}
		if (mEndpointReference != null)
		{
			lResult.add(mEndpointReference);
		}
		if (mFunctions != null)
		{
			// Function proxies are added in collection order, so the result keeps their positions.
			// Generation properties and service variants follow in the order their collections
			// iterate.
			lResult.addAll(mFunctions);
		}
		if (mGenerationProperties != null)
		{
			lResult.addAll(mGenerationProperties);
		}
		if (mServiceVariants != null)
		{
			lResult.addAll(mServiceVariants);
		}
		if (mSoapExtensionVI != null)
		{
			lResult.add(mSoapExtensionVI);
		}
		return lResult;
	}
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		// Loads the state first so that the child fields are filled before the identity checks
		// below.
		_prepareForRead();

		// Children are matched by reference, not by name, so a different proxy that has the same
		// name is not recognized.
		if (mDocumentation == child)
		{
			// The "{1}" suffix marks a single-valued role. _removeChildObject and _addChildObject
			// compare against these exact strings, so the suffix must stay in all three places.
			return "Documentation{1}"; // do not cut this "{1}" ...
		}
		if (mEndpointReference == child)
		{
			return "EndpointReference{1}"; // do not cut this "{1}" ...
		}
		// Multi-valued roles return the element role name without a suffix.
		if (mFunctions != null && mFunctions.contains(child))
		{
			return "Function";
		}
		if (mGenerationProperties != null && mGenerationProperties.contains(child))
		{
			return "GenerationProperty";
		}
		if (mServiceVariants != null && mServiceVariants.contains(child))
		{
			return "ServiceVariant";
		}
		if (mSoapExtensionVI == child)
		{
			return "SoapExtensionVI{1}"; // do not cut this "{1}" ...
		}
		// The empty string means the object is not a child of this one.
		return "";
	}
	/**
	 * Brings the child proxies in line with a freshly loaded state tree. A proxy whose name still
	 * matches its state child, ignoring case, is kept and gets the new state, so references to it
	 * held elsewhere stay usable. State children with no matching proxy get a new proxy. Proxies
	 * left over that are not HOLLOW are deleted. The object ends as SYNCED.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// The new state is stored before any child is reconciled, because every
		// getInterfaceDescriptionState call below reads the children from it.
		_mState = state;

		// Reused as scratch space for each of the three collection clones below.
		MetamodelCollection stateCollection = null;

		if (mDocumentation != null)
		{
			// Fetched as Object and cast only after the null check, because a missing
			// Documentation yields null.
			Object lObject = getInterfaceDescriptionState().getDocumentation();

			// The name check ignores case, so renaming only the case of the Documentation keeps
			// the same proxy.
			if (lObject != null && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mDocumentation.getName()))
			{
				if (lObject instanceof DevelopmentObjectState)
				{
					String childPath = parentPath != null ? parentPath + "/Documentation" : "Documentation";
					// The child is put in the cache under its path before its own state is
					// injected, so its descendants are cached beneath an entry that already
					// exists. For example, parentPath "A/B" gives "A/B/Documentation", and a null
					// parentPath gives "Documentation".
					_getMDO().cachePut(childPath, mDocumentation);

					// Only the state of the reused proxy is replaced. The proxy object itself
					// stays the same.
					mDocumentation._injectState(childPath, (DevelopmentObjectState)lObject);
				}
			}
			else
			{
				// A HOLLOW proxy has never loaded a state, so only a loaded proxy is deleted
				// before it is replaced or dropped.
				if (mDocumentation._getDataState() != DataState.HOLLOW)
				{
					mDocumentation._deleteInternal();
				}

				// Whether or not the old proxy was deleted, a state child that is present gets a
				// brand new proxy here, because the old proxy's name no longer matches.
				if (lObject != null)
				{
					DevelopmentObjectState lState = (DevelopmentObjectState)lObject;

					// create new
					mDocumentation = new DocumentationProxy(_mRoot, lState.getName(), this);

					String childPath = parentPath != null ? parentPath + "/Documentation" : "Documentation";
					// The proxy is cached under the same role path as in the reuse case, so the
					// path does not depend on which branch built the proxy.
					_getMDO().cachePut(childPath, mDocumentation);

					mDocumentation._injectState(childPath, lState);
				}
				else
				{
					// The state has no Documentation any more, so the field is cleared and the
					// child disappears from _getAllChildren and from the getters.
					mDocumentation = null;
				}
			}
		}
		else
		{
			// Without a previous proxy there is nothing to reuse or delete. A new proxy is built
			// only when the state has a Documentation.
			if (getInterfaceDescriptionState().getDocumentation() != null)
			{
				Object lObject = getInterfaceDescriptionState().getDocumentation();
				DevelopmentObjectState lState = (DevelopmentObjectState)lObject;

				// create new
				mDocumentation = new DocumentationProxy(_mRoot, lState.getName(), this);

				String childPath = parentPath != null ? parentPath + "/Documentation" : "Documentation";
				_getMDO().cachePut(childPath, mDocumentation);

				mDocumentation._injectState(childPath, lState);
			}
		}
		if (mEndpointReference != null)
		{
			// Read once here and used both for the reuse test and for building a replacement.
			Object lObject = getInterfaceDescriptionState().getEndpointReference();

			// Same reuse rule as for Documentation: the name must match ignoring case, and the
			// concrete proxy class must fit the state's class.
			if (lObject != null && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mEndpointReference.getName())
				&& (mEndpointReference._getClassName() + "State").equals(lObject.getClass().getSimpleName()))
			{
				if (lObject instanceof DevelopmentObjectState)
				{
					String childPath = parentPath != null ? parentPath + "/EndpointReference" : "EndpointReference";
					_getMDO().cachePut(childPath, mEndpointReference);

					mEndpointReference._injectState(childPath, (DevelopmentObjectState)lObject);
				}
			}
			else
			{
				// A change of subtype also lands here. For example, a loaded proxy of one endpoint
				// class that faces a state of another class is replaced even when the names match.
				if (mEndpointReference._getDataState() != DataState.HOLLOW)
				{
					mEndpointReference._deleteInternal();
				}

				if (lObject != null)
				{
					DevelopmentObjectState lState = (DevelopmentObjectState)lObject;

					// create new
					if (lState.getClass() == AbapFunctionModuleReferenceState.class)
					{
						// The subtype is chosen by exact state class, not by instanceof, so each
						// of the eight state classes maps to exactly one proxy class.
						mEndpointReference = new AbapFunctionModuleReferenceProxy(_mRoot, lState.getName(), this);
					}
					else
					if (lState.getClass() == ClassEndpointReferenceState.class)
					{
						mEndpointReference = new ClassEndpointReferenceProxy(_mRoot, lState.getName(), this);
					}
					else
					if (lState.getClass() == ConsumerEndpointReferenceState.class)
					{
						mEndpointReference = new ConsumerEndpointReferenceProxy(_mRoot, lState.getName(), this);
					}
					else
					if (lState.getClass() == ConsumerJAXRPCProxyEndpointReferenceState.class)
					{
						mEndpointReference = new ConsumerJAXRPCProxyEndpointReferenceProxy(_mRoot, lState.getName(), this);
					}
					else
					if (lState.getClass() == EjbEndpointReferenceState.class)
					{
						mEndpointReference = new EjbEndpointReferenceProxy(_mRoot, lState.getName(), this);
					}
					else
					if (lState.getClass() == ParEndpointReferenceState.class)
					{
						mEndpointReference = new ParEndpointReferenceProxy(_mRoot, lState.getName(), this);
					}
					else
					if (lState.getClass() == ProviderEndpointReferenceState.class)
					{
						mEndpointReference = new ProviderEndpointReferenceProxy(_mRoot, lState.getName(), this);
					}
					else
					if (lState.getClass() == ServerProxyEndpointReferenceState.class)
					{
						mEndpointReference = new ServerProxyEndpointReferenceProxy(_mRoot, lState.getName(), this);
					}

					// The path is the role name and does not depend on which endpoint reference
					// subtype was built.
					String childPath = parentPath != null ? parentPath + "/EndpointReference" : "EndpointReference";
					_getMDO().cachePut(childPath, mEndpointReference);

					mEndpointReference._injectState(childPath, lState);
				}
				else
				{
					// The slot is emptied, so getEndpointReference and hasEndpointReference report
					// no endpoint reference afterwards.
					mEndpointReference = null;
				}
			}
		}
		else
		{
			// First load with no previous endpoint proxy: the same exact-class dispatch as above
			// builds the proxy.
			if (getInterfaceDescriptionState().getEndpointReference() != null)
			{
				Object lObject = getInterfaceDescriptionState().getEndpointReference();
				DevelopmentObjectState lState = (DevelopmentObjectState)lObject;

				// create new
				if (lState.getClass() == AbapFunctionModuleReferenceState.class)
				{
					mEndpointReference = new AbapFunctionModuleReferenceProxy(_mRoot, lState.getName(), this);
				}
				else
				if (lState.getClass() == ClassEndpointReferenceState.class)
				{
					mEndpointReference = new ClassEndpointReferenceProxy(_mRoot, lState.getName(), this);
				}
				else
				if (lState.getClass() == ConsumerEndpointReferenceState.class)
				{
					mEndpointReference = new ConsumerEndpointReferenceProxy(_mRoot, lState.getName(), this);
				}
				else
				if (lState.getClass() == ConsumerJAXRPCProxyEndpointReferenceState.class)
				{
					mEndpointReference = new ConsumerJAXRPCProxyEndpointReferenceProxy(_mRoot, lState.getName(), this);
				}
				else
				if (lState.getClass() == EjbEndpointReferenceState.class)
				{
					mEndpointReference = new EjbEndpointReferenceProxy(_mRoot, lState.getName(), this);
				}
				else
				if (lState.getClass() == ParEndpointReferenceState.class)
				{
					mEndpointReference = new ParEndpointReferenceProxy(_mRoot, lState.getName(), this);
				}
				else
				if (lState.getClass() == ProviderEndpointReferenceState.class)
				{
					mEndpointReference = new ProviderEndpointReferenceProxy(_mRoot, lState.getName(), this);
				}
				else
				if (lState.getClass() == ServerProxyEndpointReferenceState.class)
				{
					mEndpointReference = new ServerProxyEndpointReferenceProxy(_mRoot, lState.getName(), this);
				}

				String childPath = parentPath != null ? parentPath + "/EndpointReference" : "EndpointReference";
				_getMDO().cachePut(childPath, mEndpointReference);

				mEndpointReference._injectState(childPath, lState);
			}
		}
		// The previous functions are cloned so that leftovers can be found. Each proxy that is
		// reused is removed from the clone, and whatever is left after the loop is no longer in
		// the state.
		OrderedAggregationCollectionImpl lPreviousFunctions = null;
		// Stays null when the state has no functions. In that case mFunctions is cleared below
		// instead of being swapped.
		OrderedAggregationCollectionImpl lOrderedFunctions = null;

		if (mFunctions != null)
		{
			try
			{
				// The clone becomes the leftover set. mFunctions itself is left untouched during
				// the loop so that it can still answer lookups.
				lPreviousFunctions = (OrderedAggregationCollectionImpl)mFunctions.clone();
			}
			catch (CloneNotSupportedException ex)
			{
			}
		}
		// hasFunction on the state decides whether a new ordered collection is built at all. When
		// it is false, the field ends as null.
		if (getInterfaceDescriptionState().hasFunction())
		{
			// A new ordered collection is filled in state order, so the proxy order always follows
			// the state order after a reload.
			lOrderedFunctions = new OrderedAggregationCollectionImpl(this, "Functions");

			try
			{
				// The state collection is iterated through a clone, so injecting state into a
				// child cannot disturb this iteration.
				stateCollection = (MetamodelCollection)getInterfaceDescriptionState().getFunctionsCollection().clone();
			}
			catch(CloneNotSupportedException ex)
			{
			}

			Iterator it = stateCollection.iterator();

			while (it.hasNext())
			{
				// Every element of the state's functions collection is treated as a FunctionState.
				FunctionState lState = (FunctionState)it.next();

				FunctionProxy lProxy = null;

				if (mFunctions != null)
				{
					// Lookup uses the lower-cased state name, which matches how the collection
					// keys its entries.
					lProxy = (FunctionProxy)mFunctions.getWithExactCase(lState.getNameToLower());
				}

				// No proxy with that lower-cased name existed before, so a new one is built, and
				// it is not part of the leftover set.
				if (lProxy == null)
				{
					// create new
					lProxy = new FunctionProxy(_mRoot, lState.getName(), this);
				}
				else
				{
					lPreviousFunctions.remove(lProxy);
				}
				// Reused and new proxies both go into the new ordered collection at the state's
				// position. For example, states f2, f1 over old proxies f1, f2 yield the proxy
				// order f2, f1.
				lOrderedFunctions.add(lProxy);

				// Multi-valued children get a path with the role and the name, e.g.
				// "A/B/Function:getX". With no parentPath it is "Function:getX".
				String childPath = parentPath != null ? parentPath + "/Function:" + lState.getName() : "Function:" + lState.getName();
				// Each function is cached under its own path before its state is injected, in the
				// same way as the single-valued children.
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
			// The field is swapped only after every proxy has been injected, so lookups inside the
			// loop still see the previous set.
			mFunctions = lOrderedFunctions;
		}
		else
		{
			// No functions in the state means the field is null; elsewhere, null stands for empty.
			mFunctions = null;
		}
		// These proxies have no counterpart in the new state. Only loaded ones are deleted.
		if (lPreviousFunctions != null)
		{
			// Leftovers are walked after the swap, when mFunctions already holds only the proxies
			// that match the new state.
			Iterator it = lPreviousFunctions.iterator();

			while (it.hasNext())
			{
				FunctionProxy proxy = (FunctionProxy)it.next();
				// A HOLLOW leftover is skipped. It is not in the new collection, so dropping the
				// old collection already detaches it from this object.
				if (proxy._getDataState() != DataState.HOLLOW)
				{
					proxy._deleteInternal();
				}
			}
		}

		// Unlike the functions, the generation properties are reconciled in place, so this clone
		// is the only record of which proxies existed before.
		AggregationCollectionImpl lPreviousGenerationProperties = null;

		if (mGenerationProperties != null)
		{
			try
			{
				lPreviousGenerationProperties = (AggregationCollectionImpl)mGenerationProperties.clone();
			}
			catch (CloneNotSupportedException ex)
			{
			}
		}
		if (getInterfaceDescriptionState().hasGenerationProperty())
		{
			try
			{
				// The state collection is cloned before iteration, as for the functions.
				stateCollection = (MetamodelCollection)getInterfaceDescriptionState().getGenerationPropertiesCollection().clone();
			}
			catch(CloneNotSupportedException ex)
			{
			}

			Iterator it = stateCollection.iterator();

			while (it.hasNext())
			{
				PropertyItemState lState = (PropertyItemState)it.next();

				PropertyItemProxy lProxy = null;

				if (mGenerationProperties != null)
				{
					// The lookup runs against the current collection, which also holds proxies
					// added earlier in this same loop.
					lProxy = (PropertyItemProxy)mGenerationProperties.getWithExactCase(lState.getNameToLower());
				}

				if (lProxy == null)
				{
					// create new
					lProxy = new PropertyItemProxy(_mRoot, lState.getName(), this);
					// Unlike functions, generation properties are updated in place. New proxies
					// are appended to the existing collection, because this collection has no
					// order to preserve.
					getGenerationPropertiesCollection().add(lProxy);
				}
				else
				{
					// A reused proxy is taken out of the leftover set, so it is not deleted below.
					lPreviousGenerationProperties.remove(lProxy);
				}

				// For example, parentPath "A" and property "p" give "A/GenerationProperty:p".
				String childPath = parentPath != null ? parentPath + "/GenerationProperty:" + lState.getName() : "GenerationProperty:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
		}
		else
		{
			// When the state has no generation properties, the field is dropped. The leftover loop
			// below then deletes the loaded old proxies and skips removal from the collection.
			mGenerationProperties = null;
		}
		if (lPreviousGenerationProperties != null)
		{
			Iterator it = lPreviousGenerationProperties.iterator();

			while (it.hasNext())
			{
				PropertyItemProxy proxy = (PropertyItemProxy)it.next();
				// Loaded leftovers are deleted through _deleteInternal.
				if (proxy._getDataState() != DataState.HOLLOW)
				{
					proxy._deleteInternal();
				}
				else if (mGenerationProperties != null)
				{
					// A HOLLOW leftover is still in the in-place collection, so it is removed
					// directly. HOLLOW function leftovers, by contrast, disappear with the
					// swapped-out collection.
					mGenerationProperties.remove(proxy);
				}
			}
		}

		AggregationCollectionImpl lPreviousServiceVariants = null;

		if (mServiceVariants != null)
		{
			try
			{
				lPreviousServiceVariants = (AggregationCollectionImpl)mServiceVariants.clone();
			}
			catch (CloneNotSupportedException ex)
			{
			}
		}
		if (getInterfaceDescriptionState().hasServiceVariant())
		{
			try
			{
				stateCollection = (MetamodelCollection)getInterfaceDescriptionState().getServiceVariantsCollection().clone();
			}
			catch(CloneNotSupportedException ex)
			{
			}

			Iterator it = stateCollection.iterator();

			while (it.hasNext())
			{
				// Each element of the state's service variants collection is treated as a
				// DtVariantState.
				DtVariantState lState = (DtVariantState)it.next();

				DtVariantProxy lProxy = null;

				if (mServiceVariants != null)
				{
					// Uses the same lower-cased lookup as for functions and generation properties.
					lProxy = (DtVariantProxy)mServiceVariants.getWithExactCase(lState.getNameToLower());
				}

				if (lProxy == null)
				{
					// create new
					lProxy = new DtVariantProxy(_mRoot, lState.getName(), this);
					// Service variants follow the same in-place rule as generation properties.
					getServiceVariantsCollection().add(lProxy);
				}
				else
				{
					lPreviousServiceVariants.remove(lProxy);
				}

				// A null parentPath gives "ServiceVariant:" followed by the state name.
				String childPath = parentPath != null ? parentPath + "/ServiceVariant:" + lState.getName() : "ServiceVariant:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
		}
		else
		{
			mServiceVariants = null;
		}
		if (lPreviousServiceVariants != null)
		{
			Iterator it = lPreviousServiceVariants.iterator();

			while (it.hasNext())
			{
				DtVariantProxy proxy = (DtVariantProxy)it.next();
				if (proxy._getDataState() != DataState.HOLLOW)
				{
					proxy._deleteInternal();
				}
				else if (mServiceVariants != null)
				{
					// HOLLOW leftovers are removed directly, as for the generation properties.
					mServiceVariants.remove(proxy);
				}
			}
		}

		if (mSoapExtensionVI != null)
		{
			Object lObject = getInterfaceDescriptionState().getSoapExtensionVI();

			// The SoapExtensionVI is reused under the same name rule as Documentation.
			if (lObject != null && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mSoapExtensionVI.getName()))
			{
				if (lObject instanceof DevelopmentObjectState)
				{
					String childPath = parentPath != null ? parentPath + "/SoapExtensionVI" : "SoapExtensionVI";
					_getMDO().cachePut(childPath, mSoapExtensionVI);

					mSoapExtensionVI._injectState(childPath, (DevelopmentObjectState)lObject);
				}
			}
			else
			{
				if (mSoapExtensionVI._getDataState() != DataState.HOLLOW)
				{
					mSoapExtensionVI._deleteInternal();
				}

				if (lObject != null)
				{
					DevelopmentObjectState lState = (DevelopmentObjectState)lObject;

					// create new
					mSoapExtensionVI = new SoapExtensionVIProxy(_mRoot, lState.getName(), this);

					String childPath = parentPath != null ? parentPath + "/SoapExtensionVI" : "SoapExtensionVI";
					_getMDO().cachePut(childPath, mSoapExtensionVI);

					mSoapExtensionVI._injectState(childPath, lState);
				}
				else
				{
					// The state no longer has a SOAP extension, so the slot is cleared.
					mSoapExtensionVI = null;
				}
			}
		}
		else
		{
			if (getInterfaceDescriptionState().getSoapExtensionVI() != null)
			{
				Object lObject = getInterfaceDescriptionState().getSoapExtensionVI();
				DevelopmentObjectState lState = (DevelopmentObjectState)lObject;

				// create new
				mSoapExtensionVI = new SoapExtensionVIProxy(_mRoot, lState.getName(), this);

				String childPath = parentPath != null ? parentPath + "/SoapExtensionVI" : "SoapExtensionVI";
				_getMDO().cachePut(childPath, mSoapExtensionVI);

				mSoapExtensionVI._injectState(childPath, lState);
			}
		}
		// Set last, after every child has been reconciled, so a partly injected tree is never
		// reported as SYNCED.
		_setDataState(DataState.SYNCED);
	}
	/**
	 * Builds a brand new subtree from pasted states. Fresh proxies are always created and nothing
	 * is reused, no paths are cached, and the object ends as NEW rather than SYNCED.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		// The pasted state becomes this object's state directly, and the child proxies built below
		// come from this state's children.
		_mState = state;

		// The texts for this state are moved into the text pool once. The entry is then removed
		// from the map so that a later pass does not add them again.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);

		// A state with no entry in languageStates contributes no texts.
		if (lLanguageState != null)
		{
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);

			languageStates.remove(state);
		}
		Vector lVector = null;

		// Unlike _injectState, there is no previous proxy to compare against, so a Documentation
		// state always gets a new proxy.
		if (getInterfaceDescriptionState().getDocumentation() != null)
		{
			Object lObject = getInterfaceDescriptionState().getDocumentation();
			DevelopmentObjectState lState = (DevelopmentObjectState)lObject;

			// create new
			mDocumentation = new DocumentationProxy(_mRoot, lState.getName(), this);

			// The same maps and source path identifier are passed down to every child.
			mDocumentation._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}
		if (getInterfaceDescriptionState().getEndpointReference() != null)
		{
			Object lObject = getInterfaceDescriptionState().getEndpointReference();
			DevelopmentObjectState lState = (DevelopmentObjectState)lObject;

			// create new
			if (lState.getClass() == AbapFunctionModuleReferenceState.class)
			{
				mEndpointReference = new AbapFunctionModuleReferenceProxy(_mRoot, lState.getName(), this);
			}
			else
			if (lState.getClass() == ClassEndpointReferenceState.class)
			{
				mEndpointReference = new ClassEndpointReferenceProxy(_mRoot, lState.getName(), this);
			}
			else
			if (lState.getClass() == ConsumerEndpointReferenceState.class)
			{
				mEndpointReference = new ConsumerEndpointReferenceProxy(_mRoot, lState.getName(), this);
			}
			else
			if (lState.getClass() == ConsumerJAXRPCProxyEndpointReferenceState.class)
			{
				mEndpointReference = new ConsumerJAXRPCProxyEndpointReferenceProxy(_mRoot, lState.getName(), this);
			}
			else
			if (lState.getClass() == EjbEndpointReferenceState.class)
			{
				mEndpointReference = new EjbEndpointReferenceProxy(_mRoot, lState.getName(), this);
			}
			else
			if (lState.getClass() == ParEndpointReferenceState.class)
			{
				mEndpointReference = new ParEndpointReferenceProxy(_mRoot, lState.getName(), this);
			}
			else
			if (lState.getClass() == ProviderEndpointReferenceState.class)
			{
				mEndpointReference = new ProviderEndpointReferenceProxy(_mRoot, lState.getName(), this);
			}
			else
			if (lState.getClass() == ServerProxyEndpointReferenceState.class)
			{
				mEndpointReference = new ServerProxyEndpointReferenceProxy(_mRoot, lState.getName(), this);
			}

			// The concrete endpoint proxy has been chosen by exact state class above, as in
			// _injectState.
			mEndpointReference._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}
		// The state collection is iterated directly, without the clone used in _injectState.
		if (getInterfaceDescriptionState().hasFunction())
		{
			Iterator it = getInterfaceDescriptionState().getFunctionsCollection().iterator();
			while (it.hasNext())
			{
				FunctionState lState = (FunctionState)it.next();
				FunctionProxy lProxy = new FunctionProxy(_mRoot, lState.getName(), this);
				// Appended in state iteration order. getFunctionsCollection creates the collection
				// on the first add if it does not exist yet.
				getFunctionsCollection().add(lProxy);

				// Only the proxy collection is filled here. The state already holds these function
				// states, so nothing is added to it.
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		if (getInterfaceDescriptionState().hasGenerationProperty())
		{
			Iterator it = getInterfaceDescriptionState().getGenerationPropertiesCollection().iterator();
			while (it.hasNext())
			{
				PropertyItemState lState = (PropertyItemState)it.next();
				PropertyItemProxy lProxy = new PropertyItemProxy(_mRoot, lState.getName(), this);
				// Works as for functions: the proxy is appended and the state collection is left
				// as pasted.
				getGenerationPropertiesCollection().add(lProxy);

				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		if (getInterfaceDescriptionState().hasServiceVariant())
		{
			Iterator it = getInterfaceDescriptionState().getServiceVariantsCollection().iterator();
			while (it.hasNext())
			{
				DtVariantState lState = (DtVariantState)it.next();
				DtVariantProxy lProxy = new DtVariantProxy(_mRoot, lState.getName(), this);
				// Service variants are appended in the same way, without touching the state
				// collection.
				getServiceVariantsCollection().add(lProxy);

				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		if (getInterfaceDescriptionState().getSoapExtensionVI() != null)
		{
			Object lObject = getInterfaceDescriptionState().getSoapExtensionVI();
			DevelopmentObjectState lState = (DevelopmentObjectState)lObject;

			// create new
			mSoapExtensionVI = new SoapExtensionVIProxy(_mRoot, lState.getName(), this);

			mSoapExtensionVI._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}
		// A pasted object has never been stored, so it is NEW.
		_setDataState(DataState.NEW);
	}
	/**
	 * Pastes the given states as children of this object. Each state that is handled is taken out
	 * of objectStatesOrdered, and states of other classes are left for the caller. A single-valued
	 * slot that is already filled, or a duplicate name in a collection (ignoring case), throws
	 * CreateException. Objects pasted before the failure stay in place.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		try
		{
			// Any failure to make this object modifiable is reported as a CreateException, the
			// only checked exception this method declares.
			_prepareForModify();
		}
		catch (Exception ex)
		{
			throw new CreateException(ex);
		}
		// Collects the proxies created in this call, in the order their states appear in
		// objectStatesOrdered.
		ArrayList lResult = new ArrayList();

		// Set once any state is pasted, and decides whether the data state becomes MODIFIED at the
		// end.
		boolean lModified = false;

		// An explicit iterator is needed because handled states are removed through it while the
		// loop runs.
		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext())
		{
			// Every element must be a DevelopmentObjectState. The runtime class of each one
			// decides which branch handles it.
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();

			// The class comparison is exact, so a subclass of DocumentationState would match none
			// of the branches and would stay in the list.
			if (lState.getClass() == DocumentationState.class)
			{
				// hasDocumentation takes the _mMetamodel lock and loads the state, which
				// _prepareForModify above has already made available.
				if (hasDocumentation())
				{
					// The key of this object is included so the message identifies which interface
					// description already has a Documentation.
					String lMessage = "\"Documentation\" already exists (this: "+_getKey()+")";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"_clipboardPaste()", lMessage);

					// The thrown CreateException leaves this state and all later states in
					// objectStatesOrdered.
					throw new CreateException(exceptionMessage(lMessage));
				}
				DocumentationProxy lProxy = new DocumentationProxy(_mRoot, lState.getName(), this);
				// The proxy and the state are linked before the inject, so the child can already
				// reach its parent. If the inject fails, the proxy is deleted so the slot does not
				// keep a half-built child.
				mDocumentation = lProxy;
				// The state side is attached as well, so the proxy and the state tree agree before
				// the child injects its own subtree.
				getInterfaceDescriptionState().setDocumentation((DocumentationState)lState);

				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					// Cleanup is left to _deleteInternal on the new proxy, and the exception is
					// then rethrown unchanged.
					lProxy._deleteInternal();

					throw ex;
				}

				// The state is consumed only after a successful inject. On failure it stays in the
				// caller's list.
				it.remove();

				if (_mRoot.isEventingEnabled())
				{
					// The parent is notified first, then the child reports its own creation. The
					// same order is used in every branch and in the create methods.
					_notifySubObjectCreated("Documentation", lProxy);

					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
				// continue skips the remaining class checks, since a state matches at most one
				// branch.
				continue;
			}
			// Each of the eight endpoint reference state classes has its own branch, and all of
			// them share the single EndpointReference slot. A second endpoint reference of any
			// subtype is rejected.
			if (lState.getClass() == AbapFunctionModuleReferenceState.class)
			{
				// The slot check is the same for every subtype: hasEndpointReference is true for
				// any existing endpoint reference proxy.
				if (hasEndpointReference())
				{
					String lMessage = "\"EndpointReference\" already exists (this: "+_getKey()+")";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"_clipboardPaste()", lMessage);

					throw new CreateException(exceptionMessage(lMessage));
				}
				AbapFunctionModuleReferenceProxy lProxy = new AbapFunctionModuleReferenceProxy(_mRoot, lState.getName(), this);
				mEndpointReference = lProxy;
				// The cast to the exact state class is backed by the getClass check of this
				// branch.
				getInterfaceDescriptionState().setEndpointReference((AbapFunctionModuleReferenceState)lState);

				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					lProxy._deleteInternal();

					throw ex;
				}

				it.remove();

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("EndpointReference", lProxy);

					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
				continue;
			}
			// Same steps as the branch above, for ClassEndpointReferenceState.
			if (lState.getClass() == ClassEndpointReferenceState.class)
			{
				if (hasEndpointReference())
				{
					String lMessage = "\"EndpointReference\" already exists (this: "+_getKey()+")";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"_clipboardPaste()", lMessage);

					throw new CreateException(exceptionMessage(lMessage));
				}
				ClassEndpointReferenceProxy lProxy = new ClassEndpointReferenceProxy(_mRoot, lState.getName(), this);
				mEndpointReference = lProxy;
				getInterfaceDescriptionState().setEndpointReference((ClassEndpointReferenceState)lState);

				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					lProxy._deleteInternal();

					throw ex;
				}

				it.remove();

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("EndpointReference", lProxy);

					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
				continue;
			}
			// Same steps, for ConsumerEndpointReferenceState.
			if (lState.getClass() == ConsumerEndpointReferenceState.class)
			{
				if (hasEndpointReference())
				{
					String lMessage = "\"EndpointReference\" already exists (this: "+_getKey()+")";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"_clipboardPaste()", lMessage);

					throw new CreateException(exceptionMessage(lMessage));
				}
				ConsumerEndpointReferenceProxy lProxy = new ConsumerEndpointReferenceProxy(_mRoot, lState.getName(), this);
				mEndpointReference = lProxy;
				getInterfaceDescriptionState().setEndpointReference((ConsumerEndpointReferenceState)lState);

				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					lProxy._deleteInternal();

					throw ex;
				}

				it.remove();

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("EndpointReference", lProxy);

					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
				continue;
			}
			// Same steps, for ConsumerJAXRPCProxyEndpointReferenceState.
			if (lState.getClass() == ConsumerJAXRPCProxyEndpointReferenceState.class)
			{
				if (hasEndpointReference())
				{
					String lMessage = "\"EndpointReference\" already exists (this: "+_getKey()+")";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"_clipboardPaste()", lMessage);

					throw new CreateException(exceptionMessage(lMessage));
				}
				ConsumerJAXRPCProxyEndpointReferenceProxy lProxy = new ConsumerJAXRPCProxyEndpointReferenceProxy(_mRoot, lState.getName(), this);
				mEndpointReference = lProxy;
				getInterfaceDescriptionState().setEndpointReference((ConsumerJAXRPCProxyEndpointReferenceState)lState);

				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					lProxy._deleteInternal();

					throw ex;
				}

				it.remove();

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("EndpointReference", lProxy);

					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
				continue;
			}
			// EjbEndpointReferenceState follows the same pattern: slot check, link proxy and
			// state, inject, consume the state, notify.
			if (lState.getClass() == EjbEndpointReferenceState.class)
			{
				if (hasEndpointReference())
				{
					String lMessage = "\"EndpointReference\" already exists (this: "+_getKey()+")";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"_clipboardPaste()", lMessage);

					throw new CreateException(exceptionMessage(lMessage));
				}
				EjbEndpointReferenceProxy lProxy = new EjbEndpointReferenceProxy(_mRoot, lState.getName(), this);
				mEndpointReference = lProxy;
				getInterfaceDescriptionState().setEndpointReference((EjbEndpointReferenceState)lState);

				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					lProxy._deleteInternal();

					throw ex;
				}

				it.remove();

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("EndpointReference", lProxy);

					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
				continue;
			}
			// ParEndpointReferenceState follows the same pattern and the same single slot.
			if (lState.getClass() == ParEndpointReferenceState.class)
			{
				if (hasEndpointReference())
				{
					String lMessage = "\"EndpointReference\" already exists (this: "+_getKey()+")";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"_clipboardPaste()", lMessage);

					throw new CreateException(exceptionMessage(lMessage));
				}
				ParEndpointReferenceProxy lProxy = new ParEndpointReferenceProxy(_mRoot, lState.getName(), this);
				mEndpointReference = lProxy;
				getInterfaceDescriptionState().setEndpointReference((ParEndpointReferenceState)lState);

				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					lProxy._deleteInternal();

					throw ex;
				}

				it.remove();

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("EndpointReference", lProxy);

					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
				continue;
			}
			// ProviderEndpointReferenceState follows the same pattern and the same single slot.
			if (lState.getClass() == ProviderEndpointReferenceState.class)
			{
				if (hasEndpointReference())
				{
					String lMessage = "\"EndpointReference\" already exists (this: "+_getKey()+")";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"_clipboardPaste()", lMessage);

					throw new CreateException(exceptionMessage(lMessage));
				}
				ProviderEndpointReferenceProxy lProxy = new ProviderEndpointReferenceProxy(_mRoot, lState.getName(), this);
				mEndpointReference = lProxy;
				getInterfaceDescriptionState().setEndpointReference((ProviderEndpointReferenceState)lState);

				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					lProxy._deleteInternal();

					throw ex;
				}

				it.remove();

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("EndpointReference", lProxy);

					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
				continue;
			}
			// ServerProxyEndpointReferenceState is the last endpoint subtype handled, with the
			// same steps.
			if (lState.getClass() == ServerProxyEndpointReferenceState.class)
			{
				if (hasEndpointReference())
				{
					String lMessage = "\"EndpointReference\" already exists (this: "+_getKey()+")";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"_clipboardPaste()", lMessage);

					throw new CreateException(exceptionMessage(lMessage));
				}
				ServerProxyEndpointReferenceProxy lProxy = new ServerProxyEndpointReferenceProxy(_mRoot, lState.getName(), this);
				mEndpointReference = lProxy;
				getInterfaceDescriptionState().setEndpointReference((ServerProxyEndpointReferenceState)lState);

				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					lProxy._deleteInternal();

					throw ex;
				}

				it.remove();

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("EndpointReference", lProxy);

					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
				continue;
			}
			if (lState.getClass() == FunctionState.class)
			{
				// Duplicate function names are rejected, and the message states that case is
				// ignored.
				if (hasFunction(lState.getName()))
				{
					String lMessage = "Function \""+lState.getName()+"\" already exists (ignoring case)";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"_clipboardPaste()", lMessage);

					throw new CreateException(exceptionMessage(lMessage));
				}
				FunctionProxy lProxy = new FunctionProxy(_mRoot, lState.getName(), this);

				// The proxy is appended to the proxy collection and the state to the state
				// collection. Both are appended, so their positions stay the same.
				getFunctionsCollection().add(lProxy);
				getInterfaceDescriptionState().getFunctionsCollection().add((FunctionState)lState);

				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					lProxy._deleteInternal();

					throw ex;
				}

				it.remove();

				if (_mRoot.isEventingEnabled())
				{
					// The event uses the aggregation name "Functions", while _getAggregatedViaRole
					// reports the element role "Function".
					_notifySubObjectCreated("Functions", lProxy);

					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
				continue;
			}
			// Same steps as for functions, with hasGenerationProperty as the duplicate check.
			if (lState.getClass() == PropertyItemState.class)
			{
				if (hasGenerationProperty(lState.getName()))
				{
					String lMessage = "PropertyItem \""+lState.getName()+"\" already exists (ignoring case)";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"_clipboardPaste()", lMessage);

					throw new CreateException(exceptionMessage(lMessage));
				}
				PropertyItemProxy lProxy = new PropertyItemProxy(_mRoot, lState.getName(), this);

				getGenerationPropertiesCollection().add(lProxy);
				getInterfaceDescriptionState().getGenerationPropertiesCollection().add((PropertyItemState)lState);

				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					lProxy._deleteInternal();

					throw ex;
				}

				it.remove();

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("GenerationProperties", lProxy);

					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
				continue;
			}
			// Same steps for service variants, with hasServiceVariant as the duplicate check.
			if (lState.getClass() == DtVariantState.class)
			{
				if (hasServiceVariant(lState.getName()))
				{
					String lMessage = "DtVariant \""+lState.getName()+"\" already exists (ignoring case)";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"_clipboardPaste()", lMessage);

					throw new CreateException(exceptionMessage(lMessage));
				}
				DtVariantProxy lProxy = new DtVariantProxy(_mRoot, lState.getName(), this);

				getServiceVariantsCollection().add(lProxy);
				getInterfaceDescriptionState().getServiceVariantsCollection().add((DtVariantState)lState);

				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					lProxy._deleteInternal();

					throw ex;
				}

				it.remove();

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ServiceVariants", lProxy);

					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
				continue;
			}
			// SoapExtensionVI is single-valued, so it follows the Documentation pattern rather
			// than the collection one.
			if (lState.getClass() == SoapExtensionVIState.class)
			{
				if (hasSoapExtensionVI())
				{
					String lMessage = "\"SoapExtensionVI\" already exists (this: "+_getKey()+")";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation,"_clipboardPaste()", lMessage);

					throw new CreateException(exceptionMessage(lMessage));
				}
				SoapExtensionVIProxy lProxy = new SoapExtensionVIProxy(_mRoot, lState.getName(), this);
				mSoapExtensionVI = lProxy;
				getInterfaceDescriptionState().setSoapExtensionVI((SoapExtensionVIState)lState);

				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					lProxy._deleteInternal();

					throw ex;
				}

				it.remove();

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("SoapExtensionVI", lProxy);

					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
				continue;
			}
		}

		// The data state changes only when at least one state was pasted. An empty or non-matching
		// list leaves the object untouched.
		if (lModified)
		{
			_setDataState(DataState.MODIFIED);
		}
		// States of unhandled classes remain in objectStatesOrdered for the caller. The returned
		// list holds only what was created here.
		return lResult;
	}
	/**
	 * Called after a child was renamed. The key is updated both in the proxy collection and in the
	 * state collection, so that lookups by name keep working in both. Single-valued children need
	 * no update because they are not keyed by name.
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		// A child found in none of the three collections falls through every branch, so nothing is
		// marked MODIFIED.
		if (mFunctions != null && mFunctions.contains(childObject))
		{
			// Modify rights are requested only once the child is known to belong to a collection.
			_prepareForModify();

			// updateKey files the child again under its current name.
			mFunctions.updateKey(childObject);
			// The state collection is re-keyed by the child's state, so name lookups on the state
			// side match those on the proxy side.
			getInterfaceDescriptionState().getFunctionsCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);

			// The method returns after the first collection that contains the child.
			return;
		}
		if (mGenerationProperties != null && mGenerationProperties.contains(childObject))
		{
			_prepareForModify();

			mGenerationProperties.updateKey(childObject);
			getInterfaceDescriptionState().getGenerationPropertiesCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);

			return;
		}
		if (mServiceVariants != null && mServiceVariants.contains(childObject))
		{
			_prepareForModify();

			mServiceVariants.updateKey(childObject);
			getInterfaceDescriptionState().getServiceVariantsCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);

			return;
		}
	}
	/**
	 * roleName must be one of the strings returned by _getAggregatedViaRole. Any other role
	 * changes nothing, but still marks this object MODIFIED.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// Modify rights are requested before the role is known, so even an unknown role loads the
		// state.
		_prepareForModify();
		if (roleName.equals("Documentation{1}"))
		{
			// Both sides are cleared. The removed proxy itself is not deleted, and no event is
			// fired here.
			mDocumentation = null;
			getInterfaceDescriptionState().setDocumentation(null);
		}
		else
		if (roleName.equals("EndpointReference{1}"))
		{
			mEndpointReference = null;
			getInterfaceDescriptionState().setEndpointReference(null);
		}
		else
		if (roleName.equals("Function"))
		{
			if (mFunctions != null)
			{
				mFunctions.remove(object);
				// A collection that becomes empty is set to null, and the state collection is
				// freed as well. This keeps the rule that null means empty on both sides.
				if (mFunctions.isEmpty())
				{
					mFunctions = null;
				}
			}
			// The state collection is updated even when the proxy collection was null, and the
			// child's state is found through object._getState.
			getInterfaceDescriptionState().getFunctionsCollection().remove((FunctionState)object._getState());
			if (getInterfaceDescriptionState().getFunctionsCollection().isEmpty())
			{
				getInterfaceDescriptionState().freeFunctionsCollection();
			}
		}
		else
		if (roleName.equals("GenerationProperty"))
		{
			if (mGenerationProperties != null)
			{
				mGenerationProperties.remove(object);
				if (mGenerationProperties.isEmpty())
				{
					mGenerationProperties = null;
				}
			}
			getInterfaceDescriptionState().getGenerationPropertiesCollection().remove((PropertyItemState)object._getState());
			if (getInterfaceDescriptionState().getGenerationPropertiesCollection().isEmpty())
			{
				getInterfaceDescriptionState().freeGenerationPropertiesCollection();
			}
		}
		else
		if (roleName.equals("ServiceVariant"))
		{
			if (mServiceVariants != null)
			{
				mServiceVariants.remove(object);
				if (mServiceVariants.isEmpty())
				{
					mServiceVariants = null;
				}
			}
			getInterfaceDescriptionState().getServiceVariantsCollection().remove((DtVariantState)object._getState());
			if (getInterfaceDescriptionState().getServiceVariantsCollection().isEmpty())
			{
				getInterfaceDescriptionState().freeServiceVariantsCollection();
			}
		}
		else
		if (roleName.equals("SoapExtensionVI{1}"))
		{
			mSoapExtensionVI = null;
			getInterfaceDescriptionState().setSoapExtensionVI(null);
		}
		_setDataState(DataState.MODIFIED);
	}
	/**
	 * This is the counterpart of _removeChildObject. The proxy and its state are attached together
	 * so that they stay in step.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		if (roleName.equals("Documentation{1}"))
		{
			// The object must be a DocumentationProxy, otherwise the cast fails. The state given
			// to this object's state is the child's current state.
			mDocumentation = (DocumentationProxy)object;
			getInterfaceDescriptionState().setDocumentation((DocumentationState)mDocumentation._getState());
		}
		else
		if (roleName.equals("EndpointReference{1}"))
		{
			// Any endpoint reference subtype is accepted here, because the field and the state
			// setter take the base types.
			mEndpointReference = (EndpointReferenceProxy)object;
			getInterfaceDescriptionState().setEndpointReference((EndpointReferenceState)mEndpointReference._getState());
		}
		else
		if (roleName.equals("Function"))
		{
			// Appended at the end of both ordered collections. The child's former position is not
			// restored.
			getFunctionsCollection().add(object);
			getInterfaceDescriptionState().getFunctionsCollection().add((FunctionState)object._getState());
		}
		else
		if (roleName.equals("GenerationProperty"))
		{
			getGenerationPropertiesCollection().add(object);
			getInterfaceDescriptionState().getGenerationPropertiesCollection().add((PropertyItemState)object._getState());
		}
		else
		if (roleName.equals("ServiceVariant"))
		{
			getServiceVariantsCollection().add(object);
			getInterfaceDescriptionState().getServiceVariantsCollection().add((DtVariantState)object._getState());
		}
		else
		if (roleName.equals("SoapExtensionVI{1}"))
		{
			mSoapExtensionVI = (SoapExtensionVIProxy)object;
			getInterfaceDescriptionState().setSoapExtensionVI((SoapExtensionVIState)mSoapExtensionVI._getState());
		}
		// Unlike the create and paste paths, no event is fired.
		_setDataState(DataState.MODIFIED);
	}

	public void setChangeable(boolean value)
	{
		// All access goes through the shared _mMetamodel lock, so that readers and writers of the
		// whole model are serialized.
		synchronized(_mMetamodel)
		{
			String lOldValue;
			_prepareForModify();
			// The current value is read in its string form, for example "true", so that it can be
			// compared and reported in the event.
			lOldValue = String.valueOf(getInterfaceDescriptionState().getChangeable());

			// The values are compared as strings. Setting the current value returns early, without
			// marking MODIFIED and without an event.
			if (lOldValue.equals(String.valueOf(value)))
			{
				return;
			}
			getInterfaceDescriptionState().setChangeable(value);
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
			{
				// Both values are passed as strings. For example, switching from true to false
				// reports "true" and then "false".
				_notifyPropertyChanged("changeable", lOldValue, String.valueOf(value));
			}
		}
	}
	/**
	 * The state is loaded before reading, so a HOLLOW object returns its stored value.
	 */
	public boolean getChangeable()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getInterfaceDescriptionState().getChangeable();
		}
	}
	/**
	 * value.toString() is called before anything is stored, so a null value stops the call before
	 * the state changes.
	 */
	public void setInterfaceType(InterfaceType value) 
	{
		synchronized(_mMetamodel)
		{
			String lOldValue;
			_prepareForModify();
			// The stored value is read in its string form for the comparison and the event.
			lOldValue = String.valueOf(getInterfaceDescriptionState().getInterfaceType());

			// The state holds the interface type as a string, so the new value is compared by its
			// toString form.
			if (lOldValue.equals(value.toString()))
			{
				return;
			}
			// The enum itself is not stored, only its toString text.
			getInterfaceDescriptionState().setInterfaceType(value.toString());
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
			{
				// The old value is the stored text and the new value is String.valueOf of the
				// enum, so listeners receive two strings.
				_notifyPropertyChanged("interfaceType", lOldValue, String.valueOf(value));
			}
		}
	}
	public InterfaceType getInterfaceType()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			// The stored string is turned back into the enum on every read.
			return InterfaceType.valueOf(getInterfaceDescriptionState().getInterfaceType());
		}
	}
// 1:1 AGGREGATION
	public Documentation createDocumentation() throws com.sap.ide.metamodel.general.exception.CreateException
	{
		// The default child name is the role name itself.
		return createDocumentation("Documentation");
	}
	/**
	 * The steps run in a fixed order: load for modify, validate the name, reject a second
	 * Documentation, then build the proxy and its NEW state. A failure in an earlier step leaves
	 * the child fields unchanged.
	 */
	public Documentation createDocumentation(String documentationName) throws com.sap.ide.metamodel.general.exception.CreateException
	{
		String method = "createDocumentation()";
		synchronized(_mMetamodel)
		{
			try
			{
				// A DataStateException from this call or from a later step is caught at the end
				// and rethrown as a CreateException.
				_prepareForModify();

				try
				{
					// The naming service decides which names are legal. Its IllegalNamingException
					// is kept as the cause of the CreateException.
					sNamingService.checkDevelopmentObjectName(documentationName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Documentation name \""+documentationName+"\" is empty or contains illegal characters";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createDocumentation()", lMessage);

					throw new CreateException(lMessage, ex);
				}
				// Only one Documentation is allowed. Delete the existing one before creating
				// another.
				if (hasDocumentation())
				{
					String lMessage = "\"Documentation\" already exists (this: "+_getKey()+")";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createDocumentation()", lMessage);

					throw new CreateException(lMessage);
				}

				mDocumentation = new DocumentationProxy(_mRoot, documentationName, this);

				// The new child's state is created as NEW and attached to this object's state
				// right away.
				getInterfaceDescriptionState().setDocumentation((DocumentationState)mDocumentation._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Documentation", mDocumentation);
					mDocumentation._notifyObjectCreated();
				}
				// The returned object is the same proxy now held in mDocumentation.
				return (Documentation)mDocumentation;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}
// SINGLE_SUBCLASS_AGGREGATION_AS_SUBCLASS
	public AbapFunctionModuleReference createEndpointReferenceAsAbapFunctionModuleReference() throws com.sap.ide.metamodel.general.exception.CreateException
	{
		// The default name is the role name, as for createDocumentation.
		return createEndpointReferenceAsAbapFunctionModuleReference("EndpointReference");
	}
	/**
	 * Same sequence as createDocumentation. The state from the new proxy's _createState is cast to
	 * AbapFunctionModuleReferenceState and stored in the endpoint reference slot of this object's
	 * state.
	 */
	public AbapFunctionModuleReference createEndpointReferenceAsAbapFunctionModuleReference(String abapFunctionModuleReferenceName) throws com.sap.ide.metamodel.general.exception.CreateException
	{
		String method = "createEndpointReferenceAsAbapFunctionModuleReference()";
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(abapFunctionModuleReferenceName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "AbapFunctionModuleReference name \""+abapFunctionModuleReferenceName+"\" is empty or contains illegal characters";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createEndpointReferenceAsAbapFunctionModuleReference()", lMessage);

					throw new CreateException(lMessage, ex);
				}
				// All endpoint reference subtypes share one slot, so any existing endpoint
				// reference blocks creation.
				if (hasEndpointReference())
				{
					String lMessage = "\"EndpointReference\" already exists (this: "+_getKey()+")";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createEndpointReferenceAsAbapFunctionModuleReference()", lMessage);

					throw new CreateException(lMessage);
				}

				mEndpointReference = new AbapFunctionModuleReferenceProxy(_mRoot, abapFunctionModuleReferenceName, this);

				// The field is cast back to the concrete proxy class to reach its _createState,
				// and the result becomes the endpoint reference of this object's state.
				getInterfaceDescriptionState().setEndpointReference((AbapFunctionModuleReferenceState)((AbapFunctionModuleReferenceProxy)mEndpointReference)._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("EndpointReference", mEndpointReference);
					mEndpointReference._notifyObjectCreated();
				}
				return (AbapFunctionModuleReference)mEndpointReference;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}
// SINGLE_SUBCLASS_AGGREGATION_AS_SUBCLASS
	public ClassEndpointReference createEndpointReferenceAsClassEndpointReference() throws com.sap.ide.metamodel.general.exception.CreateException
	{
		return createEndpointReferenceAsClassEndpointReference("EndpointReference");
	}
	/**
	 * Same sequence for ClassEndpointReference, in the single endpoint slot.
	 */
	public ClassEndpointReference createEndpointReferenceAsClassEndpointReference(String classEndpointReferenceName) throws com.sap.ide.metamodel.general.exception.CreateException
	{
		String method = "createEndpointReferenceAsClassEndpointReference()";
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(classEndpointReferenceName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ClassEndpointReference name \""+classEndpointReferenceName+"\" is empty or contains illegal characters";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createEndpointReferenceAsClassEndpointReference()", lMessage);

					throw new CreateException(lMessage, ex);
				}
				if (hasEndpointReference())
				{
					String lMessage = "\"EndpointReference\" already exists (this: "+_getKey()+")";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createEndpointReferenceAsClassEndpointReference()", lMessage);

					throw new CreateException(lMessage);
				}

				mEndpointReference = new ClassEndpointReferenceProxy(_mRoot, classEndpointReferenceName, this);

				getInterfaceDescriptionState().setEndpointReference((ClassEndpointReferenceState)((ClassEndpointReferenceProxy)mEndpointReference)._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("EndpointReference", mEndpointReference);
					mEndpointReference._notifyObjectCreated();
				}
				return (ClassEndpointReference)mEndpointReference;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}
// SINGLE_SUBCLASS_AGGREGATION_AS_SUBCLASS
	public ConsumerEndpointReference createEndpointReferenceAsConsumerEndpointReference() throws com.sap.ide.metamodel.general.exception.CreateException
	{
		return createEndpointReferenceAsConsumerEndpointReference("EndpointReference");
	}
	/**
	 * Same sequence for ConsumerEndpointReference, in the single endpoint slot.
	 */
	public ConsumerEndpointReference createEndpointReferenceAsConsumerEndpointReference(String consumerEndpointReferenceName) throws com.sap.ide.metamodel.general.exception.CreateException
	{
		String method = "createEndpointReferenceAsConsumerEndpointReference()";
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(consumerEndpointReferenceName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ConsumerEndpointReference name \""+consumerEndpointReferenceName+"\" is empty or contains illegal characters";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createEndpointReferenceAsConsumerEndpointReference()", lMessage);

					throw new CreateException(lMessage, ex);
				}
				if (hasEndpointReference())
				{
					String lMessage = "\"EndpointReference\" already exists (this: "+_getKey()+")";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createEndpointReferenceAsConsumerEndpointReference()", lMessage);

					throw new CreateException(lMessage);
				}

				mEndpointReference = new ConsumerEndpointReferenceProxy(_mRoot, consumerEndpointReferenceName, this);

				getInterfaceDescriptionState().setEndpointReference((ConsumerEndpointReferenceState)((ConsumerEndpointReferenceProxy)mEndpointReference)._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("EndpointReference", mEndpointReference);
					mEndpointReference._notifyObjectCreated();
				}
				return (ConsumerEndpointReference)mEndpointReference;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}
// SINGLE_SUBCLASS_AGGREGATION_AS_SUBCLASS
	public ConsumerJAXRPCProxyEndpointReference createEndpointReferenceAsConsumerJAXRPCProxyEndpointReference() throws com.sap.ide.metamodel.general.exception.CreateException
	{
		return createEndpointReferenceAsConsumerJAXRPCProxyEndpointReference("EndpointReference");
	}
	/**
	 * Same sequence for ConsumerJAXRPCProxyEndpointReference, in the single endpoint slot.
	 */
	public ConsumerJAXRPCProxyEndpointReference createEndpointReferenceAsConsumerJAXRPCProxyEndpointReference(String consumerJAXRPCProxyEndpointReferenceName) throws com.sap.ide.metamodel.general.exception.CreateException
	{
		String method = "createEndpointReferenceAsConsumerJAXRPCProxyEndpointReference()";
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(consumerJAXRPCProxyEndpointReferenceName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ConsumerJAXRPCProxyEndpointReference name \""+consumerJAXRPCProxyEndpointReferenceName+"\" is empty or contains illegal characters";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createEndpointReferenceAsConsumerJAXRPCProxyEndpointReference()", lMessage);

					throw new CreateException(lMessage, ex);
				}
				if (hasEndpointReference())
				{
					String lMessage = "\"EndpointReference\" already exists (this: "+_getKey()+")";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createEndpointReferenceAsConsumerJAXRPCProxyEndpointReference()", lMessage);

					throw new CreateException(lMessage);
				}

				mEndpointReference = new ConsumerJAXRPCProxyEndpointReferenceProxy(_mRoot, consumerJAXRPCProxyEndpointReferenceName, this);

				getInterfaceDescriptionState().setEndpointReference((ConsumerJAXRPCProxyEndpointReferenceState)((ConsumerJAXRPCProxyEndpointReferenceProxy)mEndpointReference)._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("EndpointReference", mEndpointReference);
					mEndpointReference._notifyObjectCreated();
				}
				return (ConsumerJAXRPCProxyEndpointReference)mEndpointReference;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}
// SINGLE_SUBCLASS_AGGREGATION_AS_SUBCLASS
	public EjbEndpointReference createEndpointReferenceAsEjbEndpointReference() throws com.sap.ide.metamodel.general.exception.CreateException
	{
		return createEndpointReferenceAsEjbEndpointReference("EndpointReference");
	}
	/**
	 * Same sequence for EjbEndpointReference, in the single endpoint slot.
	 */
	public EjbEndpointReference createEndpointReferenceAsEjbEndpointReference(String ejbEndpointReferenceName) throws com.sap.ide.metamodel.general.exception.CreateException
	{
		String method = "createEndpointReferenceAsEjbEndpointReference()";
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(ejbEndpointReferenceName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "EjbEndpointReference name \""+ejbEndpointReferenceName+"\" is empty or contains illegal characters";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createEndpointReferenceAsEjbEndpointReference()", lMessage);

					throw new CreateException(lMessage, ex);
				}
				if (hasEndpointReference())
				{
					String lMessage = "\"EndpointReference\" already exists (this: "+_getKey()+")";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createEndpointReferenceAsEjbEndpointReference()", lMessage);

					throw new CreateException(lMessage);
				}

				mEndpointReference = new EjbEndpointReferenceProxy(_mRoot, ejbEndpointReferenceName, this);

				getInterfaceDescriptionState().setEndpointReference((EjbEndpointReferenceState)((EjbEndpointReferenceProxy)mEndpointReference)._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("EndpointReference", mEndpointReference);
					mEndpointReference._notifyObjectCreated();
				}
				return (EjbEndpointReference)mEndpointReference;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}
// SINGLE_SUBCLASS_AGGREGATION_AS_SUBCLASS
	public ParEndpointReference createEndpointReferenceAsParEndpointReference() throws com.sap.ide.metamodel.general.exception.CreateException
	{
		return createEndpointReferenceAsParEndpointReference("EndpointReference");
	}
	/**
	 * Same sequence for ParEndpointReference, in the single endpoint slot.
	 */
	public ParEndpointReference createEndpointReferenceAsParEndpointReference(String parEndpointReferenceName) throws com.sap.ide.metamodel.general.exception.CreateException
	{
		String method = "createEndpointReferenceAsParEndpointReference()";
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(parEndpointReferenceName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ParEndpointReference name \""+parEndpointReferenceName+"\" is empty or contains illegal characters";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createEndpointReferenceAsParEndpointReference()", lMessage);

					throw new CreateException(lMessage, ex);
				}
				if (hasEndpointReference())
				{
					String lMessage = "\"EndpointReference\" already exists (this: "+_getKey()+")";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createEndpointReferenceAsParEndpointReference()", lMessage);

					throw new CreateException(lMessage);
				}

				mEndpointReference = new ParEndpointReferenceProxy(_mRoot, parEndpointReferenceName, this);

				getInterfaceDescriptionState().setEndpointReference((ParEndpointReferenceState)((ParEndpointReferenceProxy)mEndpointReference)._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("EndpointReference", mEndpointReference);
					mEndpointReference._notifyObjectCreated();
				}
				return (ParEndpointReference)mEndpointReference;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}
// SINGLE_SUBCLASS_AGGREGATION_AS_SUBCLASS
	public ProviderEndpointReference createEndpointReferenceAsProviderEndpointReference() throws com.sap.ide.metamodel.general.exception.CreateException
	{
		return createEndpointReferenceAsProviderEndpointReference("EndpointReference");
	}
	/**
	 * Same sequence for ProviderEndpointReference, in the single endpoint slot.
	 */
	public ProviderEndpointReference createEndpointReferenceAsProviderEndpointReference(String providerEndpointReferenceName) throws com.sap.ide.metamodel.general.exception.CreateException
	{
		String method = "createEndpointReferenceAsProviderEndpointReference()";
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(providerEndpointReferenceName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ProviderEndpointReference name \""+providerEndpointReferenceName+"\" is empty or contains illegal characters";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createEndpointReferenceAsProviderEndpointReference()", lMessage);

					throw new CreateException(lMessage, ex);
				}
				if (hasEndpointReference())
				{
					String lMessage = "\"EndpointReference\" already exists (this: "+_getKey()+")";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createEndpointReferenceAsProviderEndpointReference()", lMessage);

					throw new CreateException(lMessage);
				}

				mEndpointReference = new ProviderEndpointReferenceProxy(_mRoot, providerEndpointReferenceName, this);

				getInterfaceDescriptionState().setEndpointReference((ProviderEndpointReferenceState)((ProviderEndpointReferenceProxy)mEndpointReference)._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("EndpointReference", mEndpointReference);
					mEndpointReference._notifyObjectCreated();
				}
				return (ProviderEndpointReference)mEndpointReference;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}
// SINGLE_SUBCLASS_AGGREGATION_AS_SUBCLASS
	public ServerProxyEndpointReference createEndpointReferenceAsServerProxyEndpointReference() throws com.sap.ide.metamodel.general.exception.CreateException
	{
		return createEndpointReferenceAsServerProxyEndpointReference("EndpointReference");
	}
	/**
	 * Same sequence for ServerProxyEndpointReference, in the single endpoint slot.
	 */
	public ServerProxyEndpointReference createEndpointReferenceAsServerProxyEndpointReference(String serverProxyEndpointReferenceName) throws com.sap.ide.metamodel.general.exception.CreateException
	{
		String method = "createEndpointReferenceAsServerProxyEndpointReference()";
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(serverProxyEndpointReferenceName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ServerProxyEndpointReference name \""+serverProxyEndpointReferenceName+"\" is empty or contains illegal characters";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createEndpointReferenceAsServerProxyEndpointReference()", lMessage);

					throw new CreateException(lMessage, ex);
				}
				if (hasEndpointReference())
				{
					String lMessage = "\"EndpointReference\" already exists (this: "+_getKey()+")";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createEndpointReferenceAsServerProxyEndpointReference()", lMessage);

					throw new CreateException(lMessage);
				}

				mEndpointReference = new ServerProxyEndpointReferenceProxy(_mRoot, serverProxyEndpointReferenceName, this);

				getInterfaceDescriptionState().setEndpointReference((ServerProxyEndpointReferenceState)((ServerProxyEndpointReferenceProxy)mEndpointReference)._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("EndpointReference", mEndpointReference);
					mEndpointReference._notifyObjectCreated();
				}
				return (ServerProxyEndpointReference)mEndpointReference;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}
// 1:N AGGREGATION
	public Function createFunction(String functionName) throws com.sap.ide.metamodel.general.exception.CreateException
	{
		// Appends a function at the end, while the other overload inserts at a given position.
		String method = "createFunction()";
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(functionName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Function name \""+functionName+"\" is empty or contains illegal characters";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createFunction()", lMessage);

					throw new CreateException(lMessage, ex);
				}
				// The duplicate check relies on hasFunction, and the message says that case is
				// ignored.
				if (hasFunction(functionName))
				{
					String lMessage = "Function \""+functionName+"\" already exists (ignoring case)";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createFunction()", lMessage);

					throw new CreateException(lMessage);
				}

				FunctionProxy lProxy = new FunctionProxy(_mRoot, functionName, this);

				// Appended at the end of both ordered collections, so the new function's proxy and
				// state share the last index.
				getFunctionsCollection().add(lProxy);
				// _createState gives the proxy a NEW state, and that same state object is added to
				// the state collection.
				getInterfaceDescriptionState().getFunctionsCollection().add((FunctionState)lProxy._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Functions", lProxy);
					lProxy._notifyObjectCreated();
				}
				return (Function)lProxy;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}
	public Function createFunction(String functionName, int position) throws com.sap.ide.metamodel.general.exception.CreateException
	{
		// Same checks as createFunction(String). Only the insertion point differs.
		String method = "createFunction()";
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(functionName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Function name \""+functionName+"\" is empty or contains illegal characters";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createFunction()", lMessage);

					throw new CreateException(lMessage, ex);
				}
				if (hasFunction(functionName))
				{
					String lMessage = "Function \""+functionName+"\" already exists (ignoring case)";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createFunction()", lMessage);

					throw new CreateException(lMessage);
				}

				FunctionProxy lProxy = new FunctionProxy(_mRoot, functionName, this);

				// The same position is used for the proxy and for the state, so the two ordered
				// collections stay aligned index by index.
				getFunctionsCollection().add(position, lProxy);
				getInterfaceDescriptionState().getFunctionsCollection().add(position, (FunctionState)lProxy._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Functions", lProxy);
					lProxy._notifyObjectCreated();
				}
				return (Function)lProxy;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}
// 1:N AGGREGATION
	public PropertyItem createGenerationProperty(String propertyItemName) throws com.sap.ide.metamodel.general.exception.CreateException
	{
		String method = "createGenerationProperty()";
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(propertyItemName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "PropertyItem name \""+propertyItemName+"\" is empty or contains illegal characters";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createGenerationProperty()", lMessage);

					throw new CreateException(lMessage, ex);
				}
				// Duplicate generation property names are rejected before any proxy is built.
				if (hasGenerationProperty(propertyItemName))
				{
					String lMessage = "PropertyItem \""+propertyItemName+"\" already exists (ignoring case)";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createGenerationProperty()", lMessage);

					throw new CreateException(lMessage);
				}

				PropertyItemProxy lProxy = new PropertyItemProxy(_mRoot, propertyItemName, this);

				// The collection is unordered, so the proxy and the state are simply added.
				getGenerationPropertiesCollection().add(lProxy);
				getInterfaceDescriptionState().getGenerationPropertiesCollection().add((PropertyItemState)lProxy._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("GenerationProperties", lProxy);
					lProxy._notifyObjectCreated();
				}
				return (PropertyItem)lProxy;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}
// 1:N AGGREGATION
	public DtVariant createServiceVariant(String dtVariantName) throws com.sap.ide.metamodel.general.exception.CreateException
	{
		String method = "createServiceVariant()";
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(dtVariantName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "DtVariant name \""+dtVariantName+"\" is empty or contains illegal characters";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createServiceVariant()", lMessage);

					throw new CreateException(lMessage, ex);
				}
				// Duplicate service variant names are rejected before any proxy is built.
				if (hasServiceVariant(dtVariantName))
				{
					String lMessage = "DtVariant \""+dtVariantName+"\" already exists (ignoring case)";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createServiceVariant()", lMessage);

					throw new CreateException(lMessage);
				}

				DtVariantProxy lProxy = new DtVariantProxy(_mRoot, dtVariantName, this);

				getServiceVariantsCollection().add(lProxy);
				getInterfaceDescriptionState().getServiceVariantsCollection().add((DtVariantState)lProxy._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ServiceVariants", lProxy);
					lProxy._notifyObjectCreated();
				}
				return (DtVariant)lProxy;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}
// 1:1 AGGREGATION - INTERFACE
	public SoapExtensionVI createSoapExtensionVI() throws com.sap.ide.metamodel.general.exception.CreateException
	{
		return createSoapExtensionVI("SoapExtensionVI");
	}
	public SoapExtensionVI createSoapExtensionVI(String soapExtensionVIName) throws com.sap.ide.metamodel.general.exception.CreateException
	{
		// Same single-slot pattern as createDocumentation, with "SoapExtensionVI" as the default
		// name in the overload above.
		String method = "createSoapExtensionVI()";
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(soapExtensionVIName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "SoapExtensionVI name \""+soapExtensionVIName+"\" is empty or contains illegal characters";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createSoapExtensionVI()", lMessage);

					throw new CreateException(lMessage, ex);
				}
				if (hasSoapExtensionVI())
				{
					String lMessage = "\"SoapExtensionVI\" already exists (this: "+_getKey()+")";

					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createSoapExtensionVI()", lMessage);

					throw new CreateException(lMessage);
				}

				mSoapExtensionVI = new SoapExtensionVIProxy(_mRoot, soapExtensionVIName, this);

				getInterfaceDescriptionState().setSoapExtensionVI((SoapExtensionVIState)mSoapExtensionVI._createState());

				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("SoapExtensionVI", mSoapExtensionVI);
					mSoapExtensionVI._notifyObjectCreated();
				}
				return (SoapExtensionVI)mSoapExtensionVI;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}
	public Documentation getDocumentation()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			// Returns null when no Documentation exists. The state is loaded first, so a HOLLOW
			// object reports its stored child.
			return (Documentation)mDocumentation;
		}
	}
	public EndpointReference getEndpointReference()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			// The result has the base type EndpointReference, whatever subtype fills the slot.
			return (EndpointReference)mEndpointReference;
		}
	}
	public Function getFunction(String functionName)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();

			if (mFunctions == null)
			{
				return null;
			}
			// The name lookup goes through the collection's get. A null collection means no
			// functions, so null is returned.
			return (Function)mFunctions.get(functionName);
		}
	}
	public Function getFunction(int position)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();

			if (mFunctions == null)
			{
				return null;
			}
			// Looks up by index in the ordered collection. For an index outside the range, the
			// behavior is that of its get.
			return (Function)mFunctions.get(position);
		}
	}
	public Function[] getFunctions() 
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();

			if (mFunctions == null)
			{
				// An empty array is returned instead of null when there are no functions.
				return new Function[0];
			}
			// The array is a snapshot in collection order, so later changes to mFunctions do not
			// affect it.
			return (Function[])mFunctions.toArray(new Function[0]);
		}
	}
	/**
	 * The collection is created on first use, so a null field means no function has been added
	 * since the last load or the last removal.
	 */
	MetamodelOrderedCollection getFunctionsCollection()
	{
		// No lock and no _prepareForRead here. The callers in this class invoke it while a state
		// is being injected or after _prepareForModify.
		if (mFunctions == null)
		{
			mFunctions = new OrderedAggregationCollectionImpl(this, "Functions");
		}
		return mFunctions;
	}

	public PropertyItem getGenerationProperty(String propertyItemName)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();

			if (mGenerationProperties == null)
			{
				return null;
			}
			// Name lookup as for getFunction. A null collection means none.
			return (PropertyItem)mGenerationProperties.get(propertyItemName);
		}
	}
	public PropertyItem[] getGenerationProperties() 
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();

			if (mGenerationProperties == null)
			{
				return new PropertyItem[0];
			}
			return (PropertyItem[])mGenerationProperties.toArray(new PropertyItem[0]);
		}
	}
	/**
	 * The collection is created on first use, like the functions collection.
	 */
	MetamodelCollection getGenerationPropertiesCollection()
	{
		if (mGenerationProperties == null)
		{
			mGenerationProperties = new AggregationCollectionImpl(this, "GenerationProperties");
		}
		return mGenerationProperties;
	}

	public DtVariant getServiceVariant(String dtVariantName)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();

			if (mServiceVariants == null)
			{
				return null;
			}
			return (DtVariant)mServiceVariants.get(dtVariantName);
		}
	}
	public DtVariant[] getServiceVariants() 
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();

			if (mServiceVariants == null)
			{
				return new DtVariant[0];
			}
			return (DtVariant[])mServiceVariants.toArray(new DtVariant[0]);
		}
	}
	MetamodelCollection getServiceVariantsCollection()
	{
		if (mServiceVariants == null)
		{
			// Created lazily as an unordered collection, like the generation properties.
			mServiceVariants = new AggregationCollectionImpl(this, "ServiceVariants");
		}
		return mServiceVariants;
	}

// 1:1 AGGREGATION - INTERFACE
	public SoapExtensionVI getSoapExtensionVI()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return (SoapExtensionVI)mSoapExtensionVI;
		}
	}
// EXISTS AGGREGATION
	public boolean hasDocumentation()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			// getDocumentation takes the same monitor again. Java monitors are reentrant, so the
			// nested lock does not block.
			return getDocumentation() != null;
		}
	}
// EXISTS AGGREGATION
	public boolean hasEndpointReference()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getEndpointReference() != null;
		}
	}
// EXISTS AGGREGATION
	public boolean hasFunction(String functionName)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			// Existence is tested through getFunction, so it follows the same name lookup.
			return getFunction(functionName) != null;
		}
	}
// COUNT AGGREGATION
	public int getFunctionCount()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if (mFunctions == null)
			{
				// A null collection counts as zero functions.
				return 0;
			}
			return mFunctions.size();
		}
	}
// EXISTS AGGREGATION
	public boolean hasGenerationProperty(String propertyItemName)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getGenerationProperty(propertyItemName) != null;
		}
	}
// COUNT AGGREGATION
	public int getGenerationPropertyCount()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if (mGenerationProperties == null)
			{
				return 0;
			}
			return mGenerationProperties.size();
		}
	}
// EXISTS AGGREGATION
	public boolean hasServiceVariant(String dtVariantName)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getServiceVariant(dtVariantName) != null;
		}
	}
// COUNT AGGREGATION
	public int getServiceVariantCount()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if (mServiceVariants == null)
			{
				return 0;
			}
			return mServiceVariants.size();
		}
	}
// EXISTS AGGREGATION
	public boolean hasSoapExtensionVI()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getSoapExtensionVI() != null;
		}
	}
	/**
	 * An invalid object is rejected. The result is -1 when there are no functions.
	 */
	public int getFunctionPosition(Function object)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			// The argument is cast to a proxy, so a Function that is not a DevelopmentObjectProxy
			// fails with a ClassCastException.
			if (!((DevelopmentObjectProxy)object)._isValid())
			{
				throw new IllegalObjectException("Object "+((DevelopmentObjectProxy)object)._getKey()+" is not valid!");
			}
			if (mFunctions == null)
			{
				return -1;
			}
			// indexOf also gives -1 for a valid function that belongs to another object.
			return mFunctions.indexOf(object);
		}
	}
	/**
	 * Both positions must lie in 0..size-1. For example, with 3 functions, 0..2 are accepted. With
	 * no functions the call does nothing.
	 */
	public void moveFunction(int fromPosition, int toPosition)
	{
		synchronized(_mMetamodel)
		{
			// The collection is read first, so the range checks use loaded data. Modify rights are
			// requested only once the move is known to be valid.
			_prepareForRead();

			if (mFunctions == null)
			{
				return;
			}
			// For example, with 3 functions, fromPosition 3 throws with the message ending
			// "between 0 and 2".
			if (fromPosition < 0 || fromPosition > mFunctions.size()-1)
			{
				throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and "+(mFunctions.size()-1));
			}
			if (toPosition < 0 || toPosition > mFunctions.size()-1)
			{
				throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and "+(mFunctions.size()-1));
			}
			// The moved proxy is captured before the move, so the event names the right object.
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mFunctions.get(fromPosition);
			_prepareForModify();

			mFunctions.move(fromPosition, toPosition);
			// The state collection is moved the same way, keeping the proxy and state orders
			// equal.
			getInterfaceDescriptionState().getFunctionsCollection().move(fromPosition, toPosition);

			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
			{
				// The event carries the moved proxy and both indexes.
				_notifySubObjectMoved("Functions", lProxy, fromPosition, toPosition);
			}
		}
	}
	/**
	 * Detaches this object from its parent, which may be a Consumer or a Service proxy.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		// A proxy without a parent has nothing to detach from, so the call does nothing.
		if (_mParent != null)
		{
			// Both parent types are checked independently, and a parent of any other class is left
			// alone.
			if (_mParent instanceof ConsumerProxy)
			{
				((ConsumerProxy)_mParent)._removeInterfaceDescription(this);
			}
			if (_mParent instanceof com.sap.ide.es.ws.mm.libs.implementation.ServiceProxy)
			{
				((com.sap.ide.es.ws.mm.libs.implementation.ServiceProxy)_mParent)._removeInterfaceDescription(this);
			}
		}
	}

	void _removeDocumentation(DocumentationProxy child)
	{
		// Modify rights are requested even for a stale child, so the state is loaded either way.
		_prepareForModify();
		// The child is removed only when it is the current child. A stale child changes nothing
		// and fires no event.
		if (mDocumentation == child)
		{
			// The state is cleared first, then the field, then the data state, and the event comes
			// last.
			getInterfaceDescriptionState().setDocumentation(null);

			mDocumentation = null;
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
			{
				_notifySubObjectDeleted("Documentation", child);
			}
		}
	}
	void _removeEndpointReference(EndpointReferenceProxy child)
	{
		_prepareForModify();
		if (mEndpointReference == child)
		{
			getInterfaceDescriptionState().setEndpointReference(null);

			mEndpointReference = null;
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
			{
				_notifySubObjectDeleted("EndpointReference", child);
			}
		}
	}
	void _removeFunction(FunctionProxy child)
	{
		_prepareForModify();
		// Removal happens only when the child is present. After that, empty collections are set to
		// null on both the proxy and the state side.
		if (mFunctions != null && mFunctions.contains(child))
		{
			mFunctions.remove(child);

			if (mFunctions.isEmpty())
			{
				mFunctions = null;
			}
			getInterfaceDescriptionState().getFunctionsCollection().remove((FunctionState)child._getState());

			if (getInterfaceDescriptionState().getFunctionsCollection().isEmpty())
			{
				getInterfaceDescriptionState().freeFunctionsCollection();
			}
			// Here the event is fired before MODIFIED is set, the reverse of the single-valued
			// removals.
			if (_mRoot.isEventingEnabled())
			{
				_notifySubObjectDeleted("Functions", child);
			}
			_setDataState(DataState.MODIFIED);
		}
	}
	void _removeGenerationProperty(PropertyItemProxy child)
	{
		_prepareForModify();
		// Uses the same membership test and null-when-empty rule as _removeFunction.
		if (mGenerationProperties != null && mGenerationProperties.contains(child))
		{
			mGenerationProperties.remove(child);

			if (mGenerationProperties.isEmpty())
			{
				mGenerationProperties = null;
			}
			getInterfaceDescriptionState().getGenerationPropertiesCollection().remove((PropertyItemState)child._getState());

			if (getInterfaceDescriptionState().getGenerationPropertiesCollection().isEmpty())
			{
				getInterfaceDescriptionState().freeGenerationPropertiesCollection();
			}
			if (_mRoot.isEventingEnabled())
			{
				_notifySubObjectDeleted("GenerationProperties", child);
			}
			_setDataState(DataState.MODIFIED);
		}
	}
	void _removeServiceVariant(DtVariantProxy child)
	{
		_prepareForModify();
		// Uses the same membership test and null-when-empty rule as _removeFunction.
		if (mServiceVariants != null && mServiceVariants.contains(child))
		{
			mServiceVariants.remove(child);

			if (mServiceVariants.isEmpty())
			{
				mServiceVariants = null;
			}
			getInterfaceDescriptionState().getServiceVariantsCollection().remove((DtVariantState)child._getState());

			if (getInterfaceDescriptionState().getServiceVariantsCollection().isEmpty())
			{
				getInterfaceDescriptionState().freeServiceVariantsCollection();
			}
			if (_mRoot.isEventingEnabled())
			{
				_notifySubObjectDeleted("ServiceVariants", child);
			}
			_setDataState(DataState.MODIFIED);
		}
	}
	void _removeSoapExtensionVI(SoapExtensionVIProxy child)
	{
		_prepareForModify();
		// Only the current SoapExtensionVI is removed, so a stale child changes nothing.
		if (mSoapExtensionVI == child)
		{
			getInterfaceDescriptionState().setSoapExtensionVI(null);

			mSoapExtensionVI = null;
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
			{
				_notifySubObjectDeleted("SoapExtensionVI", child);
			}
		}
	}
	/**
	 * Compares attributes through the state. When children are included, it also compares
	 * children. Functions are compared by position because they are ordered. Generation properties
	 * and service variants are compared by name, so their order does not matter.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		// The superclass check runs first. When it fails, neither the state nor the children are
		// compared.
		if (!super._isEqualTo(object, compareService, isRootObject))
		{
			return false;
		}
		// The cast relies on object being an InterfaceDescriptionProxy.
		InterfaceDescriptionProxy lProxy = (InterfaceDescriptionProxy)object;

		// Attribute values are compared by the states, and isRootObject is passed on unchanged.
		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
		{
			return false;
		}

		if (compareService.getIncludeChildren())
		{
			// Two missing children count as equal. If only one side has a Documentation, the null
			// check or the child comparison fails.
			if (mDocumentation != null || lProxy.mDocumentation != null)
			{
				// Children are always compared with isRootObject set to false, whatever this call
				// received.
				if (mDocumentation == null || !mDocumentation._isEqualTo(lProxy.mDocumentation, compareService, false))
				{
					return false;
				}
			}

			if (mEndpointReference != null || lProxy.mEndpointReference != null)
			{
				if (mEndpointReference == null || !mEndpointReference._isEqualTo(lProxy.mEndpointReference, compareService, false))
				{
					return false;
				}
			}

			// One side having functions and the other side having none means the objects are not
			// equal.
			if (mFunctions == null && lProxy.mFunctions != null || mFunctions != null && lProxy.mFunctions == null)
			{
				return false;
			}
			if (mFunctions != null && lProxy.mFunctions != null)
			{
				if (mFunctions.size() != lProxy.mFunctions.size())
				{
					return false;
				}
				// Index i must hold an equal function on both sides, so the same functions in a
				// different order are unequal.
				for (int i=0; i<mFunctions.size(); i++)
				{
					DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mFunctions.get(i);
					if (lAggregatedProxy == null)
					{
						return false;
					}
					if (!((DevelopmentObjectProxy)mFunctions.get(i))._isEqualTo(lAggregatedProxy, compareService, false))
					{
						return false;
					}
				}
			}
			if (mGenerationProperties == null && lProxy.mGenerationProperties != null || mGenerationProperties != null && lProxy.mGenerationProperties == null)
			{
				return false;
			}
			if (mGenerationProperties != null && lProxy.mGenerationProperties != null)
			{
				if (mGenerationProperties.size() != lProxy.mGenerationProperties.size())
				{
					return false;
				}
				Iterator it = mGenerationProperties.iterator();
				while (it.hasNext())
				{
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
					// The matching element is looked up by name in the other object.
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mGenerationProperties.get(lFirstProxy.getName());

					// A name that the other side lacks makes the objects unequal.
					if (lSecondProxy == null)
					{
						return false;
					}
					if (!lFirstProxy._isEqualTo(lSecondProxy, compareService, false))
					{
						return false;
					}
				}
			}
			if (mServiceVariants == null && lProxy.mServiceVariants != null || mServiceVariants != null && lProxy.mServiceVariants == null)
			{
				return false;
			}
			if (mServiceVariants != null && lProxy.mServiceVariants != null)
			{
				if (mServiceVariants.size() != lProxy.mServiceVariants.size())
				{
					return false;
				}
				Iterator it = mServiceVariants.iterator();
				while (it.hasNext())
				{
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
					// Uses the same name-based matching as the generation properties.
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mServiceVariants.get(lFirstProxy.getName());

					if (lSecondProxy == null)
					{
						return false;
					}
					if (!lFirstProxy._isEqualTo(lSecondProxy, compareService, false))
					{
						return false;
					}
				}
			}
			if (mSoapExtensionVI != null || lProxy.mSoapExtensionVI != null)
			{
				if (mSoapExtensionVI == null || !mSoapExtensionVI._isEqualTo(lProxy.mSoapExtensionVI, compareService, false))
				{
					return false;
				}
			}
		}
		// Reached only when every enabled check passed. When children are not included, only the
		// superclass and state checks decide.
		return true;
	}
	/**
	 * Deltas for children are computed only when the compare service asks for children.
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		// The cast happens before the superclass call and relies on object being an
		// InterfaceDescriptionProxy.
		InterfaceDescriptionProxy lProxy = (InterfaceDescriptionProxy)object;

		super._compareTo(object, compareService, isRootObject);
		// The state records attribute deltas against the other state, with this proxy as the
		// owner.
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);

		if (compareService.getIncludeChildren())
		{
			// Single and multiple aggregations go through separate delta helpers. Null children
			// and null collections are passed as they are.
			compareService.computeDeltaForSingleNonMDOAggregation(this, "Documentation", mDocumentation, lProxy.mDocumentation);
			compareService.computeDeltaForSingleNonMDOAggregation(this, "EndpointReference", mEndpointReference, lProxy.mEndpointReference);
			// Functions use the same multiple-aggregation helper as the unordered collections.
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "Functions", mFunctions, lProxy.mFunctions);
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "GenerationProperties", mGenerationProperties, lProxy.mGenerationProperties);
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "ServiceVariants", mServiceVariants, lProxy.mServiceVariants);
			compareService.computeDeltaForSingleNonMDOAggregation(this, "SoapExtensionVI", mSoapExtensionVI, lProxy.mSoapExtensionVI);
		}
	}

	/**
	 * The proxy collection is sorted first. The state collection is then rebuilt in the same order
	 * by looking up each state by name. For example, proxies sorted as b, a lead to states
	 * re-added as b, a.
	 */
	public void sortFunctions(Comparator comparator)
	{
		synchronized(_mMetamodel)
		{
			// Unlike moveFunction, modify rights are requested before the null check, so an object
			// without functions is still loaded for modify.
			_prepareForModify();

			if (mFunctions == null)
			{
				return;
			}
			mFunctions.sort(comparator);

			// ### sort the Functions collection in the state
			OrderedStateCollection osc = getInterfaceDescriptionState().getFunctionsCollection();

			// The map keys are the exact state names, and each proxy is looked up below by its
			// exact name.
			HashMap map = new HashMap();
			Iterator it = osc.iterator();
			while(it.hasNext())
			{
				DevelopmentObjectState state = (DevelopmentObjectState)it.next();
				map.put(state.getName(), state);
			}
			// The state collection is cleared only after all states have been collected in the
			// map.
			osc.clear();

			// The sorted proxy order drives the rebuilt state order.
			Iterator it2 = mFunctions.iterator();
			while(it2.hasNext())
			{
				DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it2.next();
				osc.add((DevelopmentObjectState)map.get(proxy.getName()));
			}
			// Marked MODIFIED even when the comparator left the order unchanged. No event is
			// fired.
			_setDataState(DataState.MODIFIED);
		}
	}
	private InterfaceDescriptionState getInterfaceDescriptionState()
	{
		// Every state access in this class goes through this cast of _mState.
		return (InterfaceDescriptionState)_mState;
	}
	public MetaClass getMetaClass()
	{
		// Gives instance access to the shared static metaclass.
		return _getMetaClass();
	}
	/**
	 * Reading the holder's field loads MetaClassHolder on first use, so the metaclass is built
	 * once, lazily.
	 */
	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}
	public String _getClassName()
	{
		// This name plus "State" gives "InterfaceDescriptionState", the simple name of the state
		// class that _createState builds. That pairing is the kind of match _injectState checks
		// for the endpoint reference.
		return "InterfaceDescription";
	}
	/**
	 * Returns a list of violations instead of throwing. Documentation, EndpointReference, at least
	 * one Function and at least one ServiceVariant are required. GenerationProperties and
	 * SoapExtensionVI are optional.
	 */
	public Vector _validate()
	{
		// Filled with one ObjectRequiredException for each minimum that is not met. An empty
		// Vector means all four minimums hold.
		Vector lResult = new Vector();

		// The checks read the child fields directly, without _prepareForRead.
		synchronized(_mMetamodel)
		{
			// check constraints of aggregations
			if (mDocumentation == null)
			{
				// The info trace is written only when that level is enabled, but the exception
				// object is added regardless.
				if (sLocation.beInfo()) sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Documentation\", object: "+getKey());

				// The arguments name this object, its class, the aggregation and the required
				// minimum count.
				lResult.add(new com.sap.ide.metamodel.general.exception.ObjectRequiredException(this, "InterfaceDescription", "Documentation", "1"));
			}
			if (mEndpointReference == null)
			{
				if (sLocation.beInfo()) sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"EndpointReference\", object: "+getKey());

				lResult.add(new com.sap.ide.metamodel.general.exception.ObjectRequiredException(this, "InterfaceDescription", "EndpointReference", "1"));
			}
			// an empty collection is stored as null
			if (mFunctions == null || mFunctions.size() < 1)
			{
				if (sLocation.beInfo()) sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Functions\", object: "+getKey());

				lResult.add(new com.sap.ide.metamodel.general.exception.ObjectRequiredException(this, "InterfaceDescription", "Functions", "1"));
			}
			// Service variants must also number at least one. Generation properties have no such
			// check.
			if (mServiceVariants == null || mServiceVariants.size() < 1)
			{
				if (sLocation.beInfo()) sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"ServiceVariants\", object: "+getKey());

				lResult.add(new com.sap.ide.metamodel.general.exception.ObjectRequiredException(this, "InterfaceDescription", "ServiceVariants", "1"));
			}
		}
		return lResult;
	}
	public String _toString()
	{
		StringBuffer lText = new StringBuffer();

		// The getters below call _prepareForRead, so printing a HOLLOW object loads its state.
		lText.append("InterfaceDescription["+_getDataState()+"]:"+" Key="+_getKey()+System.getProperty("line.separator"));
		// Each property goes on its own line, indented by one space and ended with the system line
		// separator.
		lText.append(" "+"->changeable: "+getChangeable()+System.getProperty("line.separator"));
		lText.append(" "+"->interfaceType: "+getInterfaceType()+System.getProperty("line.separator"));
		// getName comes from the superclass and is printed in the same way as the two properties.
		lText.append(" "+"->name: "+getName()+System.getProperty("line.separator"));

		return lText.toString();
	}
}
