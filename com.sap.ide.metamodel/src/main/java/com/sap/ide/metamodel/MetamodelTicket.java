/*
 * Marker type with no members, used only as a type tag.
 */
package com.sap.ide.metamodel;

public interface MetamodelTicket{
}
