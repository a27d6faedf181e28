/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): an entity that links participants by role; the model's link providers hold them.
 */
package com.tssap.selena.model.elements;

import java.util.ArrayList;
import java.util.List;

import com.tssap.selena.model.enum_.ElementEnumeration;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.LinkProvider;
import com.tssap.selena.model.util.EnumerationConverter;

public interface Link extends Entity {

  /** The participants of the role, as the first link provider that applies names them, found in the model. */
  default ElementEnumeration participants(String role) {
    List<Element> result = new ArrayList<Element>();
    for (LinkProvider p : getModel().getExtensionManager().getProviders(LinkProvider.class)) {
      if (p.isLinkProviderApplicable(this)) {
        for (UniqueNameEnumeration names = p.participants(this, role); names.hasMoreElements();) {
          Element e = getModel().findElement(names.nextUniqueName());
          if (e != null) {
            result.add(e);
          }
        }
        break;
      }
    }
    return EnumerationConverter.toElementEnumeration(result.iterator());
  }

  /**
   * Replaces the participant of the role through the first link provider that applies and allows it; a participant
   * that the role names already (such as the link's own source) needs no change.
   */
  default void setParticipant(String role, Element oldParticipant, Element newParticipant) {
    for (LinkProvider p : getModel().getExtensionManager().getProviders(LinkProvider.class)) {
      if (p.isLinkProviderApplicable(this) && p.canSetParticipant(this, role, oldParticipant, newParticipant)) {
        p.setParticipant(this, role, oldParticipant, newParticipant);
        return;
      }
    }
    for (ElementEnumeration e = participants(role); e.hasMoreElements();) {
      if (e.next().equals(newParticipant)) {
        return;
      }
    }
    throw new IllegalStateException("participant " + role + " of " + getUniqueName() + " cannot be set");
  }
}
