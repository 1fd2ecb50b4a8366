package jalsarex.model.act;

import jalsarex.model.chars.ActStateEn;
import jalsarex.model.chars.IntelPerson;
import jalsarex.model.chars.Person;
import jalsarex.model.chars.PoseEn;
import jalsarex.model.chars.mind.FatigueEn;
import jalsarex.model.items.furniture.Bed;
import jalsarex.model.msg.Msg;
import jalsarex.model.msg.MsgList;

/** Lie down where it stands, asleep when forced or tired. */
public class ActionSleepFloor
	implements ActionIf
	{
	/** Sleeper. */
	private final Person meM;

	/** Bed to lie in, null for the floor. */
	private final Bed bedM;

	/** Sleep even when rested. */
	private final boolean forceM;

	/** Sleep on the floor. */
	public ActionSleepFloor( Person me, boolean force )
		{
		this( me, null, force );
		} // ()

	/** Sleep in the bed, or on the floor when null. */
	protected ActionSleepFloor( Person me, Bed bed, boolean force )
		{
		meM = me;
		bedM = bed;
		forceM = force;
		} // ()

	/** Into the bed's cover, lying; asleep when forced, tired or mindless. */
	@Override
	public void act( MsgList msgs )
		{
		if (bedM != null)
			meM.setContainer(bedM.getCover());
		meM.setPose(PoseEn.LIE);
		IntelPerson pers = meM.getIntelPerson();
		if (forceM || pers == null || pers.getMind().getSleep().getState() != FatigueEn.RESTED)
			meM.setState(ActStateEn.ASLEEP);
		if (meM.getSpace().playerCanSee(meM))
			msgs.add(new Msg(meM, bedM == null ? "sleepfloor" : "sleepbed", bedM));
		} // ()

	} // class
