package com.sap.ide.ping;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ICheckable;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/**
 * A TableTreeViewer whose rows carry check boxes. Check state is tracked by element, so it
 * survives refreshes that recreate the items.
 */
public class CheckboxTableTreeViewer extends TreeViewer implements ICheckable {

  /**
   * List of check state listeners (element type: <code>ICheckStateListener</code>).
   */
  private ListenerList checkStateListeners = new ListenerList(ListenerList.IDENTITY);

  /**
   * The item whose checkbox was clicked last, so that a following
   * double click toggles its check state.
   */
  private TreeItem lastClickedItem = null;

  /**
   * Creates a checkbox tree viewer on a newly-created tree control under
   * the given parent. The tree control is created using the SWT style
   * bit <code>BORDER</code>.
   * The viewer has no input, no content provider, a default label provider,
   * no sorter, and no filters.
   * 
   * @param parent the parent control
   */
  public CheckboxTableTreeViewer(Composite parent) {
    this(parent, SWT.BORDER);
  }

  /**
   * Creates a tree viewer on a newly-created tree control under the given
   * parent. The tree control is created using the given SWT style bits
   * plus <code>CHECK</code>.
   * The viewer has no input, no content provider, a default label
   * provider, no sorter, and no filters.
   * 
   * @param parent the parent control
   * @param style the SWT style bits used to create the tree.
   */
  public CheckboxTableTreeViewer(Composite parent, int style) {
    // CHECK is always added to the caller's style bits, since every row needs a check box.
    this(new Tree(parent, SWT.CHECK | style));
  }

  /**
   * Creates a checkbox tree viewer on the given tree control. The viewer has
   * no input, no content provider, a default label provider, no sorter, and
   * no filters.
   * 
   * @param tree the tree control
   */
  public CheckboxTableTreeViewer(Tree tree) {
    super(tree);
  }

  /* (non-Javadoc)
   * Method declared on ICheckable.
   */
  public void addCheckStateListener(ICheckStateListener listener) {
    checkStateListeners.add(listener);
  }

  /**
   * Apply the state collected into <code>checkedNodes</code> and
   * <code>grayedNodes</code> to the passed in widget.
   */
  private void applyState(Set checkedNodes, Set grayedNodes, Widget widget) {
    Item[] childItems = getChildren(widget);
    for (int i = 0; i < childItems.length; i++) {
      Item item = childItems[i];
      if (item instanceof TreeItem) {
        Object data = item.getData();
        if (data != null) {
          TreeItem ti = (TreeItem) item;
          // An item is checked only if its element is in the set. Items with data not in the set
          // are unchecked, and items without data are left unchanged.
          ti.setChecked(checkedNodes.contains(data));
        }
      }
      applyState(checkedNodes, grayedNodes, item);
    }
  }

  /**
   * Notifies any check state listeners that a check state changed
   * has occurred.
   *
   * @param event check state changed event
   */
  protected void fireCheckStateChanged(final CheckStateChangedEvent event) {
    Object[] listeners = checkStateListeners.getListeners();
    for (int i = 0; i < listeners.length; ++i) {
      ICheckStateListener l = (ICheckStateListener) listeners[i];
      l.checkStateChanged(event);
    }
  }

  /**
   * Gather the current state from the <code>widget</code> and add to
   * <code>checkedNodes</code> and <code>grayedNodes</code>.
   */
  private void gatherState(Set checkedNodes, Set grayedNodes, Widget widget) {
    // Only checked elements are collected. Unchecked items and items without data add nothing.
    Item[] childItems = getChildren(widget);
    for (int i = 0; i < childItems.length; i++) {
      Item item = childItems[i];
      if (item instanceof TreeItem) {
        {
          Object data = item.getData();
          if (data != null) {
            TreeItem ti = (TreeItem) item;
            if (ti.getChecked())
              checkedNodes.add(data);
          }
        }
      }
      gatherState(checkedNodes, grayedNodes, item);
    }
  }

  /**
   * Returns whether the checkbox of the given element is checked. 
   *
   * @param element the element
   * @return <code>true</code> if checked, and <code>false</code>
   *   if not checked
   */
  public boolean getChecked(Object element) {
    Widget w = findItem(element);
    if (w instanceof TreeItem) {
      TreeItem ti = (TreeItem) w;
      return ti.getChecked();
    }
    return false;
  }

