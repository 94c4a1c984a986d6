package app.referee

import app.article.ui.ErrorStateMapper
import applyreferee.ApplyRefereeViewModel

/** key=0:onRealNameChanged  1:onIdCardChanged  2:onLevelChanged  3:onSpecialtyChanged  4/其它:onError */
class RefereeFormEventLambda(
    private val viewModel: ApplyRefereeViewModel,
    private val key: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Keys 0–3 cast value to String and every other key casts it to Throwable, so a mismatched
        // argument throws ClassCastException.
        when (key) {
            0 -> viewModel.dispatch(RealNameChanged(value as String))
            1 -> viewModel.dispatch(IdCardChanged(value as String))
            2 -> viewModel.dispatch(LevelChanged(value as String))
            3 -> viewModel.dispatch(SpecialtyChanged(value as String))
            // Keys 4 and else differ only in the code passed to ErrorStateMapper.
            4 -> viewModel.updateState(ErrorStateMapper(value as Throwable, 15))
            else -> viewModel.updateState(ErrorStateMapper(value as Throwable, 14))
        }
    }
}
