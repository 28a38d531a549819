package core.ui.base

import com.arellomobile.mvp.MvpAppCompatActivity

/**
 * The Moxy-aware activity the app's screens build on: MvpAppCompatActivity's delegate binds the
 * presenters registered for the subclass and attaches it as their view.
 */
abstract class CoreActivity : MvpAppCompatActivity()
