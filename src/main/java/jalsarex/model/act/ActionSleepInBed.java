package jalsarex.model.act;

import jalsarex.model.chars.Person;
import jalsarex.model.items.furniture.Bed;

/** Lie down in a bed, asleep when forced or tired. */
public class ActionSleepInBed
	extends ActionSleepFloor
	{
	/** Sleep in the bed. */
	public ActionSleepInBed( Person me, Bed bed, boolean force )
		{
		super( me, bed, force );
		} // ()

	} // class
