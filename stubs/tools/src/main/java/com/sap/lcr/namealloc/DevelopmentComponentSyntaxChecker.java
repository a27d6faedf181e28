/*
 * Stand-in for the maker's name-server client (com.sap.lcr.namealloc). Checks the syntax of development component names: parts of lower-case letters, digits and "_", separated by "/";
 * the first part, the vendor, may hold dots as well.
 */
package com.sap.lcr.namealloc;

import javax.naming.CompoundName;

import com.sap.lcr.namealloc.api.NameSyntaxViolation;

public class DevelopmentComponentSyntaxChecker {

  public void checkSyntax(CompoundName name) throws NameSyntaxViolation {
    if (name.size() == 0) {
      throw new NameSyntaxViolation("empty name");
    }
    for (int i = 0; i < name.size(); i++) {
      if (!name.get(i).matches(i == 0 ? "[a-z0-9_.]+" : "[a-z0-9_]+")) {
        throw new NameSyntaxViolation("invalid part \"" + name.get(i) + "\" in " + name);
      }
    }
  }
}