  /**
   * Sets / clears the check state of all items and their children.
   */
  public void setAllChecked(boolean doSelect) {
    TreeItem[] rootItems = ((Tree) getControl()).getItems();
    setAllChecked(doSelect, rootItems);
  }

  private void setAllChecked(boolean doSelect, TreeItem[] items) {

    for (int i = 0; i < items.length; i++) {
      TreeItem item = items[i];

      item.setChecked(doSelect);
      TreeItem filteredChildren[] = (TreeItem[]) getChildren(item);
      setAllChecked(doSelect, filteredChildren);
    }
  }

  /**
   * Sets / clears the expanded state of all items and their children.
   */
  public void setAllExpanded(boolean doExpand) {
    TreeItem[] rootItems = ((Tree) getControl()).getItems();
    setAllExpanded(doExpand, rootItems);
  }

  private void setAllExpanded(boolean doExpand, TreeItem[] items) {

    for (int i = 0; i < items.length; i++) {
      TreeItem item = items[i];

      item.setExpanded(doExpand);
      TreeItem filteredChildren[] = (TreeItem[]) getChildren(item);
      setAllExpanded(doExpand, filteredChildren);
    }
  }

  /**
   * Returns the elements of the already created items which are checked.
   * 
   * @return the array of checked elements in no particular order
   */
  public Object[] getCheckedElements() {
    ArrayList v = new ArrayList();
    Control ctrl = getControl();
    internalCollectChecked(v, ctrl);
    return v.toArray();
  }

  /* (non-Javadoc)
   * Method declared on Viewer.
   */
  protected void handleDoubleSelect(SelectionEvent event) {
    /* Consume this event if the checkbox of an item was just clicked. */
    if (lastClickedItem != null) {

      //  toggle its check state

      TreeItem item = lastClickedItem;
      Object data = item.getData();
      if (data != null) {
        boolean checked = item.getChecked();
        // The second click of a double click on a check box flips the state again and fires the
        // change. The event is consumed, so the default double-click handling does not run.
        setChecked(data, !checked);
        fireCheckStateChanged(new CheckStateChangedEvent(this, data, !checked));
      }
      lastClickedItem = null;
      return;
    }

    super.handleDoubleSelect(event);
  }

  /* (non-Javadoc)
   * Method declared on Viewer.
   */
  protected void handleSelect(SelectionEvent event) {
    /* Try to consume this event if we're clicking on a checkbox.  If
     * this is a checkbox, check and fire an event with the checked
     * item. */

    lastClickedItem = null;
    // SWT.CHECK in detail means the check box itself was clicked, not the row.
    if (event.detail == SWT.CHECK) {
      TreeItem item = (TreeItem) event.item;

      //  Remember that this is the item which has both selection
      //    and transient check state.
      lastClickedItem = item;

      super.handleSelect(event);

      Object data = item.getData();
      if (data != null) {
        // The event fires after super.handleSelect, so listeners see the updated selection
        // together with the new check state.
        fireCheckStateChanged(new CheckStateChangedEvent(this, data, item.getChecked()));
      }
      return;
    }
    super.handleSelect(event);
  }

  /**
   * Collects the checked items below the given widget.
   * @param items the list into which to place the checked items
   * @param w the widget beneath which to check for checked subitems
   */
  private void internalCollectChecked(List items, Widget w) {
    Item[] children = getChildren(w);
    for (int i = 0; i < children.length; ++i) {
      Item item = children[i];
      if (item instanceof TreeItem && ((TreeItem) item).getChecked()) {
        Object data = item.getData();
        if (data != null) {
          items.add(data);
        }
      }
      internalCollectChecked(items, item);
    }
  }

  /**
   * Sets the check state of the already created items below this
   * widget: items whose element is in the
   * <code>checkedElements</code> collection are checked,
   * all others unchecked.
   */
  private void internalSetChecked(Set checkedElements, Widget w) {
    Item[] items = getChildren(w);
    for (int i = 0; i < items.length; ++i) {
      // Every child is cast to TreeItem. Any other item type would throw ClassCastException.
      TreeItem item = (TreeItem) items[i];
      Object data = item.getData();
      if (data != null) {
        boolean checked = checkedElements.contains(data);
        // Only items whose state differs are touched, which avoids needless widget updates.
        if (checked != item.getChecked()) {
          item.setChecked(checked);
        }
      }
      internalSetChecked(checkedElements, item);
    }
  }

