package com.sap.ide.metamodel.core.plugin;

import com.tssap.util.trace.ConvenienceTraceParticipant;

/**
 * Trace participant adding nothing to ConvenienceTraceParticipant; all behaviour inherited.
 */
public class MetamodelCoreTraceParticipant extends ConvenienceTraceParticipant {

}
