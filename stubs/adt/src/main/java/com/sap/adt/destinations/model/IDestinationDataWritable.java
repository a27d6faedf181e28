/*
 * Stand-in for the ABAP development tools destinations API (com.sap.adt): a destination being set up.
 */
package com.sap.adt.destinations.model;

public interface IDestinationDataWritable extends IDestinationData {

	IDestinationData getReadOnlyClone();
}
