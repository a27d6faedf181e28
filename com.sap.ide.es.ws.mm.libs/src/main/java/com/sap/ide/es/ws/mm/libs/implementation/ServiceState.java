/*
 * Holds the state of a service main object: metamodel release, version and timestamp, a package
 * with a cached lower-case form, a master language, an integer version, and one composite
 * InterfaceDescription. Loading fills these through setProperty, which maps attribute names, and
 * through addData, which maps role names. clone deep-copies the composite, and the clipboard
 * methods pass their calls on to it. getParent always returns null and setParent ignores its
 * argument.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Locale;

class ServiceState extends DevelopmentObjectState implements MainDevelopmentObjectState {
  // == attribute 'mmRelease' ====================================================================================
  private String mMetamodelRelease = null;

  /**
   * Like the release and timestamp, this is set only through setProperty, here under the key
   * "mmVersion".
   */
  private String mMetamodelVersion = null;

  private String mMetamodelTimestamp = null;

  // == attribute 'package' ====================================================================================
  protected String mPackage = null;

  /**
   * A cache derived from mPackage. It is filled on the first getPackageToLower call and cleared by
   * setPackage.
   */
  protected String mPackageToLower = null;

  // == attribute 'masterLanguage' ====================================================================================
  private String mMasterLanguage = null;

  // == attribute 'version' ====================================================================================
  private int mVersion = 0;

  // == composite role 'InterfaceDescription' ====================================================================================
  private InterfaceDescriptionState mInterfaceDescription = null;

  /**
   * After the superclass check, only the package is compared, and only when the object is not the
   * root object. Release, language, version and the composite are not compared.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }

    ServiceState lState = (ServiceState) object;

    /*
     * Compare all attributes
     */
    // == attribute 'package' ======================================================================================
    if (!isRootObject && !mPackage.equals(lState.mPackage)) {
      return false;
    }

    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {

  }

  /**
   * The composite is cloned separately, so the copy owns its own InterfaceDescriptionState rather
   * than sharing one with this state. A null composite stays null.
   */
  public Object clone() throws CloneNotSupportedException {
    ServiceState lState;

    lState = (ServiceState) super.clone();

    /*
     * Clone all relations
     */
    // == composite role 'InterfaceDescription' ==================================================
    if (mInterfaceDescription != null) {
      lState.mInterfaceDescription = (InterfaceDescriptionState) mInterfaceDescription.clone();
    }

    return lState;
  }

  /**
   * Only the composite state receives the call. This method does not call the superclass.
   */
  @Override
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    // delegate call to all composite (!) states

    if (mInterfaceDescription != null) {

      mInterfaceDescription.removeExternalReferences(innerObjectKeys);

    }
  }

  /**
   * A non-null mProxyRef means this state is being pasted as a new object. It takes its name and
   * package from the clipboard service, and the reference is then cleared so the rename happens
   * only once. An excluded composite is dropped, and otherwise it is refactored in turn.
   */
  public void refactor(ClipboardService clipboardService) {
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      setPackage(clipboardService.getNewPackage(mProxyRef));

      mProxyRef = null;
    }

    if (mInterfaceDescription != null) {
      // corresponding composites are excluded
      if (clipboardService.isExcluded(mInterfaceDescription.getProxyReference())) {

        mInterfaceDescription = null;

      } else {

        mInterfaceDescription.refactor(clipboardService);
      }
    }
  }

  @Override
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    // delegate call to all composite (!) states

    if (mInterfaceDescription != null) {

      mInterfaceDescription.refactorInnerReferences(innerObjectKeys, clipboardService);

    }
  }

  /**
   * Always returns false. This state reports no references of its own to refactor.
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    boolean result = false;

    return result;
  }

  public void refactorReferences(RefactoringService refactoringService) {
  }

  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
  }

  public String getPackage() {
    return mPackage;
  }

  /**
   * The lower-casing uses Locale.ENGLISH, so the result does not depend on the default locale. For
   * example, "Com.Acme.Ws" becomes "com.acme.ws".
   */
  public String getPackageToLower() {
    if (mPackageToLower == null) {
      mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
    }

    return mPackageToLower;
  }

  public void setPackage(String newPackage) {
    // The cached lower-case form is reset so that the next getPackageToLower recomputes it from
    // the new value.
    mPackage = newPackage;
    mPackageToLower = null;
  }

  public String getMasterLanguage() {
    return mMasterLanguage;
  }

  public void setMasterLanguage(String language) {
    mMasterLanguage = language;
  }

  public String _getMetamodelRelease() {
    return mMetamodelRelease;
  }

  public String _getMetamodelVersion() {
    return mMetamodelVersion;
  }

  public String _getMetamodelTimestamp() {
    return mMetamodelTimestamp;
  }

  public void setVersion(int version) {
    mVersion = version;
  }

  public int getVersion() {
    return mVersion;
  }

  public ReferenceManager.Reference getParent() {
    return null;
  }

  public void setParent(ReferenceManager.Reference parentReference) {
  }

  void setInterfaceDescription(InterfaceDescriptionState state) {
    mInterfaceDescription = state;
  }

  InterfaceDescriptionState getInterfaceDescription() {
    return mInterfaceDescription;
  }

  /**
   * Maps persisted attribute names to fields; any other name goes to the superclass. "version"
   * arrives as a string and is parsed: "3" gives 3, and a non-numeric value throws
   * NumberFormatException.
   */
  public void setProperty(String propertyName, Object value) {
    if (propertyName.equals("mmRelease")) { //$JL-EQUALS$
      this.mMetamodelRelease = (String) value;
    } else if (propertyName.equals("mmVersion")) { //$JL-EQUALS$
      this.mMetamodelVersion = (String) value;
    } else if (propertyName.equals("mmTimestamp")) { //$JL-EQUALS$
      this.mMetamodelTimestamp = (String) value;
    } else if (propertyName.equals("name")) { //$JL-EQUALS$
      this.setName((String) value);
    } else if (propertyName.equals("package")) { //$JL-EQUALS$
      this.setPackage((String) value);
    } else if (propertyName.equals("masterLanguage")) { //$JL-EQUALS$
      this.setMasterLanguage((String) value);
    } else if (propertyName.equals("version")) { //$JL-EQUALS$
      this.setVersion(Integer.parseInt((String) value));
    } else {
      super.setProperty(propertyName, value);
    }
  }

  /**
   * An UnrecognizedState is set aside under its role whatever that role is. Data for
   * "InterfaceDescription" replaces any composite already held.
   */
  public void addData(String roleName, Object data) {
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else if (roleName.equals("InterfaceDescription")) {
      setInterfaceDescription((InterfaceDescriptionState) data);
    } else {
      super.addData(roleName, data);
    }
  }

}
