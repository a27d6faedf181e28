/*
 * Stand-in for the maker's tracing framework (com.tssap.util.trace): base of the plug-ins'
 * trace participants; gives the tracer of the participant's package.
 */
package com.tssap.util.trace;

public class ConvenienceTraceParticipant {

  public TracerI getTracer() {
    return TracingManager.getTracer(getClass().getPackage().getName());
  }
}
