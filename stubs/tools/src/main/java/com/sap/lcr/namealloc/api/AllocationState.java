/*
 * Stand-in for the maker's name-server client (com.sap.lcr.namealloc). The state of a name on the name server.
 */
package com.sap.lcr.namealloc.api;

public class AllocationState {

  private final String flatName;
  private final String userId;
  private final String reservationKey;
  private final boolean preliminary;

  public AllocationState(String flatName, String userId, String reservationKey, boolean preliminary) {
    this.flatName = flatName;
    this.userId = userId;
    this.reservationKey = reservationKey;
    this.preliminary = preliminary;
  }

  public String getFlatName() {
    return flatName;
  }

  public String getUserId() {
    return userId;
  }

  /** The key that the reservation can be reverted with; null if the name is free. */
  public String getReservationKey() {
    return reservationKey;
  }

  public boolean isReserved() {
    return reservationKey != null;
  }

  public boolean isReservedPreliminary() {
    return reservationKey != null && preliminary;
  }

  public String getCaption() {
    if (!isReserved()) return "free";
    return (preliminary ? "reserved preliminarily by " : "reserved by ") + userId;
  }
}
