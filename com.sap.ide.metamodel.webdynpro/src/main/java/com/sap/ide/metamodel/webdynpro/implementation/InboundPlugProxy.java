package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.enums.InboundPlugTypeEnum;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for an inbound plug; property access goes through the state object and is synchronized on
 * the metamodel.
 */
class InboundPlugProxy extends IncomingEventProxy implements InboundPlug {

  /* Location for tracing and logging. */
  private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.InboundPlugProxy");

  /**
   * The holder class defers building the metaclass until _getMetaClass is first called, and JVM
   * class initialization makes it happen only once.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    static {
      // Each row is name, type name, enum class, default value, a numeric limit and a flag; the
      // default "standard" matches the initial value in InboundPlugState.
      String[][] lProperties =
        {{
          "type",
          "InboundPlugTypeEnum",
          "com.sap.ide.metamodel.webdynpro.enums.InboundPlugTypeEnum",
          "standard",
          "255",
          "false" }};
      String[][] lOverriddenDefaultValues = {};

      String[][] lOutgoingAggregations = {};

      // An inbound plug can be aggregated only by AbstractView, in role InboundPlugs.
      String[][] lIncomingAggregations =
        {{ "AbstractView", "InboundPlugs"
        }};

      String[][] lAssociations = {};

      String[][] lIncomingAssociations =
        { { "Application", "StartupPlug"
          }, { "NavigationTargetReference", "Target"
          }, { "ViewUsage", "DefaultInboundPlug" }
        };

      String[] lSubClasses = {};

      metaClass =
        new WebDynproMetaClass(
          "com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug",
          "IncomingEvent", lSubClasses, false, false, lProperties,
          lOverriddenDefaultValues, lOutgoingAggregations,
          lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }

  /**
   * Für den Gebrauch in Unterklassen.
   */
  protected InboundPlugProxy() {
    super();
  }

