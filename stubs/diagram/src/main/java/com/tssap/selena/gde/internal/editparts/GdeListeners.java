/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): tells GDE listeners of an event until one consumes it.
 */
package com.tssap.selena.gde.internal.editparts;

import com.tssap.selena.gde.GdeListener;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.swt.events.MouseEvent;

final class GdeListeners {

  private GdeListeners() {
  }

  static boolean doubleClick(List listeners, MouseEvent event) {
    List copy = new ArrayList(listeners);
    for (int i = 0; i < copy.size(); i++) {
      if (((GdeListener) copy.get(i)).mouseDoubleClick(event)) return true;
    }
    return false;
  }
}