  /* (non-Javadoc)
   * Method declared on StructuredViewer.
   */
  protected void preservingSelection(Runnable updateCode) {
    // save current checked state and grayed state
    int childCount = this.getItemCount(this.getControl());
    // Check state is saved before the refresh and reapplied after it, matched by element equality
    // in HashSets, because refreshed items may lose their check marks.
    Set oldChecked = new HashSet(childCount);
    Set oldGrayed = new HashSet(childCount);
    gatherState(oldChecked, oldGrayed, this.getControl());
    // allow updateCode to run
    super.preservingSelection(updateCode);
    // restore the saved check state on the updated items
    applyState(oldChecked, oldGrayed, this.getControl());
  }

  /* (non-Javadoc)
   * Method declared on ICheckable.
   */
  public void removeCheckStateListener(ICheckStateListener listener) {
    checkStateListeners.remove(listener);
  }

  /*
   * Sets the check mark of element to state.
   */
  public boolean setChecked(Object element, boolean state) {
    // internalExpand creates the items along the path, so elements not yet shown can still be
    // checked. It returns false when no item exists for the element.
    Widget w = internalExpand(element, false);

    if (w instanceof TreeItem) {
      ((TreeItem) w).setChecked(state);
      return true;
    }
    return false;
  }

  /**
   * Sets the check state of all children in a subtree (beneath <code>item</code>),
   * creating the children first. When unchecking, <code>ServerData</code>
   * elements are reset and refreshed.
   */
  private void setCheckedChildren(Item item, boolean state) {

    // Children are created first so that lazily filled subtrees are covered too.
    createChildren(item);
    Item[] children = getChildren(item);
    if(children == null)
      return;
    for (int i = 0; i < children.length; ++i) {
      Item it = children[i];
      if (it.getData() != null && it instanceof TreeItem) {
        TreeItem trItem = (TreeItem) it;
        trItem.setChecked(state);
        // On uncheck, each ServerData child is reset and its Server, State and Response Time
        // columns are refreshed. Both operands of & are always evaluated.
        if (!state & trItem.getData() instanceof ServerData) {
          ((ServerData) trItem.getData()).reset();
          update(trItem.getData(), new String[]{"Server", "State", "Response Time"});
        }
        setCheckedChildren(it, state);
      }
    }
  }

  /*
   * Sets the items that are checked in this viewer.
   * The given elements will be checked; all of the
   * others will become unchecked.
   */
  public void setCheckedElements(Object[] elements) {
    Object element;
    // Sizing is about twice the count, so a null array throws here. Elements that have no item
    // stay in the set but check nothing.
    Set checkedElements = new HashSet(elements.length * 2 + 1);
    for (int i = 0; i < elements.length; ++i) {
      element = elements[i];
      // ensure the item of the element is created
      internalExpand(element, false);
      checkedElements.add(element);
    }
    Control ctrl = getControl();
    // Redraw is turned off during the bulk update to avoid flicker and is always turned back on
    // afterwards.
    ctrl.setRedraw(false);
    internalSetChecked(checkedElements, ctrl);
    ctrl.setRedraw(true);
  }

  /*
   * Sets the gray mark of element to state.
   */
  public boolean setGrayed(Object element, boolean state) {

    Widget w = internalExpand(element, false);

    if (w instanceof TreeItem) {
      ((TreeItem) w).setGrayed(state);
      return true;
    }
    return false;
  }

  /**
   * Sets the check mark of the element and all
   * elements in its subtree to state.
   * @return true if successful, false if the element
   * was not found.
   */
  public boolean setSubtreeChecked(Object element, boolean state) {
    Widget widget = internalExpand(element, false);
    if (widget instanceof TreeItem) {
      TreeItem item = (TreeItem) widget;
      item.setChecked(state);
      setCheckedChildren(item, state);
      return true;
    }
    return false;
  }
}
