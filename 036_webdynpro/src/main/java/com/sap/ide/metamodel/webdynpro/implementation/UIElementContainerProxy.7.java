package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Label;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToAction;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToURL;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButton;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.tc.logging.Location;

/*
 * The createChildAs... methods check the new child's name, reject a name already used
 * by a child (ignoring case), then append the proxy and its state, or insert both at
 * the given position.
 */
class UIElementContainerProxy extends UIElementProxy implements UIElementContainer {
  /**
   * Logging location for this class. Every error below is written to it under the miscellaneous
   * category, but only when error-level output is enabled.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.UIElementContainerProxy");

  /**
   * Inserts a Label child at position. The same index is passed to both children collections, so
   * it must be valid for each of them. This class has no appending Label variant.
   */
  public Label createChildAsLabel(final String labelName, final int position) throws CreateException {
    final String method = "createChildAsLabel()";
    LabelProxy lProxy;
    // The lock is the shared metamodel, not this container. Every create method here therefore
    // serialises on the same object, so the duplicate check and the insert cannot interleave with
    // another create call on the model.
    synchronized (_mMetamodel) {
      try {
        // Runs before the name is checked. A container that refuses modification fails with its
        // DataStateException (wrapped below) even when the name is also illegal.
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(labelName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "Label name \"" + labelName + "\" is empty or contains illegal characters";
          // The CreateException is thrown either way; the level check only decides whether the
          // message is also logged.
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          // Keeps the IllegalNamingException as the cause. This CreateException escapes the outer
          // handler, which catches only DataStateException.
          throw new CreateException(lMessage, ex);
        }
        // Checked after the naming rule, so an illegal name is always reported as illegal, never
        // as a duplicate. A duplicate fails before any proxy or state is built, leaving both
        // collections untouched.
        if (hasChild(labelName)) {
          final String lMessage = "Label \"" + labelName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // The proxy gets the root and this container as its parent before it is placed in any
        // collection.
        lProxy = new LabelProxy(_mRoot, labelName, this);
        // The proxy list and the state list get the same index, so entry i of one stays paired
        // with entry i of the other. For example, with children [a, b] and position 1, both lists
        // become [a, new, b]. Any change to one insert must be mirrored in the other.
        getChildrenCollection().add(position, lProxy);
        // The cast requires _createState of a LabelProxy to yield a LabelState. A
        // DataStateException from _createState goes to the outer handler.
        getUIElementContainerState().getChildrenCollection().add(position, (LabelState) lProxy
          ._createState());
        // Events fire only after both collections hold the child, so listeners can already reach
        // it through this container. With eventing disabled the child is still created, just
        // without notifications.
        if (_mRoot.isEventingEnabled()) {
          // The container reports the new entry under its "Children" feature first. Then the child
          // reports its own creation.
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    // Returned outside the lock. lProxy is assigned on every path that reaches this line, because
    // each failure above throws.
    return lProxy;
  }

  /**
   * Appends a LinkToAction as the last child. It uses the same name and duplicate rules as the
   * positional overload.
   */
  public LinkToAction createChildAsLinkToAction(final String linkToActionName) throws CreateException {
    final String method = "createChildAsLinkToAction()";
    LinkToActionProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(linkToActionName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "LinkToAction name \"" + linkToActionName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(linkToActionName)) {
          final String lMessage = "LinkToAction \"" + linkToActionName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new LinkToActionProxy(_mRoot, linkToActionName, this);
        // No index is given, so the proxy and its state both go to the end of their lists. The
        // pairing by index holds only while both lists have the same length.
        getChildrenCollection().add(lProxy);
        getUIElementContainerState().getChildrenCollection().add((LinkToActionState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Inserts a LinkToAction at position. Its method string matches the appending overload, so log
   * lines do not tell the two apart.
   */
  public LinkToAction createChildAsLinkToAction(final String linkToActionName, final int position) throws CreateException {
    final String method = "createChildAsLinkToAction()";
    LinkToActionProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(linkToActionName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "LinkToAction name \"" + linkToActionName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(linkToActionName)) {
          final String lMessage = "LinkToAction \"" + linkToActionName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new LinkToActionProxy(_mRoot, linkToActionName, this);
        // Uses the same index as the state insert below, keeping the two lists aligned.
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position, (LinkToActionState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Appends a LinkToURL as the last child. Apart from the missing index it follows the same steps
   * as the positional overload.
   */
  public LinkToURL createChildAsLinkToURL(final String linkToURLName) throws CreateException {
    final String method = "createChildAsLinkToURL()";
    LinkToURLProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(linkToURLName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "LinkToURL name \"" + linkToURLName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(linkToURLName)) {
          final String lMessage = "LinkToURL \"" + linkToURLName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new LinkToURLProxy(_mRoot, linkToURLName, this);
        // Appends to the end, as does the state list below. Both lists must start with equal
        // length for the pair to line up.
        getChildrenCollection().add(lProxy);
        getUIElementContainerState().getChildrenCollection().add((LinkToURLState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Inserts a LinkToURL at position, with the same index used for proxy and state.
   */
  public LinkToURL createChildAsLinkToURL(final String linkToURLName, final int position) throws CreateException {
    final String method = "createChildAsLinkToURL()";
    LinkToURLProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(linkToURLName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "LinkToURL name \"" + linkToURLName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(linkToURLName)) {
          final String lMessage = "LinkToURL \"" + linkToURLName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new LinkToURLProxy(_mRoot, linkToURLName, this);
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position, (LinkToURLState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Appends a RadioButton as the last child. Name and duplicate checks run inside the metamodel
   * lock, before any collection changes.
   */
  public RadioButton createChildAsRadioButton(final String radioButtonName) throws CreateException {
    final String method = "createChildAsRadioButton()";
    RadioButtonProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(radioButtonName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "RadioButton name \"" + radioButtonName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(radioButtonName)) {
          final String lMessage = "RadioButton \"" + radioButtonName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new RadioButtonProxy(_mRoot, radioButtonName, this);
        getChildrenCollection().add(lProxy);
        getUIElementContainerState().getChildrenCollection().add((RadioButtonState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Inserts a RadioButton at position. The method string matches the appending overload in the
   * log.
   */
  public RadioButton createChildAsRadioButton(final String radioButtonName, final int position) throws CreateException {
    final String method = "createChildAsRadioButton()";
    RadioButtonProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(radioButtonName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "RadioButton name \"" + radioButtonName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(radioButtonName)) {
          final String lMessage = "RadioButton \"" + radioButtonName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new RadioButtonProxy(_mRoot, radioButtonName, this);
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position, (RadioButtonState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Appends a RadioButtonGroupByIndex as the last child. Its name is checked against all existing
   * children, not only other groups.
   */
  public RadioButtonGroupByIndex createChildAsRadioButtonGroupByIndex(final String radioButtonGroupByIndexName) throws CreateException {
    final String method = "createChildAsRadioButtonGroupByIndex()";
    RadioButtonGroupByIndexProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(radioButtonGroupByIndexName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "RadioButtonGroupByIndex name \"" + radioButtonGroupByIndexName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(radioButtonGroupByIndexName)) {
          final String lMessage = "RadioButtonGroupByIndex \"" + radioButtonGroupByIndexName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new RadioButtonGroupByIndexProxy(_mRoot, radioButtonGroupByIndexName, this);
        getChildrenCollection().add(lProxy);
        // The cast requires the new proxy's state to be a RadioButtonGroupByIndexState.
        getUIElementContainerState().getChildrenCollection().add((RadioButtonGroupByIndexState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Inserts a RadioButtonGroupByIndex at position, with one index for both lists.
   */
  public RadioButtonGroupByIndex createChildAsRadioButtonGroupByIndex(final String radioButtonGroupByIndexName,
    final int position) throws CreateException {
    final String method = "createChildAsRadioButtonGroupByIndex()";
    RadioButtonGroupByIndexProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(radioButtonGroupByIndexName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "RadioButtonGroupByIndex name \"" + radioButtonGroupByIndexName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(radioButtonGroupByIndexName)) {
          final String lMessage = "RadioButtonGroupByIndex \"" + radioButtonGroupByIndexName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new RadioButtonGroupByIndexProxy(_mRoot, radioButtonGroupByIndexName, this);
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position,
          (RadioButtonGroupByIndexState) lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Appends a RadioButtonGroupByKey as the last child, following the same steps as the other
   * create methods.
   */
  public RadioButtonGroupByKey createChildAsRadioButtonGroupByKey(final String radioButtonGroupByKeyName) throws CreateException {
    final String method = "createChildAsRadioButtonGroupByKey()";
    RadioButtonGroupByKeyProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(radioButtonGroupByKeyName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "RadioButtonGroupByKey name \"" + radioButtonGroupByKeyName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(radioButtonGroupByKeyName)) {
          final String lMessage = "RadioButtonGroupByKey \"" + radioButtonGroupByKeyName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new RadioButtonGroupByKeyProxy(_mRoot, radioButtonGroupByKeyName, this);
        getChildrenCollection().add(lProxy);
        getUIElementContainerState().getChildrenCollection().add((RadioButtonGroupByKeyState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Inserts a RadioButtonGroupByKey at position. Proxy and state share the index, so they stay
   * paired.
   */
  public RadioButtonGroupByKey createChildAsRadioButtonGroupByKey(final String radioButtonGroupByKeyName, final int position)
    throws CreateException {
    final String method = "createChildAsRadioButtonGroupByKey()";
    RadioButtonGroupByKeyProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(radioButtonGroupByKeyName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "RadioButtonGroupByKey name \"" + radioButtonGroupByKeyName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(radioButtonGroupByKeyName)) {
          final String lMessage = "RadioButtonGroupByKey \"" + radioButtonGroupByKeyName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new RadioButtonGroupByKeyProxy(_mRoot, radioButtonGroupByKeyName, this);
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position, (RadioButtonGroupByKeyState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Appends a ScrollContainer as the last child. It goes through the same prepare, name and
   * duplicate steps as the other element kinds.
   */
  public ScrollContainer createChildAsScrollContainer(final String scrollContainerName) throws CreateException {
    final String method = "createChildAsScrollContainer()";
    ScrollContainerProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(scrollContainerName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "ScrollContainer name \"" + scrollContainerName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(scrollContainerName)) {
          final String lMessage = "ScrollContainer \"" + scrollContainerName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new ScrollContainerProxy(_mRoot, scrollContainerName, this);
        getChildrenCollection().add(lProxy);
        getUIElementContainerState().getChildrenCollection().add((ScrollContainerState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Inserts a ScrollContainer at position, with the same index passed to both children
   * collections.
   */
  public ScrollContainer createChildAsScrollContainer(final String scrollContainerName, final int position) throws CreateException {
    final String method = "createChildAsScrollContainer()";
    ScrollContainerProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(scrollContainerName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "ScrollContainer name \"" + scrollContainerName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(scrollContainerName)) {
          final String lMessage = "ScrollContainer \"" + scrollContainerName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new ScrollContainerProxy(_mRoot, scrollContainerName, this);
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position, (ScrollContainerState) lProxy
          ._createState());
        // Notifications follow both inserts, as in every create method here, so listeners see a
        // consistent container.
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

}
