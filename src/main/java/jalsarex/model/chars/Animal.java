package jalsarex.model.chars;

import jalsarex.model.GameBase;
import jalsarex.model.GameSpace;
import jalsarex.model.chars.body.Stats;

/** An actor with a body. */
public class Animal
	extends Actor
	{
	/** Hit points. */
	private final Stats statsM;

	/** Standing or lying. */
	private PoseEn poseM = PoseEn.STAND;

	/** Make it in the parent with hp hit points of at most 10. */
	public Animal( GameSpace space, String id, GameBase parent, int hp )
		{
		super( space, id, parent );
		statsM = new Stats(hp, 10);
		} // ()

	/** Hit points. */
	public Stats getStats()
		{
		return( statsM );
		} // ()

	/** Stand or lie. */
	public void setPose( PoseEn pose )
		{
		poseM = pose;
		} // ()

	} // class
