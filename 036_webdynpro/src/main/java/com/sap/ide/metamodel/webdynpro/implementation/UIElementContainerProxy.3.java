package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy for a UI element that holds child elements and at most one layout, each built as its own
 * proxy.
 */
class UIElementContainerProxy
  extends UIElementProxy
  implements UIElementContainer
{
  /**
   * Stays null unless a pasted container state carries a layout.
   */
  private LayoutProxy mLayout = null;

  /*
   * Restores the container from a clipboard state: creates a proxy for every
   * child element state and for the layout state, then marks the data as new.
   */
  @Override
  protected void _injectStateFromClipboard( DevelopmentObjectState pState,
                                            HashMap pObjectStates,
                                            HashMap pLanguageStates,
                                            SourcePathIdentifier pPathID) throws CreateException  {


    // The pasted state is assigned before the text pool, the superclass and the child and layout
    // steps below run.
    _mState = pState;
    // Language states are keyed by the object state they belong to. A state without an entry
    // brings no texts into the text pool.
    LanguageState lLanguageState = (LanguageState)pLanguageStates.get(pState);
    if (lLanguageState != null)  {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      // Removing the entry means any later lookup with this state in the same map returns null.
      // The texts of this state are therefore added to the text pool only once, including if the
      // superclass call below looks the state up again.
      pLanguageStates.remove(pState);
    }

    // Runs after this container's texts are handled and before any child or layout proxy exists.
    super._injectStateFromClipboard(pState, pObjectStates, pLanguageStates, pPathID);


    Vector lVector = null;
    // A container state without children skips the loop and gets no child proxies.
    if (getUIElementContainerState().hasChild())  {
      Iterator it = getUIElementContainerState().getChildrenCollection().iterator();
      while (it.hasNext())  {
        Object lObject = it.next();
        // Exact class comparison, not instanceof: a state whose runtime class is a subclass of a
        // listed state, but is not listed itself, matches no branch. No proxy is created for it,
        // and it is skipped without error. Because matches are exact, the order of the branches
        // does not matter.
        if  (lObject.getClass() == BusinessGraphicsState.class)  {
          {
            BusinessGraphicsState lState = (BusinessGraphicsState)lObject;
            UIElementProxy lProxy = new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
            // The child proxy joins this container's children before its own state is injected.
            // Its injection, and any nested injection it starts, therefore runs while it is
            // already attached to this parent.
            getChildrenCollection().add(lProxy);
            // Every child gets the same object-state, language-state and path maps. Entries a
            // child removes from pLanguageStates are gone for its later siblings.
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == ButtonState.class)  {
          {
            ButtonState lState = (ButtonState)lObject;
            UIElementProxy lProxy = new ButtonProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == CaptionState.class)  {
          {
            CaptionState lState = (CaptionState)lObject;
            UIElementProxy lProxy = new CaptionProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == CheckBoxState.class)  {
          {
            CheckBoxState lState = (CheckBoxState)lObject;
            UIElementProxy lProxy = new CheckBoxProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == CheckBoxGroupState.class)  {
          {
            CheckBoxGroupState lState = (CheckBoxGroupState)lObject;
            UIElementProxy lProxy = new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == DropDownByIndexState.class)  {
          {
            DropDownByIndexState lState = (DropDownByIndexState)lObject;
            UIElementProxy lProxy = new DropDownByIndexProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == DropDownByKeyState.class)  {
          {
            DropDownByKeyState lState = (DropDownByKeyState)lObject;
            UIElementProxy lProxy = new DropDownByKeyProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == GroupState.class)  {
          {
            GroupState lState = (GroupState)lObject;
            UIElementProxy lProxy = new GroupProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == IFrameState.class)  {
          {
            IFrameState lState = (IFrameState)lObject;
            UIElementProxy lProxy = new IFrameProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == ImageState.class)  {
          {
            ImageState lState = (ImageState)lObject;
            UIElementProxy lProxy = new ImageProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == InputFieldState.class)  {
          {
            InputFieldState lState = (InputFieldState)lObject;
            UIElementProxy lProxy = new InputFieldProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == InvisibleElementState.class)  {
          {
            InvisibleElementState lState = (InvisibleElementState)lObject;
            UIElementProxy lProxy = new InvisibleElementProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == LabelState.class)  {
          {
            LabelState lState = (LabelState)lObject;
            UIElementProxy lProxy = new LabelProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == LinkToActionState.class)  {
          {
            LinkToActionState lState = (LinkToActionState)lObject;
            UIElementProxy lProxy = new LinkToActionProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == LinkToURLState.class)  {
          {
            LinkToURLState lState = (LinkToURLState)lObject;
            UIElementProxy lProxy = new LinkToURLProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == RadioButtonState.class)  {
          {
            RadioButtonState lState = (RadioButtonState)lObject;
            UIElementProxy lProxy = new RadioButtonProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == RadioButtonGroupByIndexState.class)  {
          {
            RadioButtonGroupByIndexState lState = (RadioButtonGroupByIndexState)lObject;
            UIElementProxy lProxy = new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == RadioButtonGroupByKeyState.class)  {
          {
            RadioButtonGroupByKeyState lState = (RadioButtonGroupByKeyState)lObject;
            UIElementProxy lProxy = new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == ScrollContainerState.class)  {
          {
            ScrollContainerState lState = (ScrollContainerState)lObject;
            UIElementProxy lProxy = new ScrollContainerProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == TabStripState.class)  {
          {
            TabStripState lState = (TabStripState)lObject;
            UIElementProxy lProxy = new TabStripProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == TableState.class)  {
          {
            TableState lState = (TableState)lObject;
            UIElementProxy lProxy = new TableProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == TextEditState.class)  {
          {
            TextEditState lState = (TextEditState)lObject;
            UIElementProxy lProxy = new TextEditProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == TextViewState.class)  {
          {
            TextViewState lState = (TextViewState)lObject;
            UIElementProxy lProxy = new TextViewProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == ToolBarButtonState.class)  {
          {
            ToolBarButtonState lState = (ToolBarButtonState)lObject;
            UIElementProxy lProxy = new ToolBarButtonProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == ToolBarDropDownByIndexState.class)  {
          {
            ToolBarDropDownByIndexState lState = (ToolBarDropDownByIndexState)lObject;
            UIElementProxy lProxy = new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == ToolBarDropDownByKeyState.class)  {
          {
            ToolBarDropDownByKeyState lState = (ToolBarDropDownByKeyState)lObject;
            UIElementProxy lProxy = new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == ToolBarInputFieldState.class)  {
          {
            ToolBarInputFieldState lState = (ToolBarInputFieldState)lObject;
            UIElementProxy lProxy = new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == TransparentContainerState.class)  {
          {
            TransparentContainerState lState = (TransparentContainerState)lObject;
            UIElementProxy lProxy = new TransparentContainerProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == TrayState.class)  {
          {
            TrayState lState = (TrayState)lObject;
            UIElementProxy lProxy = new TrayProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == TreeState.class)  {
          {
            TreeState lState = (TreeState)lObject;
            UIElementProxy lProxy = new TreeProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == UIElementState.class)  {
          {
            UIElementState lState = (UIElementState)lObject;
            // Only the exact base state class lands here. Subclasses not listed above fall through
            // every branch.
            UIElementProxy lProxy = new UIElementProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == UIElementContainerState.class)  {
          {
            UIElementContainerState lState = (UIElementContainerState)lObject;
            // Nested plain containers recurse into this method, so a pasted subtree is rebuilt
            // depth first in the iteration order of each state's children.
            UIElementProxy lProxy = new UIElementContainerProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == ViewContainerUIElementState.class)  {
          {
            ViewContainerUIElementState lState = (ViewContainerUIElementState)lObject;
            UIElementProxy lProxy = new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
      }
    }

    // The layout is handled only after every child proxy has been created and injected.
    if (getUIElementContainerState().getLayout() != null)  {
      Object lObject = getUIElementContainerState().getLayout();
      // The layout object must be a DevelopmentObjectState, or this cast throws
      // ClassCastException.
      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      // Exact class match again. Only these four layout state classes assign mLayout here.
      if  (lState.getClass() == FlowLayoutState.class)  {
        mLayout = new FlowLayoutProxy(_mRoot, lState.getName(), this);
      }
      else if  (lState.getClass() == GridLayoutState.class)  {
        mLayout = new GridLayoutProxy(_mRoot, lState.getName(), this);
      }
      else if  (lState.getClass() == LayoutState.class)  {
        mLayout = new LayoutProxy(_mRoot, lState.getName(), this);
      }
      else if  (lState.getClass() == RasterLayoutState.class)  {
        mLayout = new RasterLayoutProxy(_mRoot, lState.getName(), this);
      }

      // The layout proxy receives the same maps as the children, so language entries already
      // consumed by children are no longer present.
      mLayout._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
    }
    // Set last, after the superclass, all children and the layout have been injected, so the
    // pasted container ends up marked as new data.
    _setDataState(DataState.NEW);
  }

}
