package app.referee.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class NoteComposables
{
	/**
	 * Every user of the label shares the one NoteComposable.instance lambda.
	 */
	public static final ComposableLambdaImpl content = new ComposableLambdaImpl(1757650431, false, NoteComposable.instance);
}
