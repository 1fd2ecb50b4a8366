package jalsarex.model.act;

import jalsarex.model.chars.Actor;
import jalsarex.model.msg.Msg;
import jalsarex.model.msg.MsgList;

/** Talk to another actor. */
public class ActionSay
	implements ActionIf
	{
	/** Speaker. */
	private final Actor meM;

	/** Listener. */
	private final Actor otherM;

	/** The actor talks to the other. */
	public ActionSay( Actor me, Actor other )
		{
		meM = me;
		otherM = other;
		} // ()

	/** The listener pauses for the talk. */
	@Override
	public void act( MsgList msgs )
		{
		otherM.setTalkPause();
		if (meM.getSpace().playerCanSee(meM))
			msgs.add(new Msg(meM, "npcsay", otherM));
		} // ()

	} // class
