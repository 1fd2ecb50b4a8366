package jalsarex.text.job;

import jalsarex.model.chars.Actor;

/** Generates the lines of a trade dialogue. */
public interface TextGenTradeIf
	{
	/** The step after this one. */
	int nextStep( int step, Actor actor );

	/** The text of the step, {0} standing for the actor. */
	String getText( int step, Actor actor );

	} // interface
