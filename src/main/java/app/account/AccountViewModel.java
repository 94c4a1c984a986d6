/*
 * Holds the account profile state and turns UI actions into changes: each action passed to
 * handleAction becomes either a direct state change through updateState or a launched request. A
 * launched request takes a request body, an optional start callback, an event dispatcher and an
 * end callback, all bound to this model. The isUploading and isDeleting flags in the current state
 * block a second upload or delete while one is still running.
 */
package app.account;

import app.login.RefereeSuspendAction;
import kotlin.NoWhenBranchMatchedException;
import app.ui.helpers.UiAction;
import app.update.BaseViewModel;
import forgotpassword.FixedStateChange;

public final class AccountViewModel extends BaseViewModel<ProfileUiState, UiAction, AccountEffect> {
    @Override
    public ProfileUiState initialState() {
        // Starting state: loading, saving and uploading false, no profile, six empty text fields,
        // no error, and the four remaining flags false.
        return new ProfileUiState(false, false, false, null, "", "", "", "", "", "", null, false, false, false, false);
    }

    /**
     * Dispatches one UI action. Field edits go through updateState as reducer updates, while
     * load, save, upload and delete start requests. Any other action type throws
     * NoWhenBranchMatchedException.
     */
    public void handleAction(UiAction action) {
        if (action instanceof RealNameChanged) {
            // Each field edit passes the whole action to ReducerUpdate with its own index, 0 to 4,
            // and starts no request.
            updateState(new ReducerUpdate(action, 0));
            return;
        }
        if (action instanceof IdCardChanged) {
            updateState(new ReducerUpdate(action, 1));
            return;
        }
        if (action instanceof CertificateImageSelected) {
            CertificateImageSelected imageUpload = (CertificateImageSelected) action;
            String fileName = imageUpload.fileName;
            byte[] bytes = imageUpload.bytes;
            // Ignore a new upload while one is still running.
            if (getUiState().getValue().isUploading()) {
                return;
            }
            // The upload gets only the file name and bytes from the action, and no start callback.
            BaseViewModel.launch(this, new UploadRequest(this, fileName, bytes, null, 0), null, new EventDispatcher(this, 6), new AccountCallback(this, 5), 2);
            return;
        }
        if (action instanceof LevelChanged) {
            updateState(new ReducerUpdate(action, 2));
            return;
        }
        if (action instanceof SpecialtyChanged) {
            updateState(new ReducerUpdate(action, 3));
            return;
        }
        if (action instanceof RemarkChanged) {
            updateState(new ReducerUpdate(action, 4));
            return;
        }
        if (action instanceof LoadAction) {
            BaseViewModel.launch(this, new ProfileRequest(this, null, 1), null, new EventDispatcher(this, 8), new AccountCallback(this, 8), 2);
            return;
        }
        if (action instanceof SaveAction) {
            // Reads the state once when the action arrives, so the save request works on that
            // snapshot.
            final ProfileUiState profileUiState = getUiState().getValue();
            BaseViewModel.launch(this, new RefereeSuspendAction(this, profileUiState, null, 2), null, new EventDispatcher(this, 5), new AccountCallback(this, 4), 2);
            return;
        }
        if (action instanceof ClearErrorAction) {
            // These three changes use a fixed change chosen by number and take no data from the
            // action.
            updateState(new FixedStateChange(16));
            return;
        }
        if (action instanceof ShowDeleteConfirmAction) {
            updateState(new FixedStateChange(17));
            return;
        }
        if (action instanceof DismissDeleteConfirmAction) {
            updateState(new FixedStateChange(18));
            return;
        }
        if (!(action instanceof ConfirmDeleteAccountAction)) {
            throw new NoWhenBranchMatchedException();
        }
        // Ignore a new delete request while one is still running.
        if (!getUiState().getValue().isDeleting()) {
            // The delete run closes the dialog as it starts (AccountCallback 6) and ends through variant 7.
            BaseViewModel.launch(this, new ProfileRequest(this, null, 0), new AccountCallback(this, 6), new EventDispatcher(this, 7), new AccountCallback(this, 7), 0);
        }
    }
}
