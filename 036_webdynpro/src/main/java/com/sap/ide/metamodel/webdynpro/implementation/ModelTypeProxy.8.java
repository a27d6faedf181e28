package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;

/**
 * Proxy for a ModelType development object. It holds eight aggregated child roles: two are
 * unordered and matched by name, and six are ordered and matched by position. Every ordered role
 * has a sort method that keeps its state collection in the same order as its proxy collection.
 */
class ModelTypeProxy extends CommonDevelopmentObjectProxy implements
    com.sap.ide.metamodel.webdynpro.framework.ModelType,
    com.sap.ide.metamodel.core.CoreMainDevelopmentObject
 {
    // ***********************************************************************
    // Table for aggregations (roles)
    // ***********************************************************************
    private com.sap.ide.metamodel.core.collection.AggregationCollectionImpl mClassStereotypes = null;
    /**
     * Unordered like ClassStereotypes, so children are matched by name when compared.
     */
    private com.sap.ide.metamodel.core.collection.AggregationCollectionImpl mGenerationInfos = null;
    /**
     * From here on the roles are ordered collections. Position matters for equality, and each one
     * has a sort method.
     */
    private com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl mModelClassMethodSettingDefinitions = null;
    private com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl mModelClassPropertySettingDefinitions = null;
    private com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl mModelClassSettingDefinitions = null;
    private com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl mModelRelationRoleSettingDefinitions = null;
    private com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl mModelRelationSettingDefinitions = null;
    /**
     * All role fields start out null. Null is a distinct value for comparison and is never the
     * same as an empty collection.
     */
    private com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl mModelSettingDefinitions = null;

    //***********************************************************************
    // internal methods
    //***********************************************************************


    /**
     * This method compares two development object proxies deeply.
     *
     * @param    object    the object to be compared
     *
     * @param    compareService    the tree compare service to be used
     *
     * @param    isRootObject    whether the compared object is the root of the comparison
     *
     * @return   true if both objects are equal
     */

    @Override
    public boolean _isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean isRootObject){
      //call method to compare basic developmentobjects
      { if (!super._isEqualTo(object, compareService, isRootObject)) {
          return false;
      }
      }
      // The cast throws ClassCastException if object is not a ModelTypeProxy; nothing in this
      // method checks the type before casting, so callers must pass a proxy of the same class.
      ModelTypeProxy lProxy = (ModelTypeProxy) object;

      // call general compare method of inherited state
      { if (!_mState.isEqualTo(lProxy._mState, isRootObject)){
        return false;
      }
      }

      // specific comparison code
      if (compareService.getIncludeChildren())
      {
        // ***********************************************************************
        // Table for aggregations (roles)
        // ***********************************************************************

        // aggregations
        if ((mClassStereotypes == null && lProxy.mClassStereotypes != null) || (mClassStereotypes != null && lProxy.mClassStereotypes == null)){
            return false;
        }
        if (mClassStereotypes != null && lProxy.mClassStereotypes != null){
            if (mClassStereotypes.size() != lProxy.mClassStereotypes.size()){
                return false;
            }
            // Unordered aggregations are matched by child name instead of position, so [A, B] and
            // [B, A] compare equal. With equal sizes and every name found, the two sides hold the
            // same set of names.
            java.util.Iterator it = mClassStereotypes.iterator();
            while (it.hasNext()){
                DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
                // A child on this side whose name has no counterpart on the other side ends the
                // comparison with false.
                DevelopmentObjectProxy lSecondProxy = ((DevelopmentObjectProxy) lProxy.mClassStereotypes.get(lFirstProxy.getName()));
                if (lSecondProxy == null){
                    return false;
                }
                // Children are always compared with isRootObject set to false, because only the
                // object the comparison started from is the root.
                if (!lFirstProxy._isEqualTo(lSecondProxy, compareService, false)){
                    return false;
                }
            }
        }
        // aggregations
        if ((mGenerationInfos == null && lProxy.mGenerationInfos != null) || (mGenerationInfos != null && lProxy.mGenerationInfos == null)){
            return false;
        }
        if (mGenerationInfos != null && lProxy.mGenerationInfos != null){
            if (mGenerationInfos.size() != lProxy.mGenerationInfos.size()){
                return false;
            }
            java.util.Iterator it = mGenerationInfos.iterator();
            while (it.hasNext()){
                DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
                DevelopmentObjectProxy lSecondProxy = ((DevelopmentObjectProxy) lProxy.mGenerationInfos.get(lFirstProxy.getName()));
                if (lSecondProxy == null){
                    return false;
                }
                if (!lFirstProxy._isEqualTo(lSecondProxy, compareService, false)){
                    return false;
                }
            }
        }
        // aggregations
        if ((mModelClassMethodSettingDefinitions == null && lProxy.mModelClassMethodSettingDefinitions != null) || (mModelClassMethodSettingDefinitions != null && lProxy.mModelClassMethodSettingDefinitions == null)){
            return false;
        }
        if (mModelClassMethodSettingDefinitions != null && lProxy.mModelClassMethodSettingDefinitions != null){
            if (mModelClassMethodSettingDefinitions.size() != lProxy.mModelClassMethodSettingDefinitions.size()){
                return false;
            }
            // Ordered aggregations are compared position by position, so the same children in a
            // different order make the proxies unequal. For example, [A, B] against [B, A] returns
            // false even though both hold A and B.
            for (int i=0; i< mModelClassMethodSettingDefinitions.size(); i++){
                DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mModelClassMethodSettingDefinitions.get(i);
                // This null check only covers the other side's element. A null element on this
                // side would throw NullPointerException at the _isEqualTo call below.
                if (lAggregatedProxy == null)
                {
                    return false;
                }
                if (!((DevelopmentObjectProxy) mModelClassMethodSettingDefinitions.get(i))._isEqualTo(lAggregatedProxy, compareService, false)){
                    return false;
                }
            }
        }
        // aggregations
        if ((mModelClassPropertySettingDefinitions == null && lProxy.mModelClassPropertySettingDefinitions != null) || (mModelClassPropertySettingDefinitions != null && lProxy.mModelClassPropertySettingDefinitions == null)){
            return false;
        }
        if (mModelClassPropertySettingDefinitions != null && lProxy.mModelClassPropertySettingDefinitions != null){
            if (mModelClassPropertySettingDefinitions.size() != lProxy.mModelClassPropertySettingDefinitions.size()){
                return false;
            }
            for (int i=0; i< mModelClassPropertySettingDefinitions.size(); i++){
                DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mModelClassPropertySettingDefinitions.get(i);
                if (lAggregatedProxy == null)
                {
                    return false;
                }
                if (!((DevelopmentObjectProxy) mModelClassPropertySettingDefinitions.get(i))._isEqualTo(lAggregatedProxy, compareService, false)){
                    return false;
                }
            }
        }
        // aggregations
        if ((mModelClassSettingDefinitions == null && lProxy.mModelClassSettingDefinitions != null) || (mModelClassSettingDefinitions != null && lProxy.mModelClassSettingDefinitions == null)){
            return false;
        }
        if (mModelClassSettingDefinitions != null && lProxy.mModelClassSettingDefinitions != null){
            if (mModelClassSettingDefinitions.size() != lProxy.mModelClassSettingDefinitions.size()){
                return false;
            }
            for (int i=0; i< mModelClassSettingDefinitions.size(); i++){
                DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mModelClassSettingDefinitions.get(i);
                if (lAggregatedProxy == null)
                {
                    return false;
                }
                if (!((DevelopmentObjectProxy) mModelClassSettingDefinitions.get(i))._isEqualTo(lAggregatedProxy, compareService, false)){
                    return false;
                }
            }
        }
        // aggregations
        if ((mModelRelationRoleSettingDefinitions == null && lProxy.mModelRelationRoleSettingDefinitions != null) || (mModelRelationRoleSettingDefinitions != null && lProxy.mModelRelationRoleSettingDefinitions == null)){
            return false;
        }
        if (mModelRelationRoleSettingDefinitions != null && lProxy.mModelRelationRoleSettingDefinitions != null){
            if (mModelRelationRoleSettingDefinitions.size() != lProxy.mModelRelationRoleSettingDefinitions.size()){
                return false;
            }
            for (int i=0; i< mModelRelationRoleSettingDefinitions.size(); i++){
                DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mModelRelationRoleSettingDefinitions.get(i);
                if (lAggregatedProxy == null)
                {
                    return false;
                }
                if (!((DevelopmentObjectProxy) mModelRelationRoleSettingDefinitions.get(i))._isEqualTo(lAggregatedProxy, compareService, false)){
                    return false;
                }
            }
        }
        // aggregations
        if ((mModelRelationSettingDefinitions == null && lProxy.mModelRelationSettingDefinitions != null) || (mModelRelationSettingDefinitions != null && lProxy.mModelRelationSettingDefinitions == null)){
            return false;
        }
        if (mModelRelationSettingDefinitions != null && lProxy.mModelRelationSettingDefinitions != null){
            if (mModelRelationSettingDefinitions.size() != lProxy.mModelRelationSettingDefinitions.size()){
                return false;
            }
            for (int i=0; i< mModelRelationSettingDefinitions.size(); i++){
                DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mModelRelationSettingDefinitions.get(i);
                if (lAggregatedProxy == null)
                {
                    return false;
                }
                if (!((DevelopmentObjectProxy) mModelRelationSettingDefinitions.get(i))._isEqualTo(lAggregatedProxy, compareService, false)){
                    return false;
                }
            }
        }
        // aggregations
        if ((mModelSettingDefinitions == null && lProxy.mModelSettingDefinitions != null) || (mModelSettingDefinitions != null && lProxy.mModelSettingDefinitions == null)){
            return false;
        }
        if (mModelSettingDefinitions != null && lProxy.mModelSettingDefinitions != null){
            if (mModelSettingDefinitions.size() != lProxy.mModelSettingDefinitions.size()){
                return false;
            }
            for (int i=0; i< mModelSettingDefinitions.size(); i++){
                DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mModelSettingDefinitions.get(i);
                if (lAggregatedProxy == null)
                {
                    return false;
                }
                if (!((DevelopmentObjectProxy) mModelSettingDefinitions.get(i))._isEqualTo(lAggregatedProxy, compareService, false)){
                    return false;
                }
            }
        }
      }
      
      // This line is reached when every inherited, state and, if requested, child comparison has
      // passed.
      return true;
    }

    /**
     * This method compares two development object proxies 
     *
     * @param    object    the proxy to be compared
     *
     * @param    compareService    the tree compare service to be used
     *
     * @param    isRootObject    whether the compared object is the root of the comparison
     */
    
    @Override
    public void _compareTo(DevelopmentObjectProxy object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean isRootObject){
      ModelTypeProxy lProxy = (ModelTypeProxy) object;
      // The cast comes first, so a proxy of the wrong type fails before the inherited compare
      // runs.
      super._compareTo(object, compareService, isRootObject);

      // call general compare method of inherited state
      _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
      
      // Child deltas are computed only when the compare service includes children, just as in
      // _isEqualTo.
      if (compareService.getIncludeChildren())
      {
        // ***********************************************************************
        // Table for aggregations (roles)
        // ***********************************************************************
        
        // aggregations
        compareService.computeDeltaForMultipleNonMDOAggregation(this, "ClassStereotypes", mClassStereotypes, lProxy.mClassStereotypes);
        // aggregations
        compareService.computeDeltaForMultipleNonMDOAggregation(this, "GenerationInfos", mGenerationInfos, lProxy.mGenerationInfos);
        // aggregations
        compareService.computeDeltaForMultipleNonMDOAggregation(this, "ModelClassMethodSettingDefinitions", mModelClassMethodSettingDefinitions, lProxy.mModelClassMethodSettingDefinitions);
        // aggregations
        compareService.computeDeltaForMultipleNonMDOAggregation(this, "ModelClassPropertySettingDefinitions", mModelClassPropertySettingDefinitions, lProxy.mModelClassPropertySettingDefinitions);
        // aggregations
        compareService.computeDeltaForMultipleNonMDOAggregation(this, "ModelClassSettingDefinitions", mModelClassSettingDefinitions, lProxy.mModelClassSettingDefinitions);
        // aggregations
        compareService.computeDeltaForMultipleNonMDOAggregation(this, "ModelRelationRoleSettingDefinitions", mModelRelationRoleSettingDefinitions, lProxy.mModelRelationRoleSettingDefinitions);
        // aggregations
        compareService.computeDeltaForMultipleNonMDOAggregation(this, "ModelRelationSettingDefinitions", mModelRelationSettingDefinitions, lProxy.mModelRelationSettingDefinitions);
        // aggregations
        compareService.computeDeltaForMultipleNonMDOAggregation(this, "ModelSettingDefinitions", mModelSettingDefinitions, lProxy.mModelSettingDefinitions);
      }
      
    }

   
    
    
    /**
     * The meta class is kept in a holder class, so it is created only on first access.
     */
    public static com.sap.ide.metamodel.core.metainfo.MetaClassImpl _getMetaClass() {
      return MetaClassHolder.metaClass;
    }

    public java.lang.String _getClassName() {
	    return "ModelType";
    }


    /** 
     * This method can be called to check the consistency of the object proxy. 
     * It delegates its call to the super class.
     *
     * @return a vector which contains consistency violations.
     */
    @Override
	public java.util.Vector _validate() {
      java.util.Vector lResult = new java.util.Vector();
      // The inherited validation runs under the metamodel lock. The results are collected into a
      // new Vector, so the vector the caller gets back is not the one super returned.
      synchronized (_mMetamodel){
        lResult.addAll(super._validate());
      }
      return lResult;
  	}
    
  
    /** 
     * This method can be called for debugging purposes.
     *
     * @return a string describing the proxy object.
     */
    public java.lang.String _toString(){
      StringBuffer lText = new java.lang.StringBuffer();
      // The marker MDO is printed for every instance of this class.
      lText.append("ModelType[" + _getDataState() + "," + "MDO" + "]:"
	                         + " Key=" + _getKey() + System.getProperty("line.separator"));
      // A hollow proxy has only its header line printed. Its attribute getters are not called for
      // it.
      if (_getDataState() == DataState.HOLLOW)
	  {
	    return lText.toString();
	  }
      lText.append(" ->dependenciesAllowed: " + getDependenciesAllowed() + System.getProperty("line.separator"));
      lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
      lText.append(" ->structureBindingEnabled: " + getStructureBindingEnabled() + System.getProperty("line.separator"));
      return lText.toString();
    }  
    
    
    public void sortModelClassMethodSettingDefinitions(java.util.Comparator a_comparator) {
	    // All sort methods hold the metamodel lock so the proxy order and the state order cannot
	    // be read or changed between the two reorderings.
	    synchronized (_mMetamodel) {
			// This is called before the null check, so a method call on a collection that was
			// never created still goes through modify preparation, even though nothing is sorted.
			_prepareForModify();
			if (mModelClassMethodSettingDefinitions == null) {
				return;
			}
			// The proxy collection is sorted first, and its new order then drives the rebuild of
			// the state collection. Both collections end up in the same order, and the
			// order-sensitive comparison in _isEqualTo depends on that.
			mModelClassMethodSettingDefinitions.sort(a_comparator);
			OrderedStateCollection lStateRoot = this.getModelTypeState()
					.getModelClassMethodSettingDefinitionsCollection();
			java.util.HashMap lMap = new java.util.HashMap();
			java.util.Iterator i = lStateRoot.iterator();
			while (i.hasNext()) {
				com.sap.ide.metamodel.core.DevelopmentObjectState lState = (com.sap.ide.metamodel.core.DevelopmentObjectState) i
						.next();
				// Names are the join key between proxies and states. If two states share a name,
				// the later one overwrites the earlier one in the map, so one of them is lost when
				// the collection is rebuilt.
				lMap.put(lState.getName(), lState);
			}
			// The state collection is emptied and refilled from the map in proxy order. It is not
			// permuted in place, so anything it held that is not reached through a proxy name is
			// dropped.
			lStateRoot.clear();
			DevelopmentObjectProxy lProxy;
			java.util.Iterator j = mModelClassMethodSettingDefinitions.iterator();
			while (j.hasNext()) {
				lProxy = (DevelopmentObjectProxy) j.next();
				// If a proxy's name has no entry in the map, null is added to the state collection
				// in its place.
				lStateRoot.add(lMap.get(lProxy.getName()));
			}
			// The object is marked modified only when a sort actually happened; the early return
			// above leaves the data state as it was.
			_setDataState(DataState.MODIFIED);
	    }
    }
    
    
    public void sortModelClassPropertySettingDefinitions(java.util.Comparator a_comparator) {
	    synchronized (_mMetamodel) {
			_prepareForModify();
			if (mModelClassPropertySettingDefinitions == null) {
				return;
			}
			mModelClassPropertySettingDefinitions.sort(a_comparator);
			OrderedStateCollection lStateRoot = this.getModelTypeState()
					.getModelClassPropertySettingDefinitionsCollection();
			java.util.HashMap lMap = new java.util.HashMap();
			java.util.Iterator i = lStateRoot.iterator();
			while (i.hasNext()) {
				com.sap.ide.metamodel.core.DevelopmentObjectState lState = (com.sap.ide.metamodel.core.DevelopmentObjectState) i
						.next();
				lMap.put(lState.getName(), lState);
			}
			lStateRoot.clear();
			DevelopmentObjectProxy lProxy;
			java.util.Iterator j = mModelClassPropertySettingDefinitions.iterator();
			while (j.hasNext()) {
				lProxy = (DevelopmentObjectProxy) j.next();
				lStateRoot.add(lMap.get(lProxy.getName()));
			}
			_setDataState(DataState.MODIFIED);
	    }
    }
    
    
    public void sortModelClassSettingDefinitions(java.util.Comparator a_comparator) {
	    synchronized (_mMetamodel) {
			_prepareForModify();
			if (mModelClassSettingDefinitions == null) {
				return;
			}
			mModelClassSettingDefinitions.sort(a_comparator);
			OrderedStateCollection lStateRoot = this.getModelTypeState()
					.getModelClassSettingDefinitionsCollection();
			java.util.HashMap lMap = new java.util.HashMap();
			java.util.Iterator i = lStateRoot.iterator();
			while (i.hasNext()) {
				com.sap.ide.metamodel.core.DevelopmentObjectState lState = (com.sap.ide.metamodel.core.DevelopmentObjectState) i
						.next();
				lMap.put(lState.getName(), lState);
			}
			lStateRoot.clear();
			DevelopmentObjectProxy lProxy;
			java.util.Iterator j = mModelClassSettingDefinitions.iterator();
			while (j.hasNext()) {
				lProxy = (DevelopmentObjectProxy) j.next();
				lStateRoot.add(lMap.get(lProxy.getName()));
			}
			_setDataState(DataState.MODIFIED);
	    }
    }
    
    
    public void sortModelRelationRoleSettingDefinitions(java.util.Comparator a_comparator) {
	    synchronized (_mMetamodel) {
			_prepareForModify();
			if (mModelRelationRoleSettingDefinitions == null) {
				return;
			}
			mModelRelationRoleSettingDefinitions.sort(a_comparator);
			OrderedStateCollection lStateRoot = this.getModelTypeState()
					.getModelRelationRoleSettingDefinitionsCollection();
			java.util.HashMap lMap = new java.util.HashMap();
			java.util.Iterator i = lStateRoot.iterator();
			while (i.hasNext()) {
				com.sap.ide.metamodel.core.DevelopmentObjectState lState = (com.sap.ide.metamodel.core.DevelopmentObjectState) i
						.next();
				lMap.put(lState.getName(), lState);
			}
			lStateRoot.clear();
			DevelopmentObjectProxy lProxy;
			java.util.Iterator j = mModelRelationRoleSettingDefinitions.iterator();
			while (j.hasNext()) {
				lProxy = (DevelopmentObjectProxy) j.next();
				lStateRoot.add(lMap.get(lProxy.getName()));
			}
			_setDataState(DataState.MODIFIED);
	    }
    }
    
    
    public void sortModelRelationSettingDefinitions(java.util.Comparator a_comparator) {
	    synchronized (_mMetamodel) {
			_prepareForModify();
			if (mModelRelationSettingDefinitions == null) {
				return;
			}
			mModelRelationSettingDefinitions.sort(a_comparator);
			OrderedStateCollection lStateRoot = this.getModelTypeState()
					.getModelRelationSettingDefinitionsCollection();
			java.util.HashMap lMap = new java.util.HashMap();
			java.util.Iterator i = lStateRoot.iterator();
			while (i.hasNext()) {
				com.sap.ide.metamodel.core.DevelopmentObjectState lState = (com.sap.ide.metamodel.core.DevelopmentObjectState) i
						.next();
				lMap.put(lState.getName(), lState);
			}
			lStateRoot.clear();
			DevelopmentObjectProxy lProxy;
			java.util.Iterator j = mModelRelationSettingDefinitions.iterator();
			while (j.hasNext()) {
				lProxy = (DevelopmentObjectProxy) j.next();
				lStateRoot.add(lMap.get(lProxy.getName()));
			}
			_setDataState(DataState.MODIFIED);
	    }
    }
    
    
    public void sortModelSettingDefinitions(java.util.Comparator a_comparator) {
	    synchronized (_mMetamodel) {
			_prepareForModify();
			if (mModelSettingDefinitions == null) {
				return;
			}
			mModelSettingDefinitions.sort(a_comparator);
			OrderedStateCollection lStateRoot = this.getModelTypeState()
					.getModelSettingDefinitionsCollection();
			java.util.HashMap lMap = new java.util.HashMap();
			java.util.Iterator i = lStateRoot.iterator();
			while (i.hasNext()) {
				com.sap.ide.metamodel.core.DevelopmentObjectState lState = (com.sap.ide.metamodel.core.DevelopmentObjectState) i
						.next();
				lMap.put(lState.getName(), lState);
			}
			lStateRoot.clear();
			DevelopmentObjectProxy lProxy;
			java.util.Iterator j = mModelSettingDefinitions.iterator();
			while (j.hasNext()) {
				lProxy = (DevelopmentObjectProxy) j.next();
				lStateRoot.add(lMap.get(lProxy.getName()));
			}
			_setDataState(DataState.MODIFIED);
	    }
    }
    
    
    private ModelTypeState getModelTypeState() {
	    // The cast assumes this proxy's state is always a ModelTypeState. Every sort method
	    // depends on this to reach its state collection.
	    return (ModelTypeState) _mState;
    }

	/**
	 * This is the instance form of the static _getMetaClass, and it returns the same meta class
	 * for every instance.
	 */
	public com.sap.ide.metamodel.general.metainfo.MetaClass getMetaClass(){
		return _getMetaClass();
	}
  
}
