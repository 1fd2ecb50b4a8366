package jalsarex.model.chars;

/** Awake or asleep. */
public enum ActStateEn
	{
	AWAKE, ASLEEP
	} // enum
