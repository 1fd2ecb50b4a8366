package jalsarex.model.chars.mind;

/** How tired a mind is. */
public enum FatigueEn
	{
	RESTED, TIRED, EXHAUSTED, COLLAPSING
	} // enum
