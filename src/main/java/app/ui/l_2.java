package app.ui;

public final class l_2 implements e0.e0_2
{
	@Override
	public final void dispose() {}
}
