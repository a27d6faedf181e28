/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): the serialized form of ASX
 * (ABAP XML) data.
 */
package com.sap.adt.communication.content.asx;

public interface IAsxDataSetList {
}
