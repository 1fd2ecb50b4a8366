package jalsarex.model.chars.mind;

import jalsarex.model.chars.ActStateEn;
import jalsarex.model.chars.Actor;

/** The minutes a mind has been awake. */
public class Sleep
	{
	/** Minutes awake. */
	private int awakeM;

	/** Awake for so many minutes. */
	public Sleep( int awake )
		{
		awakeM = awake;
		} // ()

	/** RESTED under 8 hours awake, TIRED under 16, EXHAUSTED under 24, else COLLAPSING. */
	public FatigueEn getState()
		{
		return( FatigueEn.values()[Math.min(awakeM / 480, 3)] );
		} // ()

	/** One minute: one more awake, two less asleep; a sleeper at 0 wakes. */
	public void minute( Actor me )
		{
		if (me.isAwake())
			awakeM++;
		else
			{
			awakeM = Math.max(awakeM - 2, 0);
			if (awakeM == 0)
				me.setState(ActStateEn.AWAKE);
			} // else
		} // ()

	} // class
