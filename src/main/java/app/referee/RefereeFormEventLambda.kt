package app.referee

import app.article.ui.ErrorStateMapper
import applyreferee.ApplyRefereeViewModel

/** key=0:onRealNameChanged  1:onIdCardChanged  2:onLevelChanged  3:onSpecialtyChanged  4/其它:onError */
class RefereeFormEventLambda(
    private val viewModel: ApplyRefereeViewModel,
    private val key: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // Keys 0–3 cast p1 to String and every other key casts it to Throwable, so a mismatched
        // argument throws ClassCastException.
        when (key) {
            0 -> viewModel.dispatch(RealNameChanged(p1 as String))
            1 -> viewModel.dispatch(IdCardChanged(p1 as String))
            2 -> viewModel.dispatch(LevelChanged(p1 as String))
            3 -> viewModel.dispatch(SpecialtyChanged(p1 as String))
            // Keys 4 and else differ only in the code passed to ErrorStateMapper.
            4 -> viewModel.updateState(ErrorStateMapper(p1 as Throwable, 15))
            else -> viewModel.updateState(ErrorStateMapper(p1 as Throwable, 14))
        }
    }
}
