package app.library.presenter

class LibrarySyncPresenterTags {
    companion object {
        /**
         * This is the log tag for LibrarySyncPresenter, taken from its simple class name.
         */
        val TAG = LibrarySyncPresenter::class.java.simpleName
    }
}
