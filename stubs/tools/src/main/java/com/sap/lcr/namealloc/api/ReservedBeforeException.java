/*
 * Stand-in for the maker's name-server client (com.sap.lcr.namealloc). The name server refused a name that another user holds.
 */
package com.sap.lcr.namealloc.api;

public class ReservedBeforeException extends Exception {

  private final AllocationState state;
  private final boolean lockedBranch;

  public ReservedBeforeException(String message, AllocationState state, boolean lockedBranch) {
    super(message);
    this.state = state;
    this.lockedBranch = lockedBranch;
  }

  public AllocationState getAllocationState() {
    return state;
  }

  public boolean isCausedByLockedBranch() {
    return lockedBranch;
  }
}
