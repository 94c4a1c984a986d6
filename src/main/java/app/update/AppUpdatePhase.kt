package app.update

/** Where the update dialog stands; Idle shows no dialog. */
enum class AppUpdatePhase { Idle, Checking, UpToDate, NeedUpdate, Downloading, ReadyToInstall, Error }
