package app.referee.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class NoteComposables
{
	/**
	 * Every user of previewContent shares the one NoteComposable.instance lambda.
	 */
	public static final ComposableLambdaImpl previewContent = new ComposableLambdaImpl(1757650431, false, NoteComposable.instance);
}
