package jalsarex.model.chars;

/** Standing or lying. */
public enum PoseEn
	{
	STAND, LIE
	} // enum
