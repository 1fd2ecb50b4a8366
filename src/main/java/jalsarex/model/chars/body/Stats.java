package jalsarex.model.chars.body;

/** Hit points and their maximum. */
public class Stats
	{
	/** Hit points. */
	private int hpM;

	/** Maximum hit points. */
	private final int maxHpM;

	/** Hit points of at most max. */
	public Stats( int hp, int max )
		{
		hpM = hp;
		maxHpM = max;
		} // ()

	/** Hit points. */
	public int getHp()
		{
		return( hpM );
		} // ()

	/** Add hit points up to the maximum. */
	public void heal( int hp )
		{
		hpM = Math.min(hpM + hp, maxHpM);
		} // ()

	/** Heal to the maximum. */
	public void healAll()
		{
		hpM = maxHpM;
		} // ()

	} // class
