/*
 * The contract through which the presenter delivers meanings. The LaunchCallbacks hooks have empty
 * defaults, so implementers need only supply showMeanings.
 */
package io.arabic.dictionary.ui.screen.favorite.customMeanings

import io.arabic.dictionary.base.presenter.LaunchCallbacks

interface MeaningView : LaunchCallbacks {

    override fun onLaunch() {}

    override fun onError(throwable: Throwable) {}

    fun showMeanings(
        customMeanings: List<String>,
        favoriteMeanings: HashSet<String>,
        wholeTranslationFavorite: Boolean
    )

    override fun onFinish() {}

}
