package app.update

/** What the root and the update dialog ask of [AppUpdateViewModel.onAction]. */
sealed interface AppUpdateIntent {
    /** The silent check the root runs once at start. */
    data object InitCheckIntent : AppUpdateIntent
    data object ManualCheckIntent : AppUpdateIntent
    data object DismissDialogIntent : AppUpdateIntent
    data object StartUpdateIntent : AppUpdateIntent
    data object InstallApkIntent : AppUpdateIntent
    data object OpenInstallSettingsIntent : AppUpdateIntent
    data object RequestInstallIntent : AppUpdateIntent
}
