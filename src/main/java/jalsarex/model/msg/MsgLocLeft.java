package jalsarex.model.msg;

import jalsarex.model.chars.Actor;
import jalsarex.model.loc.Exit;

/** An actor left its location through an exit. */
public class MsgLocLeft
	extends Msg
	{
	/** The mover and its exit. */
	public MsgLocLeft( Actor mover, Exit exit )
		{
		super( mover, "left", exit );
		} // ()

	} // class
