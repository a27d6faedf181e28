package com.sap.ide.generationfwk.text;

import java.io.IOException;
import java.util.ArrayList;

/**
 * a class for automata that do have a finite (and normally small) set of states.
 */
public abstract class FiniteAutomaton {
	/** 
	 * internal class that contains the information about a state:
	 * - which character cause which action?
	 * - in which state do we go? 
	 */
	private class State {
		char[]    chars;
		int[]     actions;
		int[]     nextStates;
		
		public State(String chars,int[] actions,int[] nextStates) {
			if (chars == null || actions == null || nextStates == null ||
				chars.length()+1 != actions.length || nextStates.length != actions.length) {
				throw new IllegalArgumentException();
			}
			this.chars      = chars.toCharArray();
			this.actions    = actions;
			this.nextStates = nextStates;
		}

		public void consume(char c) throws IOException {
			int i;
			// the last entry of actions/nextStates is used for all characters not listed in chars
			for (i=0;i<chars.length&&c!=chars[i];i++);
			// The action runs before the state change, so doAction still sees the automaton in the
			// state that read c.
			doAction(actions[i],c);
			setCurrentState(nextStates[i]);
		}
	}
	
	/** the set of defined states of the automaton */
	private ArrayList states = new ArrayList();
	/** the current state of the automaton */
	private State currentState;
	private int initialStateIndex = 0;
	
	/** constructor */
	public FiniteAutomaton() {
	}
	
	/** perform state change */
	private void setCurrentState(int stateIndex) {
		currentState = (State)states.get(stateIndex);
	}
	
	/** define a transition for a state */
	public void defineTransitions(int actualStateIndex,String chars, int[] actions, int[] nextStates) {
		State stateInfo = new State(chars,actions,nextStates);
		// The first state defined becomes the initial state unless setInitialState is called
		// later.
		if (states.size() == 0) {
			initialStateIndex = actualStateIndex;
		}
		// Pads the list with null so states can be defined in any index order; a transition into a
		// padded slot that is never defined leaves currentState null.
		while (states.size() <= actualStateIndex) {
			states.add(null);
		}
		states.set(actualStateIndex,stateInfo);
	}
	
	/** sets the initial state of the automaton */
	public void setInitialState(int stateIndex) {
		initialStateIndex = stateIndex;
	}
	
	/** reset the automaton and sets it to the initial state      */
	public void reset() {
		// consume must not be called before reset, since currentState starts out null.
		setCurrentState(initialStateIndex);
	}
	
	/** change the automaton status dependent on the given char.  */
	public void consume(char c) throws IOException {
		currentState.consume(c);
	}
	
	/** change the automaton status dependent on the given chars. */
	public void consume(char[] cbuf, int off, int len) throws IOException {
		while (len > 0) {
			currentState.consume(cbuf[off++]);
			len--;
		}
	}
	
	/** here the action that has to be performed is handled */
	protected abstract void doAction(int action,char c) throws IOException;
}
