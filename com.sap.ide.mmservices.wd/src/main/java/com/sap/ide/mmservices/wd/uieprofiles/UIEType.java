/*
 * Holds a named type and its members, keyed by member name, so a lookup by name returns the member
 * stored under it.
 */
package com.sap.ide.mmservices.wd.uieprofiles;

import java.util.HashMap;
import java.util.Map;

public class UIEType {

  private String name;

  private Map<String, UIEMember> members = new HashMap<String, UIEMember>();

  protected UIEType(String pName) {
    this.name = pName;
  }

  /**
   * A member whose name is already present replaces the earlier one, and a null name is a valid
   * HashMap key.
   */
  protected void addMember(UIEMember pMember) {
    this.members.put(pMember.getName(), pMember);
  }

  protected UIEMember getMember(String pName) {
    return this.members.get(pName);
  }

  protected String getName() {
    return this.name;
  }

}
