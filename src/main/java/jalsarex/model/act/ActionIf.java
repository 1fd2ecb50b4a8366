package jalsarex.model.act;

import jalsarex.model.msg.MsgList;

/** Something an actor does; its message is added only when the player can see the actor. */
public interface ActionIf
	{
	/** Carry it out. */
	void act( MsgList msgs );

	} // interface
