package app.referee

/** The referee application's view model, as its screen's effects hold it (send, events). */
typealias EventChannel = applyreferee.ApplyRefereeViewModel
