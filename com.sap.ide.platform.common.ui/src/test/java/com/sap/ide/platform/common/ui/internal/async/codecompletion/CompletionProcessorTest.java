/*
 * Drives a CompletionProcessor with a backend that blocks on a latch, a proxy text viewer over a
 * JFace Document, and an insertion helper that finds where the current token starts. The first
 * request returns one loading proposal while the backend waits; once the latch opens, the test
 * keeps asking until real proposals replace it. The document is then changed to a narrower prefix
 * and to a prefix with a '*' wildcard, and the counter shows that the filtered proposals come from
 * the cached response without a second backend call. Last, it checks that a proposal from an
 * earlier computation inserts nothing, while applying a current one replaces the token.
 */
package com.sap.ide.platform.common.ui.internal.async.codecompletion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.platform.common.ui.async.codecompletion.AbstractCodeCompletionResult;
import com.sap.ide.platform.common.ui.async.codecompletion.ICodeCompletionInsertionHelper;
import com.sap.ide.platform.common.ui.async.codecompletion.ICodeCompletionResult;
import com.sap.ide.platform.common.ui.async.codecompletion.ICodeCompletionService;
import com.sap.ide.platform.common.ui.async.codecompletion.CodeCompletionSettings;
import com.sap.ide.platform.common.ui.async.codecompletion.IAutoCodeCompletion;
import com.sap.ide.platform.common.ui.async.codecompletion.IdeContentAssistant;

import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.junit.Test;

/** Proposals for a text viewer computed by a backend job, then filtered from the cached response. */
public class CompletionProcessorTest {

	/**
	 * A completion result whose identifier and replacement string are the same name; returning
	 * true from canBeFiltered lets the processor narrow it from the cache.
	 */
	static final class Result extends AbstractCodeCompletionResult {
		private final String name;

		Result(String name) {
			this.name = name;
		}

		@Override
		public String getIdentifier() {
			return name;
		}

		@Override
		public String getReplacementString() {
			return name;
		}

		@Override
		public boolean canBeFiltered() {
			return true;
		}
	}

	/** Start of the identifier that ends at the caret. */
	static final class WordStart implements ICodeCompletionInsertionHelper {
		/**
		 * Walks left from the caret over letters and '*': for "x = fo" at 6 it passes 'o' and 'f',
		 * stops at the space and returns 4, and for "x = f*t" at 7 it also returns 4.
		 */
		public int determineStartOfToken(IDocument document, int prefixOffset, List<ICodeCompletionResult> results) {
			String s = document.get();
			int i = prefixOffset;
			while (i > 0 && (Character.isLetter(s.charAt(i - 1)) || s.charAt(i - 1) == '*')) {
				i--;
			}
			return i;
		}

		public char[] getDelimiterCharacters(List<ICodeCompletionResult> results) {
			// Only ';' is a delimiter character.
			return new char[] { ';' };
		}
	}

	@Test
	public void proposalsArriveAsynchronouslyAndAreFilteredFromTheCache() throws Exception {
		// Keeps the backend waiting until the first computation has returned its loading proposal.
		final CountDownLatch release = new CountDownLatch(1);
		// Counts backend calls, so the test can show that one call serves every later filtering.
		final AtomicInteger backendCalls = new AtomicInteger();
		ICodeCompletionService backend = new ICodeCompletionService() {
			public List<ICodeCompletionResult> getCompletionResults(String source, URI uri) {
				backendCalls.incrementAndGet();
				try {
					// Waits at most 10 seconds and ignores whether the latch opened, so after a
					// timeout the results are returned anyway.
					release.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
				// The order is foo, format, fact; that order is why format is expected at index 1.
				return new ArrayList<ICodeCompletionResult>(Arrays.asList(new Result("foo"), new Result("format"), new Result("fact")));
			}

			public String getCodeInsertion(String document, String offsetText) {
				return null;
			}

			public URI getUri() {
				return null;
			}
		};
		// Auto completion is off and has no activation characters.
		IAutoCodeCompletion noAuto = new IAutoCodeCompletion() {
			public boolean isAutoCodeCompletionOn() {
				return false;
			}

			public char[] getCompletionProposalAutoActivationCharacters(ITextViewer viewer, int offset) {
				return null;
			}

			public char[] getCompletionProposalAutoActivationCharacters(ITextViewer viewer) {
				return null;
			}
		};
		final Document document = new Document("x = fo");
		// The proxy implements ITextViewer and ITextOperationTarget; only getDocument, equals and
		// hashCode have behaviour, and every other method returns false if it returns boolean and
		// null otherwise.
		ITextViewer viewer = (ITextViewer) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ITextViewer.class, ITextOperationTarget.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getDocument":
						return document;
					case "equals":
						// Identity equality makes the viewer equal only to itself, with a matching
						// identity hash code.
						return proxy == args[0];
					case "hashCode":
						return System.identityHashCode(proxy);
					default:
						return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});
		CompletionProcessor processor = new CompletionProcessor(backend, null, null, null, null, new IdeContentAssistant(),
				noAuto, null, new WordStart(), new CodeCompletionSettings()) {
			// Forced to true so the proxy, which is no real source viewer, passes the processor's
			// source viewer check.
			@Override
			protected boolean isSourceViewer(ITextViewer v) {
				return true;
			}
		};

		// Offset 6 is the end of "x = fo", so the token is "fo" from offset 4.
		ICompletionProposal[] first = processor.computeCompletionProposals(viewer, 6);
		assertEquals(1, first.length);
		// While the backend is blocked, the processor answers with a single
		// LoadingCompletionResult.
		assertTrue(first[0] instanceof LoadingCompletionResult);

		release.countDown();
		ICompletionProposal[] proposals = first;
		// Polls up to 100 times at 50 ms, about 5 seconds, stopping as soon as the answer is no
		// longer a lone loading proposal.
		for (int i = 0; i < 100 && proposals.length == 1 && proposals[0] instanceof LoadingCompletionResult; i++) {
			Thread.sleep(50);
			proposals = processor.computeCompletionProposals(viewer, 6);
		}
		// All three backend results are returned in backend order.
		assertEquals(3, proposals.length);
		assertEquals("format", proposals[1].getDisplayString());
		CodeCompletionProposal format = (CodeCompletionProposal) proposals[1];
		// The replacement starts at 4, the token start WordStart gives, and covers 6 − 4 = 2
		// characters, the "fo" being typed.
		assertEquals(4, format.replacementOffset);
		assertEquals(2, format.getReplacementLength(false));

		document.set("x = fa");
		// With "fa" only fact matches, and the answer comes from the cache.
		ICompletionProposal[] narrowed = processor.computeCompletionProposals(viewer, 6);
		assertEquals(1, narrowed.length);
		assertEquals("fact", narrowed[0].getDisplayString());

		document.set("x = f*t");
		// The token "f*t" from offset 4 matches format and fact but not foo, giving two proposals,
		// and the backend is still called only once.
		ICompletionProposal[] wildcard = processor.computeCompletionProposals(viewer, 7);
		assertEquals(2, wildcard.length);
		assertEquals(1, backendCalls.get());

		// Enter on a proposal kept from an earlier computation inserts nothing
		processor.setSelectedProposal(format);
		// format belongs to an earlier computation, so triggering insertion leaves the document as
		// it was.
		processor.triggerCodeInsertion();
		assertEquals("x = f*t", document.get());

		((CodeCompletionProposal) wildcard[1]).getCompletionProposal().apply(document);
		// Applying the second wildcard proposal replaces "f*t" from offset 4 with fact.
		assertEquals("x = fact", document.get());
	}
}
