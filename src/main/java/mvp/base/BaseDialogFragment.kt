package mvp.base

import com.arellomobile.mvp.MvpAppCompatDialogFragment

/**
 * Moxy-aware dialog fragment: the presenters registered for the subclass are bound in onCreate,
 * before onCreateDialog runs.
 */
abstract class BaseDialogFragment : MvpAppCompatDialogFragment()
