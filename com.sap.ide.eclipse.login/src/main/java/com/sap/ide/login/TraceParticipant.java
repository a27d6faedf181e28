package com.sap.ide.login;

import com.tssap.util.trace.ConvenienceTraceParticipant;

/**
 * Trace participant of the login plug-in.
 */
public class TraceParticipant extends ConvenienceTraceParticipant {
}
