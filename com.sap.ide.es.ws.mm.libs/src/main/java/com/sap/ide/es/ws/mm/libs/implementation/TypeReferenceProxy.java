/*
 * Proxy for a type reference: a leaf object with one "name" property and no children, which can
 * hang under a field, a parameter or a table. Its metaclass is built once, on first use, by the
 * nested holder's static initializer and is returned by getMetaClass and _getMetaClass. The
 * child-related methods return empty results, and the add and remove hooks only prepare the object
 * for change and mark it modified. _delete detaches the object from whichever of the three parent
 * proxy types holds it, and _isEqualTo compares the inherited data first and then the states.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.types.TypeReference;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

abstract class TypeReferenceProxy extends DevelopmentObjectProxy implements TypeReference {
  private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.TypeReferenceProxy");

	/**
	 * The JVM runs this static initializer once, when metaClass is first read, so the metaclass is
	 * built lazily and needs no explicit locking.
	 */
	private static class MetaClassHolder {
		static WebServicesMetaClass metaClass = null;
		static {
			// Properties
			String[][] lProperties = new String[][] { { "name","String","String","","255","false" } };
			// Properties that override inherited properties or have a modified default value
			String[][] lOverriddenDefaultValues = new String[][] { };
			// Outgoing aggregations
			String[][] lOutgoingAggregations = new String[][] {  };
			// Incoming aggregations
			String[][] lIncomingAggregations = new String[][] { { "Field","TypeReference" },
{ "Parameter","MappedTypeReference" },
{ "Table","LineType" } };
			// Associations
			String[][] lAssociations = new String[][] {  };
			// Incoming associations
			String[][] lIncomingAssociations = new String[][] {  };
			// Subclasses
			String[] lSubClasses = new String[] { "AbstractConvertedTypeReference","ComplexTypeReference","InlineComplexTableReference","InlinePrimitiveTableReference" };

			// The incoming aggregations give a parent class and role for the same three parents
			// that _delete handles. The empty outgoing aggregation table matches the empty results
			// of the child methods below.
			metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.types.TypeReference", "",
			                               lSubClasses, true, false, lProperties,
			                               lOverriddenDefaultValues,
			                               lOutgoingAggregations, lIncomingAggregations,
			                               lAssociations, lIncomingAssociations, "", "");
		}
	}


  /**
   * Returns a new, empty vector on each call, because a type reference aggregates no children.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    return new Vector();
  }


  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    return "";
  }


  protected void _injectState(String parentPath, DevelopmentObjectState state) {
  }


  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
  }


  /**
   * Prepares the object for change and wraps any failure in CreateException, but pastes nothing,
   * so the returned list is always empty.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                   HashMap targetAggregations, ArrayList objectStatesOrdered,
                                   HashMap objectStates, HashMap languageStates,
                                   SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    return lResult;
  }


  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
  }


  /**
   * Only prepares the object and marks it modified, because there is no child field to update.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();

    _setDataState(DataState.MODIFIED);
  }


  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();

    _setDataState(DataState.MODIFIED);
  }


  /**
   * Asks the parent to drop this reference through the remover for that parent's type. With no
   * parent, or a parent of another type, nothing happens.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    if (_mParent != null) {
      if (_mParent instanceof FieldProxy)
        ((FieldProxy) _mParent)._removeTypeReference(this);
      if (_mParent instanceof ParameterProxy)
        ((ParameterProxy) _mParent)._removeMappedTypeReference(this);
      if (_mParent instanceof TableProxy)
        ((TableProxy) _mParent)._removeLineType(this);
    }
  }


  /**
   * Once the inherited check passes, object must be a TypeReferenceProxy or the cast throws. The
   * states then decide through TypeReferenceState.isEqualTo.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject))
      return false;

    TypeReferenceProxy lProxy = (TypeReferenceProxy) object;

    if (!_mState.isEqualTo(lProxy._mState, isRootObject))
      return false;

    return true;
  }


  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    TypeReferenceProxy lProxy = (TypeReferenceProxy) object;

    super._compareTo(object, compareService, isRootObject);
  }


  private TypeReferenceState getTypeReferenceState() {
    return ((TypeReferenceState) _mState);
  }


  // MetaClass methods

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Static, so the metaclass is reachable without an instance; the first call triggers the
   * holder's initialization.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  // Internal methods

  public String _getClassName() {
    return "TypeReference";
  }

  /**
   * Returns a new, empty list, so validation reports no problems for this class.
   */
  public Vector _validate() {
    Vector lResult = new Vector();

    synchronized (_mMetamodel) {
    }

    return lResult;
  }


  /**
   * Produces two lines, each ending in the platform line separator: first the data state and key,
   * then the name. For key K and name N they read "TypeReference[state]: Key=K" and " ->name: N".
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    lText.append("TypeReference[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
