package jalsarex.model.act;

import jalsarex.model.chars.Actor;
import jalsarex.model.msg.Msg;
import jalsarex.model.msg.MsgList;

/** Look at another actor. */
public class ActionLook
	implements ActionIf
	{
	/** Looker. */
	private final Actor meM;

	/** Looked at. */
	private final Actor otherM;

	/** The actor looks at the other. */
	public ActionLook( Actor me, Actor other )
		{
		meM = me;
		otherM = other;
		} // ()

	/** Only the message. */
	@Override
	public void act( MsgList msgs )
		{
		if (meM.getSpace().playerCanSee(meM))
			msgs.add(new Msg(meM, "look", otherM));
		} // ()

	} // class
