/*
 * Holds a log tag equal to LibraryPresenter's simple class name.
 */
package app.library.presenter

class LibraryPresenterTags {
    companion object {
        val TAG = LibraryPresenter::class.java.simpleName
    }
}
