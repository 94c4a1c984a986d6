/*
 * State update functions that copy fields from a fetched RefereeProfile into a UI state, each
 * returning a new copy. Variant 0 fills a ProfileUiState, 1 fills an ApplyRefereeUiState's
 * applicant fields together with the audit reply and status, and any other variant copies only the
 * audit reply and status, leaving what the user typed untouched.
 */
package app.account;

import app.referee.ApplyRefereeUiState;
import com.obbedex.referee.data.remote.dto.RefereeProfile;
import kotlin.jvm.functions.Function1;

public final class ProfileFieldMapper implements Function1<Object, Object> {
    public final int variant;
    /**
     * Read on every invoke, so a null profile makes every variant throw NullPointerException.
     */
    public final RefereeProfile profile;

    public ProfileFieldMapper(RefereeProfile profile, int variant) {
        this.variant = variant;
        this.profile = profile;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ProfileUiState profileUiState = (ProfileUiState) obj;
                // Keeps the flags and the error message and stores the profile itself. It also
                // copies name, ID card, certification, level, specialty and remark.
                return profileUiState.copy(profileUiState.isLoading(), profileUiState.isSaving(), profileUiState.isUploading(), this.profile, this.profile.getReal_name(), this.profile.getId_card(), this.profile.getCertification(), this.profile.getLevel(), this.profile.getSpecialty(), this.profile.getRemark(), profileUiState.getErrorMessage(), profileUiState.isDeleting(), profileUiState.getShowDeleteConfirm(), profileUiState.getShowLogoutDialog(), profileUiState.getShowEditDialog());
            case 1:
                ApplyRefereeUiState applyRefereeUiState = (ApplyRefereeUiState) obj;
                // The arguments follow ApplyRefereeUiState.copy's order, where level comes before
                // certification, unlike ProfileUiState; the mobile number and all flags stay as
                // they were.
                return applyRefereeUiState.copy(applyRefereeUiState.getMobile(), this.profile.getReal_name(), this.profile.getId_card(), this.profile.getLevel(), this.profile.getCertification(), this.profile.getSpecialty(), this.profile.getAudit_reply(), this.profile.getStatus(), applyRefereeUiState.isLoading(), applyRefereeUiState.isUploading(), applyRefereeUiState.getLoadingProfile(), applyRefereeUiState.getErrorMessage(), applyRefereeUiState.isSendingCode());
            default:
                ApplyRefereeUiState applyRefereeUiState2 = (ApplyRefereeUiState) obj;
                // Only the audit reply and status come from the profile; every field the user
                // entered is kept.
                return applyRefereeUiState2.copy(applyRefereeUiState2.getMobile(), applyRefereeUiState2.getRealName(), applyRefereeUiState2.getIdCard(), applyRefereeUiState2.getLevel(), applyRefereeUiState2.getCertification(), applyRefereeUiState2.getSpecialty(), this.profile.getAudit_reply(), this.profile.getStatus(), applyRefereeUiState2.isLoading(), applyRefereeUiState2.isUploading(), applyRefereeUiState2.getLoadingProfile(), applyRefereeUiState2.getErrorMessage(), applyRefereeUiState2.isSendingCode());
        }
    }
}
