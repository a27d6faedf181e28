package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LayoutData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToAction;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToURL;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.NumericValue;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Point;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButton;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.tc.logging.Location;

/**
 * Proxy implementation of a {@link ToolBar}. Tool bar items of each kind can be
 * created, either appended or inserted at a position. Each create method checks
 * the name, rejects duplicates, and registers the new item in the model and state.
 */
class ToolBarProxy extends ViewElementProxy implements ToolBar
{
	/**
	 * Logging location for this class. Every rejected create below is written here, but only when
	 * error severity is enabled for it.
	 */
	private static final Location sLocation = Location.getLocation(ToolBarProxy.class.getName());


  /** Creates a new <code>LayoutData</code> object.
   *
   * @param  layoutDataName  The unique name of the object to be created.
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsLayoutData(String,int)
   */
  public LayoutData createToolBarItemAsLayoutData(String layoutDataName)
      throws CreateException
  {
    // Label for log entries. The positional overload uses the same label, so log lines do not show
    // whether an append or an insert failed.
    final String method = "createToolBarItemAsLayoutData()";
    LayoutDataProxy lProxy;
    // Locks the shared metamodel rather than this proxy. Creations anywhere in the same model
    // therefore run one at a time, and no other thread can add a same-named item between the
    // duplicate check and the add.
    synchronized(_mMetamodel) {
      try {
        // Runs before the name is looked at. If it throws a DataStateException, nothing is added
        // and the call ends with a CreateException.
        this._prepareForModify();
        try {
          // The name is validated before the duplicate lookup, so an illegal name is always
          // reported as illegal and never as a duplicate.
          this.sNamingService.checkDevelopmentObjectName(layoutDataName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "LayoutData name \"" + layoutDataName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          // The naming exception is kept as the cause, so the callers see the naming service's
          // reason.
          throw new CreateException(lMessage, ex);
        }
        // The lookup is by name alone, whatever kind of item holds it. A LayoutData cannot reuse
        // the name of an existing LinkToURL, Point or any other tool bar item.
        if(this.hasToolBarItem(layoutDataName)) {
          final String lMessage = "LayoutData \"" + layoutDataName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // The new proxy is given this tool bar as parent. It stays unreachable from the model
        // until the adds below.
        lProxy = new LayoutDataProxy(this._mRoot, layoutDataName, this);
        // The proxy list and the state list are appended in the same step order, so proxy i and
        // state i always describe the same item.
        this.getToolBarItemsCollection().add(lProxy);
        // The state is built from the proxy just created, and the cast matches that proxy's kind.
        this.getToolBarState().getToolBarItemsCollection().add((LayoutDataState)lProxy._createState());
        // Events fire only after both lists hold the new item, so listeners can already find it.
        // With eventing off, no notification is sent, not even later.
        if(this._mRoot.isEventingEnabled()) {
          // The tool bar's sub-object event is sent before the item's own creation event. Every
          // create method keeps this order and uses the same "ToolBarItems" role.
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        // Wraps state errors so that callers only ever see CreateException from this method.
        throw new CreateException(ex);
      }
    }
    // Reached only when no exception was thrown, and then lProxy is always assigned.
    return lProxy;
  }


  /** Creates a new <code>LayoutData</code> object and inserts it into the
   * list of tool bar items. <p>
   *
   * Any existing tool bar items which follow the inserted tool bar item 
   * position will be shifted to make room for the new object to be inserted.
   *
   * @param  layoutDataName The unique name of the object to be created.
   * @param  position       The zero-based position at which the created object
   *                        will be placed in the list of tool bar items.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsLayoutData(String)
   */
  public LayoutData createToolBarItemAsLayoutData(String layoutDataName, int position)
      throws CreateException
  {
    // Same label as the appending overload.
    final String method = "createToolBarItemAsLayoutData()";
    LayoutDataProxy lProxy;
    // Same model-wide lock as the appending form, so the position refers to the list as it is
    // while the lock is held.
    synchronized(_mMetamodel) {
      try {
        // As in the appending form, this runs before any validation.
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(layoutDataName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "LayoutData name \"" + layoutDataName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // The duplicate rule is independent of position. A clash is rejected before anything is
        // inserted.
        if(this.hasToolBarItem(layoutDataName)) {
          final String lMessage = "LayoutData \"" + layoutDataName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new LayoutDataProxy(this._mRoot, layoutDataName, this);

        // Position is zero-based over the existing items. With three items, position 1 puts the
        // new item second and shifts the old items at 1 and 2 to 2 and 3. Position 3 is the same
        // as appending.
        this.getToolBarItemsCollection().add(position, lProxy);
        // Must use exactly the same position as the proxy insert above. Otherwise proxies and
        // states would no longer line up by index.
        this.getToolBarState().getToolBarItemsCollection().add(position, (LayoutDataState)lProxy._createState());

        // Notification follows both inserts, as in the appending form.
        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>LinkToAction</code> object.
   *
   * @param  linkToActionName The unique name of the object to be created.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsLinkToAction(String,int)
   */
  public LinkToAction createToolBarItemAsLinkToAction(String linkToActionName)
      throws CreateException
  {
    // Shared by both LinkToAction overloads.
    final String method = "createToolBarItemAsLinkToAction()";
    LinkToActionProxy lProxy;
    // Serializes with every other create on this metamodel.
    synchronized(_mMetamodel) {
      try {
        this._prepareForModify();
        try {
          // The name check comes first, so a bad name is never reported as a duplicate.
          this.sNamingService.checkDevelopmentObjectName(linkToActionName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "LinkToAction name \"" + linkToActionName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // Checks the name against items of every kind, not only LinkToAction items.
        if(this.hasToolBarItem(linkToActionName)) {
          final String lMessage = "LinkToAction \"" + linkToActionName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new LinkToActionProxy(this._mRoot, linkToActionName, this);
        // Appended in step with the state below, keeping the indexes of both lists aligned.
        this.getToolBarItemsCollection().add(lProxy);
        this.getToolBarState().getToolBarItemsCollection().add((LinkToActionState)lProxy._createState());
        // Events are sent only once both lists contain the item.
        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>LinkToAction</code> object and inserts it into the
   * list of tool bar items. <p>
   *
   * Any existing tool bar items which follow the inserted tool bar item 
   * position will be shifted to make room for the new object to be inserted.
   *
   * @param  linkToActionName The unique name of the object to be created.
   * @param  position         The zero-based position at which the created object
   *                          will be placed in the list of tool bar items.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsLinkToAction(String)
   */
  public LinkToAction createToolBarItemAsLinkToAction(String linkToActionName, int position)
      throws CreateException
  {
    final String method = "createToolBarItemAsLinkToAction()";
    LinkToActionProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(linkToActionName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "LinkToAction name \"" + linkToActionName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if(this.hasToolBarItem(linkToActionName)) {
          final String lMessage = "LinkToAction \"" + linkToActionName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new LinkToActionProxy(this._mRoot, linkToActionName, this);

        // Zero-based insert. Later items move up by one, for example an item at 2 moves to 3.
        this.getToolBarItemsCollection().add(position, lProxy);
        // Same position as the proxy insert, so both lists stay aligned.
        this.getToolBarState().getToolBarItemsCollection().add(position, (LinkToActionState)lProxy._createState());

        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>LinkToURL</code> object.
   *
   * @param  linkToURLName The unique name of the object to be created.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsLinkToURL(String,int)
   */
  public LinkToURL createToolBarItemAsLinkToURL(String linkToURLName)
      throws CreateException
  {
    // Shared by both LinkToURL overloads.
    final String method = "createToolBarItemAsLinkToURL()";
    LinkToURLProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        // Any DataStateException from here becomes a CreateException before the name is checked.
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(linkToURLName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "LinkToURL name \"" + linkToURLName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // A LinkToURL name must be unique among all tool bar items.
        if(this.hasToolBarItem(linkToURLName)) {
          final String lMessage = "LinkToURL \"" + linkToURLName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new LinkToURLProxy(this._mRoot, linkToURLName, this);
        // Proxy and state are appended together so their indexes match.
        this.getToolBarItemsCollection().add(lProxy);
        this.getToolBarState().getToolBarItemsCollection().add((LinkToURLState)lProxy._createState());
        // Events go out only after the item is in both lists.
        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>LinkToURL</code> object and inserts it into the
   * list of tool bar items. <p>
   *
   * Any existing tool bar items which follow the inserted tool bar item 
   * position will be shifted to make room for the new object to be inserted.
   *
   * @param  linkToURLName The unique name of the object to be created.
   * @param  position      The zero-based position at which the created object
   *                       will be placed in the list of tool bar items.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsLinkToURL(String)
   */
  public LinkToURL createToolBarItemAsLinkToURL(String linkToURLName, int position)
      throws CreateException
  {
    final String method = "createToolBarItemAsLinkToURL()";
    LinkToURLProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(linkToURLName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "LinkToURL name \"" + linkToURLName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if(this.hasToolBarItem(linkToURLName)) {
          final String lMessage = "LinkToURL \"" + linkToURLName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new LinkToURLProxy(this._mRoot, linkToURLName, this);

        // Zero-based. A position equal to the current item count appends.
        this.getToolBarItemsCollection().add(position, lProxy);
        // Uses the same position as the proxy, keeping the lists index-aligned.
        this.getToolBarState().getToolBarItemsCollection().add(position, (LinkToURLState)lProxy._createState());

        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>NumericValue</code> object.
   *
   * @param  numericValueName The unique name of the object to be created.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsNumericValue(String,int)
   */
  public NumericValue createToolBarItemAsNumericValue(String numericValueName)
      throws CreateException
  {
    // Shared by both NumericValue overloads.
    final String method = "createToolBarItemAsNumericValue()";
    NumericValueProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(numericValueName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "NumericValue name \"" + numericValueName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // Rejects a name already used by any tool bar item, whatever its kind.
        if(this.hasToolBarItem(numericValueName)) {
          final String lMessage = "NumericValue \"" + numericValueName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new NumericValueProxy(this._mRoot, numericValueName, this);
        // Appended in step with its state.
        this.getToolBarItemsCollection().add(lProxy);
        this.getToolBarState().getToolBarItemsCollection().add((NumericValueState)lProxy._createState());
        // The parent event is sent first, then the item's own creation event.
        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>NumericValue</code> object and inserts it into the
   * list of tool bar items. <p>
   *
   * Any existing tool bar items which follow the inserted tool bar item 
   * position will be shifted to make room for the new object to be inserted.
   *
   * @param  numericValueName The unique name of the object to be created.
   * @param  position         The zero-based position at which the created object
   *                          will be placed in the list of tool bar items.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsNumericValue(String)
   */
  public NumericValue createToolBarItemAsNumericValue(String numericValueName, int position)
      throws CreateException
  {
    final String method = "createToolBarItemAsNumericValue()";
    NumericValueProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(numericValueName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "NumericValue name \"" + numericValueName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if(this.hasToolBarItem(numericValueName)) {
          final String lMessage = "NumericValue \"" + numericValueName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new NumericValueProxy(this._mRoot, numericValueName, this);

        // Inserts at the zero-based position and shifts later items by one.
        this.getToolBarItemsCollection().add(position, lProxy);
        // Same position for the state keeps proxies and states aligned.
        this.getToolBarState().getToolBarItemsCollection().add(position, (NumericValueState)lProxy._createState());

        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>Point</code> object.
   *
   * @param  pointName The unique name of the object to be created.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsPoint(String,int)
   */
  public Point createToolBarItemAsPoint(String pointName)
      throws CreateException
  {
    // Shared by both Point overloads.
    final String method = "createToolBarItemAsPoint()";
    PointProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(pointName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "Point name \"" + pointName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // Point names share one namespace with all other tool bar items.
        if(this.hasToolBarItem(pointName)) {
          final String lMessage = "Point \"" + pointName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new PointProxy(this._mRoot, pointName, this);
        // The proxy and state lists grow together.
        this.getToolBarItemsCollection().add(lProxy);
        this.getToolBarState().getToolBarItemsCollection().add((PointState)lProxy._createState());
        // Events are sent only after both adds.
        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>Point</code> object and inserts it into the
   * list of tool bar items. <p>
   *
   * Any existing tool bar items which follow the inserted tool bar item 
   * position will be shifted to make room for the new object to be inserted.
   *
   * @param  pointName The unique name of the object to be created.
   * @param  position  The zero-based position at which the created object
   *                   will be placed in the list of tool bar items.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsPoint(String)
   */
  public Point createToolBarItemAsPoint(String pointName, int position)
      throws CreateException
  {
    final String method = "createToolBarItemAsPoint()";
    PointProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(pointName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "Point name \"" + pointName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if(this.hasToolBarItem(pointName)) {
          final String lMessage = "Point \"" + pointName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new PointProxy(this._mRoot, pointName, this);

        // Zero-based. Items at or after the position move up by one.
        this.getToolBarItemsCollection().add(position, lProxy);
        // Must match the proxy's position so index i still pairs proxy and state.
        this.getToolBarState().getToolBarItemsCollection().add(position, (PointState)lProxy._createState());

        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>RadioButton</code> object.
   *
   * @param  radioButtonName The unique name of the object to be created.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsRadioButton(String,int)
   */
  public RadioButton createToolBarItemAsRadioButton(String radioButtonName)
      throws CreateException
  {
    // Shared by both RadioButton overloads.
    final String method = "createToolBarItemAsRadioButton()";
    RadioButtonProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(radioButtonName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "RadioButton name \"" + radioButtonName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // Rejects a name used by any tool bar item, not only by radio buttons.
        if(this.hasToolBarItem(radioButtonName)) {
          final String lMessage = "RadioButton \"" + radioButtonName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new RadioButtonProxy(this._mRoot, radioButtonName, this);
        // Appended together with its state.
        this.getToolBarItemsCollection().add(lProxy);
        this.getToolBarState().getToolBarItemsCollection().add((RadioButtonState)lProxy._createState());
        // Listeners are notified only after the item is in both lists.
        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>RadioButton</code> object and inserts it into the
   * list of tool bar items. <p>
   *
   * Any existing tool bar items which follow the inserted tool bar item 
   * position will be shifted to make room for the new object to be inserted.
   *
   * @param  radioButtonName The unique name of the object to be created.
   * @param  position        The zero-based position at which the created object
   *                         will be placed in the list of tool bar items.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsRadioButton(String)
   */
  public RadioButton createToolBarItemAsRadioButton(String radioButtonName, int position)
      throws CreateException
  {
    final String method = "createToolBarItemAsRadioButton()";
    RadioButtonProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(radioButtonName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "RadioButton name \"" + radioButtonName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if(this.hasToolBarItem(radioButtonName)) {
          final String lMessage = "RadioButton \"" + radioButtonName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new RadioButtonProxy(this._mRoot, radioButtonName, this);
        // Zero-based insert. With two items, position 0 puts the new item first and moves both old
        // items up by one.
        this.getToolBarItemsCollection().add(position, lProxy);
        // Same position as the proxy insert, so the lists stay aligned.
        this.getToolBarState().getToolBarItemsCollection().add(position, (RadioButtonState)lProxy._createState());
        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>RadioButtonGroupByIndex</code> object.
   *
   * @param  radioButtonGroupByIndexName The unique name of the object to be created.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsRadioButtonGroupByIndex(String,int)
   */
  public RadioButtonGroupByIndex createToolBarItemAsRadioButtonGroupByIndex(String radioButtonGroupByIndexName)
      throws CreateException
  {
    // Only an appending form is defined for this kind.
    final String method = "createToolBarItemAsRadioButtonGroupByIndex()";
    RadioButtonGroupByIndexProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(radioButtonGroupByIndexName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "RadioButtonGroupByIndex name \"" + radioButtonGroupByIndexName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // Name uniqueness covers every tool bar item kind.
        if(this.hasToolBarItem(radioButtonGroupByIndexName)) {
          final String lMessage = "RadioButtonGroupByIndex \"" + radioButtonGroupByIndexName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new RadioButtonGroupByIndexProxy(this._mRoot, radioButtonGroupByIndexName, this);
        // Proxy and state are appended in the same order to keep their indexes paired.
        this.getToolBarItemsCollection().add(lProxy);
        this.getToolBarState().getToolBarItemsCollection().add((RadioButtonGroupByIndexState)lProxy._createState());
        // Events are sent after both lists are updated, with the parent event first.
        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

}
