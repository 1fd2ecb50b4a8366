package jalsarex.model.msg.jobs;

import jalsarex.model.chars.Actor;
import jalsarex.model.msg.Msg;
import jalsarex.text.job.TextGenTradeIf;

/** A line of trade dialogue. */
public class MsgTrade
	extends Msg
	{
	/** The generator's text for the step. */
	public MsgTrade( Actor actor, int step, TextGenTradeIf textGen )
		{
		super( textGen.getText(step, actor), actor, null );
		} // ()

	} // class
