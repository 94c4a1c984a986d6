package app.update2

/** Where the update dialog stands; Idle shows no dialog. */
enum class AppUpdatePhase { Idle, Checking, UpToDate, NeedUpdate, Downloading, ReadyToInstall, Error }
