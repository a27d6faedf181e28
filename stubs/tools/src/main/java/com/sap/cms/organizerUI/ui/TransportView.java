/*
 * Stand-in for the maker's change-management client (com.sap.cms).
 */
package com.sap.cms.organizerUI.ui;
public class TransportView {
}
