package app.account;

import app.referee.ApplyRefereeUiState;
import com.obbedex.referee.data.remote.dto.RefereeProfile;
import functions.ComposableFunction1;

/**
 * State update that copies fields from one RefereeProfile into a UI state. The variant picks the
 * target state type and which fields are copied.
 */
public final class ProfileFieldMapper implements ComposableFunction1 {
    public final int variant;
    public final RefereeProfile profile;

    public ProfileFieldMapper(RefereeProfile refereeProfile, int i) {
        this.variant = i;
        this.profile = refereeProfile;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        RefereeProfile refereeProfile = this.profile;
        switch (i) {
            case 0:
                ProfileUiState profileUiState = (ProfileUiState) obj;
                // Clears the first three flags and stores the profile itself. It also copies name,
                // ID card, certification, level, specialty and remark.
                return ProfileUiState.copy$default(profileUiState, false, false, false, refereeProfile, refereeProfile.getReal_name(), refereeProfile.getId_card(), refereeProfile.getCertification(), refereeProfile.getLevel(), refereeProfile.getSpecialty(), refereeProfile.getRemark(), null, false, false, 7175);
            case 1:
                ApplyRefereeUiState applyRefereeUiState = (ApplyRefereeUiState) obj;
                return ApplyRefereeUiState.copy$default(applyRefereeUiState, null, refereeProfile.getReal_name(), refereeProfile.getId_card(), refereeProfile.getLevel(), refereeProfile.getCertification(), refereeProfile.getSpecialty(), refereeProfile.getAudit_reply(), refereeProfile.getStatus(), false, false, false, null, 3841);
            default:
                ApplyRefereeUiState applyRefereeUiState2 = (ApplyRefereeUiState) obj;
                int status = refereeProfile.getStatus();
                // Only the audit reply and the status are taken from the profile here.
                return ApplyRefereeUiState.copy$default(applyRefereeUiState2, null, null, null, null, null, null, refereeProfile.getAudit_reply(), status, false, false, false, null, 3903);
        }
    }
}
