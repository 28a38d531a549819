package io.arabic.dictionary.ui.screen.favorite.customMeanings

import io.arabic.dictionary.base.mvp.presenter.BaseView

interface MeaningView : BaseView {

    /**
     * Empty defaults leave implementers only showMeanings, so errors and loading state are
     * ignored.
     */
    override fun onLaunchStart() {}

    override fun onError(throwable: Throwable) {}

    fun showMeanings(
        customMeanings: List<String>,
        favoriteMeanings: HashSet<String>,
        wholeTranslationFavorite: Boolean
    )

    override fun onLaunchFinish() {}

}
