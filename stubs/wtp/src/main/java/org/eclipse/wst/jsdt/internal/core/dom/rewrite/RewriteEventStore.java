// Stand-in for JSDT's RewriteEventStore: the pending rewrite events of a syntax tree (none are recorded here).
package org.eclipse.wst.jsdt.internal.core.dom.rewrite;

public class RewriteEventStore {
}
