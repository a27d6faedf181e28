/*
 * Holds the persistable data of a context recursion node: AbstractContextNodeState plus one
 * RepeatedNode reference. The class keeps that reference current while data is loaded through
 * addData or setReferenceVariable, during clipboard refactoring, and while references are renamed.
 * Everything else is passed to the superclass.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

class ContextRecursionNodeState extends AbstractContextNodeState {

   /**
    * Null means no repeated node is set. The proxy may replace the value with an
    * UnresolvableReference when the target cannot be found.
    */
   private ReferenceManager.Reference mRepeatedNodeRef = null;

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

		if(!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		return true;
	} // isEqualTo



   public void compareTo(DevelopmentObject sourceObject,
                         DevelopmentObjectState object,
                         CompareService compareService,
                         boolean isRootObject) {
      super.compareTo(sourceObject, object, compareService, isRootObject);

	} // compareTo



   public Object clone() throws CloneNotSupportedException {
      ContextRecursionNodeState lState = (ContextRecursionNodeState)super.clone();
      // no deep-copy
      return lState;
   } // clone



   public void removeExternalReferences(ArrayList innerObjectKeys) {
      super.removeExternalReferences(innerObjectKeys);
   } // removeExternalReferences



   /**
    * A pending mProxyRef supplies the new name from the clipboard service and is then cleared, so
    * the rename is applied only once.
    */
   public void refactor(ClipboardService clipboardService) {

      if(mProxyRef != null) {
         setName(clipboardService.getNewName(mProxyRef));
         mProxyRef = null;
      }

      super.refactor(clipboardService);

   } // refactor



   /**
    * After pasting, a reference to an excluded object is dropped. A reference to one of the copied
    * objects is redirected to its copy. References to objects outside the copy are kept.
    */
   public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
      super.refactorInnerReferences(innerObjectKeys, clipboardService);

      if(mRepeatedNodeRef != null) {
         if(clipboardService.isExcluded(mRepeatedNodeRef)) {
            mRepeatedNodeRef = null;
         } else if(innerObjectKeys.contains(mRepeatedNodeRef.toReferenceString())) {
            mRepeatedNodeRef = clipboardService.refactor(mRepeatedNodeRef);
         }
      }

   } // refactorInnerReferences



   /**
    * Uses a prefix match on the reference strings, so a reference that starts with the old
    * reference's string also counts as needing refactoring.
    */
   public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {

      if(super._hasReferencesToRefactor(oldReference)) {
         return true;
      }

      if(mRepeatedNodeRef != null) {
         if(mRepeatedNodeRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
            return true;
         }
      }
      
      return false;
   } // _hasReferencesToRefactor



   public void refactorReferences(RefactoringService refactoringService) {
      super.refactorReferences(refactoringService);

      if(mRepeatedNodeRef != null) {
         mRepeatedNodeRef = refactoringService.refactor(mRepeatedNodeRef);
      }

   } // refactorReferences



   public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
      if(relation.getName().equals("RepeatedNode")) {
         mRepeatedNodeRef = reference;
      } else {
         super.setReferenceVariable(relation, reference);
      }
   } // setReferenceVariable



	ReferenceManager.Reference getRepeatedNode(){

	   return mRepeatedNodeRef;
	   
	} // getRepeatedNode



    void setRepeatedNode(ReferenceManager.Reference reference) {
	   mRepeatedNodeRef = reference;
    } // setRepeatedNode



   public void setProperty(String propertyName, Object value) {
      super.setProperty(propertyName, value);
   } // setProperty



   /**
    * Unrecognized data is kept as is, and the RepeatedNode role is stored as a reference; every
    * other role goes to the superclass.
    */
   public void addData(String roleName, Object data) {
      if(data instanceof UnrecognizedState) {
         addUnrecognizedData(roleName, data);
      } else if(roleName.equals("RepeatedNode")) {
         setRepeatedNode((ReferenceManager.Reference)data);
      } else {
         super.addData(roleName, data);
      }
   } // addData

}