  /**
   * Konstruktor, mit dem das Proxy-Objekt zu einem echten MDO wird.
   * @param root wurzel zum Aufhaengen.
   * @param inboundPlugName Name
   * @param parent Parent, dem das MDS untergeordnet ist.
   */
  public InboundPlugProxy(
    RootImpl root,
    String inboundPlugName,
    DevelopmentObjectProxy parent) {
    // A named proxy starts hollow: it has no state until one is created or injected.
    super();
    _initialize(root);
    _mName = inboundPlugName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.INBOUNDPLUG;
  }

  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor) visitor).visitInboundPlug(this);
    }
  }

  /**
   * Erzeugt einen neuen State. Fuer MDOs, die gerade neu entstanden sind.
   */
  protected DevelopmentObjectState _createState() {
    // A state created here belongs to a new object, so the data state is NEW and the proxy name is
    // copied into it.
    _mState = new InboundPlugState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);

    return _mState;
  }

  /**
   * Liefert alle Kinder, wie sie die Oberklasse ermittelt.
   * @return alle Kinder.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();

    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

         /**
          * @see com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug#getView()
          */
   public AbstractView getView() {
      synchronized (_mMetamodel) {
         _prepareForRead();

         // This returns the view only when the parent aggregates the plug in role "InboundPlug";
         // AbstractViewProxy._getAggregatedViaRole reports that singular form, not the metaclass
         // role name "InboundPlugs".
         if(_mParent != null && _mParent._getAggregatedViaRole(this).equals("InboundPlug")) { 
            return ((AbstractView)_mParent);
         }
         else {
            return null;
         }
      }
   }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy)
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    // An empty string, not null, means no role was found.
    String lRole = "";

    lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }

    return "";
  }

  /**
   * Setzt einen vom Loader/Store geladenen State in dieses Proxy-Objekt als echtes MDO
   * @param parentPath Pfad des Parents.
   * @param state der zu injizierende State.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // State injection
    _mState = state;

    // MDSs-Scan
    super._injectState(parentPath, state);
    
    // Ende: Datenstatus setzen
    _setDataState(DataState.SYNCED);
  }

  /**
   * Setzt einen State aus dem Clipboard in dieses Proxy-Objekt.
   * @param state der zu injizierende State.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException {
    // State injection
    _mState = state;

    //
    // Texte im Textpool setzen
    //
     
    // Zuerst ermitteln, ob dieses Objekt zum LanguageState in der HashMap gehört
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);

    // Texts are added at most once per state: the entry is removed after its texts are pasted into
    // the text pool.
    if (lLanguageState != null) {
      // Texte setzen
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      
      languageStates.remove(state);
    }

    // MDSs-Scan
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // Ende: Datenstatus setzen.
    _setDataState(DataState.NEW);
  }

  /**
   * Zum Einfuegen aus dem Clipboard.
   */
  public ArrayList _clipboardPaste(
    AggregationImpl aggregation,
    HashMap targetAggregations,
    ArrayList objectStatesOrdered,
    HashMap objectStates,
    HashMap languageStates,
    SourcePathIdentifier sourcePathIdentifier)
    throws CreateException {

    // Any failure while preparing for modification is wrapped, so callers see only
    // CreateException.
    try {
      _prepareForModify();
    }
    catch (Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // Gehoert die Aggregation nicht zu dieser Klasse, uebernimmt die Oberklasse.
    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();

      // Aggregations that this metaclass does not own are delegated unchanged.
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // Geordnete States einfuegen
    if (!objectStatesOrdered.isEmpty()) {
      // With an empty ordered list nothing is pasted and the result stays empty.
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  /**
   * Wird aufgerufen, wenn ein Kindobjekt umbenannt worden ist.
   * @param oldAggregationKey der bisherige Aggregationsschluessel des Kindobjekts.
   * @param childObject Kindobjekt, das umbenannt wurde.
   */
  public void _childObjectRefactored(
    String oldAggregationKey,
    DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   * Entfernt das spezifizierte Kindobjekt aus dem MDO.
   * @param object das zu entfernende Kindobjekt
   * @param roleName der Rollenname, der das Kind enthält
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // Adding or removing a child always marks this object as MODIFIED.
    _prepareForModify();

    super._removeChildObject(object, roleName);

    _setDataState(DataState.MODIFIED);
  }

  /**
   * Aggregiert ein neues Kindobjekt.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();

    super._addChildObject(object, roleName);

    _setDataState(DataState.MODIFIED);
  }

  /**
   * Setzt die property type.
   */
  public void setType(InboundPlugTypeEnum value) {
    synchronized (_mMetamodel) {

      _prepareForModify();

      // The old value is taken as a string so that setting the same type again returns early, with
      // no state change or event.
      String lOldValue = String.valueOf(getInboundPlugState().getType());

      // A null value throws NullPointerException here, before any change is made.
      if (lOldValue.equals(value.toString())) {
        return;
      }

      getInboundPlugState().setType(value.toString());

      _setDataState(DataState.MODIFIED);
      // evtl. Events werfen
      if (_mRoot.isEventingEnabled()) {
        // MetamodelPropertyChangedEvent eventuell Erzeugen
        _notifyPropertyChanged("type", lOldValue, String.valueOf(value));
      }
    }
  }

  /**
   * Liefert die property type.
   */
  public InboundPlugTypeEnum getType() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      // getType returns a String; an unknown stored string depends on what valueOf returns.
      return (InboundPlugTypeEnum.valueOf(getInboundPlugState().getType()));
    }
  }

  /**
   * Loescht das InboundPlug und entfernt es aus der View.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // The superclass delete runs first, then the plug is removed from its owning view if it has
    // one.
    super._delete(unsetAssociations);

    if(_mParent != null && _mParent instanceof AbstractViewProxy) {
      ((AbstractViewProxy)_mParent)._removeInboundPlug(this);
    }
  }

  /**
   * Liefert wahr, wenn dieser Impl mit dem uebergebenen Impl gleich ist. Nur wenn die States gleich sind,
   * sind sie als gleich anzusehen.
   * @param object - Das zu vergleichende Objekt.
   * @return true, falls beide gleich sind, sonst false.
   */
  public boolean _isEqualTo(
    DevelopmentObject object,
    CompareService compareService,
    boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    // Safe to cast only after the superclass has checked that the class matches.
    InboundPlugProxy lProxy = (InboundPlugProxy) object;

    // Ab hier: sind die States noch gleich?
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    return true;
  }

  /**
   * Erzeugt die Differenzen zwischen diesem und dem uebergebenen Objekt. Die
   * Differenzen werden compareService uebergeben.
   * @param object das zu vergleichende Objekt.
   * @param compareService Ort, an den die Differenzen gestellt werden sollen.
   * @param isRootObject true, wenn dies das Wurzelobjekt des Vergleichs ist.
   */
  public void _compareTo(
    DevelopmentObjectProxy object,
    CompareService compareService,
    boolean isRootObject) {
    InboundPlugProxy lProxy = (InboundPlugProxy) object;

    super._compareTo(object, compareService, isRootObject);

    // States vergleichen
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }

  /**
   * Hilfsfunktion, um einfach auf den State zugreifen zu können.
   */
  private InboundPlugState getInboundPlugState() {
    return ((InboundPlugState) _mState);
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "InboundPlug";
  }

  /**
   * Validiert das InboundPlug.
   *
   * @return Vector der Validierungsfehler
   */
  public Vector _validate() {
    Vector lResult = new Vector();

    synchronized (_mMetamodel) {

      // Elemente uebernehmen
      lResult.addAll(super._validate());

    }

    return lResult;
  }

  /**
   * Gibt den Inhalt des InboundPlugs zu Debugzwecken aus.
   *
   * @return Daten des InboundPlugs.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();

    lText.append("InboundPlug[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    // getType takes the metamodel lock and prepares for read, so this debug output can load the
    // state.
    lText.append(" ->type: " + getType() + System.getProperty("line.separator"));

    return lText.toString();
  }
}
