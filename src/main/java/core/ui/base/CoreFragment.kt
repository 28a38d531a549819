package core.ui.base

import com.arellomobile.mvp.MvpAppCompatFragment

/**
 * The Moxy-aware fragment the app's screens build on: MvpAppCompatFragment's delegate binds the
 * presenters registered for the subclass and attaches it as their view.
 */
abstract class CoreFragment : MvpAppCompatFragment()
