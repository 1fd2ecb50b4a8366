package jalsarex.model.act;

import jalsarex.model.chars.ActStateEn;
import jalsarex.model.chars.Actor;
import jalsarex.model.chars.Animal;
import jalsarex.model.chars.PoseEn;
import jalsarex.model.msg.Msg;
import jalsarex.model.msg.MsgList;

/** Wake, stand and get out of any bed. */
public class ActionWakeStand
	implements ActionIf
	{
	/** Sleeper. */
	private final Actor meM;

	/** The actor wakes. */
	public ActionWakeStand( Actor me )
		{
		meM = me;
		} // ()

	/** Awake, standing, in its location. */
	@Override
	public void act( MsgList msgs )
		{
		meM.setState(ActStateEn.AWAKE);
		if (meM instanceof Animal)
			((Animal) meM).setPose(PoseEn.STAND);
		meM.setContainer(meM.getLocation());
		if (meM.getSpace().playerCanSee(meM))
			msgs.add(new Msg(meM, "wake", null));
		} // ()

	} // class
