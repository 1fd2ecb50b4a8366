package jalsarex.model;

/** Game time: milliseconds since the game's start. */
public class GameDateTime
	{
	/** Milliseconds in a minute. */
	private static final long minuteC = 60000;

	/** Now. */
	private long timeM;

	/** Now. */
	public long getTime()
		{
		return( timeM );
		} // ()

	/** Move the clock on. */
	public void addMinutes( long mins )
		{
		timeM += mins * minuteC;
		} // ()

	/** The time as "day D HH:MM". */
	public String getDateStr( long time )
		{
		long mins = time / minuteC;
		return( String.format("day %d %02d:%02d", mins / 1440 + 1, mins / 60 % 24, mins % 60) );
		} // ()

	/** Minutes between two times, rounded. */
	public static int minDiffRnd( long from, long to )
		{
		return( (int) Math.round((to - from) / (double) minuteC) );
		} // ()

	} // class
