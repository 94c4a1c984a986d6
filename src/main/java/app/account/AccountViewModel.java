package app.account;

import app.login.RefereeSuspendAction;
import kotlin.NoWhenBranchMatchedException;
import app.ui.helpers.UiAction;
import app.update.BaseViewModel;
import forgotpassword.CountdownEndEvent;

/**
 * Account screen view model. Its state is a ProfileUiState, which starts with all flags false, no
 * profile and empty text fields.
 */
public final class AccountViewModel extends BaseViewModel<ProfileUiState, UiAction, AccountEffect> {
    @Override
    public ProfileUiState initialState() {
        return new ProfileUiState(false, false, false, null, "", "", "", "", "", "", null, false, false, false, false);
    }

    /**
     * Dispatches one UI action. Field edits go through processIntent as reducer updates, while
     * load, save, upload and delete start requests. Any other action type throws
     * NoWhenBranchMatchedException.
     */
    public void handleAction(UiAction uiHelpers) {
        if (uiHelpers instanceof RealNameChanged) {
            updateState(new ReducerUpdate(uiHelpers, 0));
            return;
        }
        if (uiHelpers instanceof IdCardChanged) {
            updateState(new ReducerUpdate(uiHelpers, 1));
            return;
        }
        if (uiHelpers instanceof CertificateImageSelected) {
            CertificateImageSelected imageUpload = (CertificateImageSelected) uiHelpers;
            String str2 = imageUpload.fileName;
            byte[] bArr = imageUpload.bytes;
            // Ignore a new upload while one is still running.
            if (getUiState().getValue().isUploading()) {
                return;
            }
            BaseViewModel.launch(this, new UploadRequest(this, str2, bArr, null, 0), null, new EventDispatcher(this, 6), new RefereeActions(this, 5), 2);
            return;
        }
        if (uiHelpers instanceof LevelChanged) {
            updateState(new ReducerUpdate(uiHelpers, 2));
            return;
        }
        if (uiHelpers instanceof SpecialtyChanged) {
            updateState(new ReducerUpdate(uiHelpers, 3));
            return;
        }
        if (uiHelpers instanceof RemarkChanged) {
            updateState(new ReducerUpdate(uiHelpers, 4));
            return;
        }
        if (uiHelpers instanceof LoadAction) {
            BaseViewModel.launch(this, new RefreshProfileCoroutine(this, null, 1), null, new EventDispatcher(this, 8), new RefereeActions(this, 8), 2);
            return;
        }
        if (uiHelpers instanceof SaveAction) {
            // The state is read once here, so edits made while the save runs are not part of this
            // request.
            final ProfileUiState profileUiState = getUiState().getValue();
            BaseViewModel.launch(this, new RefereeSuspendAction(this, profileUiState, null, 2), null, new EventDispatcher(this, 5), new RefereeActions(this, 4), 2);
            return;
        }
        if (uiHelpers instanceof ClearErrorAction) {
            updateState(new CountdownEndEvent(16));
            return;
        }
        if (uiHelpers instanceof ShowDeleteConfirmAction) {
            updateState(new CountdownEndEvent(17));
            return;
        }
        if (uiHelpers instanceof DismissDeleteConfirmAction) {
            updateState(new CountdownEndEvent(18));
            return;
        }
        if (!(uiHelpers instanceof ConfirmDeleteAccountAction)) {
            throw new NoWhenBranchMatchedException();
        }
        // Ignore a new delete request while one is still running.
        if (!getUiState().getValue().isDeleting()) {
            // The delete run closes the dialog as it starts (RefereeActions 6) and ends through variant 7.
            BaseViewModel.launch(this, new RefreshProfileCoroutine(this, null, 0), new RefereeActions(this, 6), new EventDispatcher(this, 7), new RefereeActions(this, 7), 0);
        }
    }
}
