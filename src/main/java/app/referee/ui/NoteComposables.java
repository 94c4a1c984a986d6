package app.referee.ui;

import m0.a_2;

public abstract class NoteComposables
{
	/**
	 * Every user of previewContent shares the one NoteComposable.instance lambda.
	 */
	public static final a_2 previewContent = new a_2(false, 1757650431, NoteComposable.instance);
}
