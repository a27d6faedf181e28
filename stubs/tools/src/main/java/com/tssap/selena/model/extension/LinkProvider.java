/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): gives and sets the participants of link entities by role.
 */
package com.tssap.selena.model.extension;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.enum_.StringEnumeration;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;

public interface LinkProvider {

  boolean isLinkProviderApplicable(Entity link);

  UniqueNameEnumeration participants(Entity link, String role);

  StringEnumeration participantRoles(Entity link);

  boolean canSetParticipant(Entity link, String role, Element oldParticipant, Element newParticipant);

  boolean canSetParticipant(Entity link, Element participant, String oldRole, String newRole);

  void setParticipant(Entity link, String role, Element oldParticipant, Element newParticipant);

  void setParticipant(Entity link, Element participant, String oldRole, String newRole);
}
