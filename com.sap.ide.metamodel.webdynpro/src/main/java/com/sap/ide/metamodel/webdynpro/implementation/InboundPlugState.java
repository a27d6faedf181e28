package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.enums.InboundPlugTypeEnum;

import java.util.ArrayList;

/**
 * The type defaults to "standard" with the flag false, so the default is not counted as explicitly
 * set.
 */
class InboundPlugState extends IncomingEventState {  
  
  private String mType = "standard";
  private boolean mHasType = false;
  
  /**
   * Prüft, ob das übergebene InboundPlugState mit diesem InboundPlugState identisch ist.
   * 
   * @param object das zu vergleichende InboundPlugState
   * @return true, falls beide Objekte gleich sind, sonst false
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    
    InboundPlugState lState = (InboundPlugState) object;

    // The default and an explicitly set "standard" compare as equal because the flag is ignored.
    if (!String.valueOf(mType).equals(String.valueOf(lState.mType))) {
      return false;
    }
    
    return true;
  }
 
  /**
   * Ermittelt die Differenz zwischen diesem InboundPlugState und dem übergebenenen
   * InboundPlugState. Die Differenz wird dem compareService übergeben.
   * 
   * @param object das zu vergleichende InboundPlugState
   */
  public void compareTo(
      DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);

    InboundPlugState lState = (InboundPlugState) object;

    if (!String.valueOf(mType).equals(String.valueOf(lState.mType))) {
      // The delta carries the enum value parsed from the other state's type string.
      compareService.addPropertyDelta(sourceObject, "type", InboundPlugTypeEnum.valueOf(lState.mType));
    }
    
  }
 
  /**
   * @see java.lang.Object#clone()
   */
  public Object clone() throws CloneNotSupportedException {
    InboundPlugState lState = (InboundPlugState) super.clone();
    
    return lState;
  }
  
  /**
   * Entfernt alle Referenzen, die aus dem Subbaum der hiermit spezifizierten Objekte
   * nach außen führen.
   *
   * @param innerObjectKeys Liste der Keys der inneren Objekte
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  /**
   * Refactoring der State-inhärenten Namen.
   */
  public void refactor(ClipboardService clipboardService) { 
    // The name is taken from the clipboard only once; the reference is cleared afterwards.
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }
  
  /**
   * Refactoring der inneren Referenzen.
   * 
   * @param innerObjectKeys Liste der Keys der inneren Objekte
   * @param clipboardService der ClipboardService
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  /**
   * Prüft, ob dieser State Referenzen hat, die wegen der übergebenen Referenz
   * refactort werden müssen.
   * 
   * @param oldReference die bisherige Referenz
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }

    return false;
  }

  /**
   * Überprüft die im State gespeicherten Referenzen und tauscht sie
   * ggf. auf den aktuellen Stand aus.
   */
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }

  /**
   * No validation happens here; setProperty checks the value first, but callers in this package
   * can store any string.
   */
  void setType(String value) {
    mType = value;
    mHasType = true;
  }

  String getType() {
    return mType;
  }

  boolean hasType() {
    return mHasType;
  }

  public void setProperty(String propertyName, Object value) {
    if (propertyName.equals("type")) {
      // A string with no matching enum constant is ignored silently, and the previous type is
      // kept.
      if (InboundPlugTypeEnum.valueOf((String) value) != null) {
        setType((String) value);
      }
    }
    else {
      super.setProperty(propertyName, value);
    }
  }

  /**
   * Setzt Daten für ein Kontainerobjekt.
   */
  public void addData(String roleName, Object data) {
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    }
    else {
      super.addData(roleName, data);
    }
  }
}
