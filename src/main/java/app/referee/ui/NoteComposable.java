package app.referee.ui;

import app.lambda.MaterialText;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that shows the "备注" label text.
 */
public final class NoteComposable implements Function2
{
	/**
	 * Shared instance; NoteComposable keeps no per-call state, so one object serves every use.
	 */
	public static final NoteComposable instance = new NoteComposable();

	@Override
	public final Object invoke(Object composerArg, Object changedArg)
	{
		Composer composer = (Composer)composerArg;
		int changed = ((Number)changedArg).intValue();

		// When the low two bits of the change flags equal 2 and the composer is skipping, the
		// label is not emitted.
		if ((changed & 3) == 2 && composer.getSkipping())
			composer.skipToGroupEnd();
		else
			MaterialText.Text("备注", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);

		return Unit.INSTANCE;
	}
}
