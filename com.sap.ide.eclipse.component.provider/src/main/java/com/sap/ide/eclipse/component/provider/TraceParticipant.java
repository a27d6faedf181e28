/*
 * Declares a tracing participant that adds nothing to its base class.
 */
package com.sap.ide.eclipse.component.provider;

import com.tssap.util.trace.ConvenienceTraceParticipant;

public class TraceParticipant extends ConvenienceTraceParticipant {

}
