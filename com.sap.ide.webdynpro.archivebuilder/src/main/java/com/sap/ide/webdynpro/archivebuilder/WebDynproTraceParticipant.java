package com.sap.ide.webdynpro.archivebuilder;

import com.tssap.util.trace.ConvenienceTraceParticipant;

/**
 * Class for tracing purposes.
 */
public class WebDynproTraceParticipant extends ConvenienceTraceParticipant {
}
