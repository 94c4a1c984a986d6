package app.account;

import app.login.RefereeSuspendAction;
import kotlin.NoWhenBranchMatchedException;
import app.ui.helpers.UiHelpers;
import app.update.EventSink;
import app.update.UiState;
import forgotpassword.CountdownEndEvent;

/**
 * Account screen view model. Its state is a ProfileUiState, which starts with all flags false, no
 * profile and empty text fields.
 */
public final class AccountViewModel extends EventSink {
    @Override
    public UiState initialState() {
        return new ProfileUiState(false, false, false, null, "", "", "", "", "", "", null, false, false);
    }

    /**
     * Dispatches one UI action. Field edits go through processIntent as reducer updates, while
     * load, save, upload and delete start requests. Any other action type throws
     * NoWhenBranchMatchedException.
     */
    public void handleAction(UiHelpers uiHelpers) {
        if (uiHelpers instanceof RealNameChanged) {
            processIntent(new ReducerUpdate(uiHelpers, 0));
            return;
        }
        if (uiHelpers instanceof ImageUtils) {
            processIntent(new ReducerUpdate(uiHelpers, 1));
            return;
        }
        if (uiHelpers instanceof ImageUpload) {
            ImageUpload imageUpload = (ImageUpload) uiHelpers;
            String str2 = imageUpload.fileName;
            byte[] bArr = imageUpload.bytes;
            // Ignore a new upload while one is still running.
            if (((ProfileUiState) this.stateFlow.value.getValue()).isUploading) {
                return;
            }
            EventSink.launchRequest(this, new UploadRequest(this, str2, bArr, null, 0), null, new EventDispatcher(this, 6), new RefereeActions(this, 5), 2);
            return;
        }
        if (uiHelpers instanceof LevelChanged) {
            processIntent(new ReducerUpdate(uiHelpers, 2));
            return;
        }
        if (uiHelpers instanceof SpecialtyChanged) {
            processIntent(new ReducerUpdate(uiHelpers, 3));
            return;
        }
        if (uiHelpers instanceof RemarkChanged) {
            processIntent(new ReducerUpdate(uiHelpers, 4));
            return;
        }
        if (uiHelpers instanceof LoadAction) {
            EventSink.launchRequest(this, new RefreshProfileCoroutine(this, null, 1), null, new EventDispatcher(this, 8), new RefereeActions(this, 8), 2);
            return;
        }
        if (uiHelpers instanceof SaveAction) {
            // The state is read once here, so edits made while the save runs are not part of this
            // request.
            final ProfileUiState profileUiState = (ProfileUiState) this.stateFlow.value.getValue();
            EventSink.launchRequest(this, new RefereeSuspendAction(this, profileUiState, null, 2), null, new EventDispatcher(this, 5), new RefereeActions(this, 4), 2);
            return;
        }
        if (uiHelpers instanceof ClearErrorAction) {
            processIntent(new CountdownEndEvent(16));
            return;
        }
        if (uiHelpers instanceof ShowDeleteConfirmAction) {
            processIntent(new CountdownEndEvent(17));
            return;
        }
        if (uiHelpers instanceof DismissDeleteConfirmAction) {
            processIntent(new CountdownEndEvent(18));
            return;
        }
        if (!(uiHelpers instanceof ConfirmDeleteAccountAction)) {
            throw new NoWhenBranchMatchedException();
        }
        // Ignore a new delete request while one is still running.
        if (!((ProfileUiState) this.stateFlow.value.getValue()).isDeleting) {
            // The delete run reports its outcome through RefereeActions variants 6 and 7.
            runRequest(new RefreshProfileCoroutine(this, null, 0), new EventDispatcher(this, 7), new RefereeActions(this, 6), new RefereeActions(this, 7));
        }
    }
}
