/*
 * Runs a flashcard round for one collection: the presenter loads articles, showArticles fills a
 * swipeable card stack drawn from the bottom, and each card fades in when it appears while a
 * progress bar counts it. When the last card is swiped away, the continue button is replaced by
 * the test and repeat buttons. Repeat reloads the same collection and starts the round again. The
 * test buttons and the skip menu item all end the round through onComplete. The presenter and
 * collectionId must be set before the view is created, because onViewCreated uses both.
 */
package io.arabic.dictionary.ui.screen.training.repeat

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.StackFrom
import io.arabic.dictionary.R
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.data.model.FavoriteArticle
import io.arabic.dictionary.ui.adapter.ArticleCardAdapter
import io.arabic.dictionary.base.presenter.BaseFragment
import io.arabic.dictionary.utils.EmptyCardStackListener
import kotlinx.android.synthetic.main.fragment_collection_repeat.*

class RepeatFragment : BaseFragment(), RepeatView {

    lateinit var presenter: RepeatPresenter

    private lateinit var cardLayoutManager: CardStackLayoutManager


    private lateinit var adapter: ArticleCardAdapter

    // Called with a null-safe invoke, so if nothing assigns it, the test buttons and the skip item
    // do nothing.
    var onComplete: (() -> Unit)? = null

    override val menuRes: Int
        get() = R.menu.menu_collection_repeat

    var collectionId: Long = -1

    override val layoutRes: Int
        get() = R.layout.fragment_collection_repeat

    // Both buttons share one fade-in animation instance, so they appear together.
    private fun showRepeatControls() {
        testButton2.visibility = View.GONE
        testButton.visibility = View.VISIBLE
        repeatButton.visibility = View.VISIBLE
        val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in_300)
        testButton.startAnimation(fadeInAnimation)
        repeatButton.startAnimation(fadeInAnimation)
    }

    // Runs for the first load and for each repeat, so it puts the screen back in card mode first.
    override fun showArticles(articles: List<FavoriteArticle>) {
        testButton2.visibility = View.VISIBLE
        testButton.visibility = View.GONE
        repeatButton.visibility = View.GONE
        progressBar.max = articles.size
        // The first card counts as already shown: with 10 articles the bar starts at 1 of 10.
        progressBar.progress = 1
        adapter.setArticles(articles)
        // The posted block reads topPosition only when it runs, after the line below has reset it
        // to 0, so the first card is the one faded in.
        cardStackView.post {
            adapter.playFadeInAt(cardStackView, cardLayoutManager.topPosition)
        }
        cardLayoutManager.topPosition = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CollectionRepeatFragmentStarter.fill(this)
        adapter = ArticleCardAdapter(presenter.getArticleSettings())
        cardStackView.adapter = adapter
        // Fades in each card as it appears; once the last card is gone the repeat controls are shown
        val cardStackListener = object : EmptyCardStackListener() {
            override fun onCardAppeared(view: View, position: Int) {
                adapter.let {
                    adapter.playFadeInAt(cardStackView, position)
                    // One-based count: when the top card is at index 3 of 10 cards, the bar shows
                    // 4 of 10.
                    progressBar.progress = 1 + cardLayoutManager.topPosition
                }
            }

            override fun onCardDisappeared(view: View, position: Int) {
                // This compares against the last index, for example 9 when there are 10 cards.
                if (cardLayoutManager.topPosition == (adapter.itemCount) - 1) {
                    showRepeatControls()
                }
            }

        }
        testButton2.setOnClickListener {
            onComplete?.invoke()
        }

        repeatButton.setOnClickListener {
            AnalyticsLogger.logRepeatTest()
            presenter.loadArticles(resources, collectionId)
        }

        testButton.setOnClickListener {
            onComplete?.invoke()
        }


        // The listener only reads cardLayoutManager inside its callbacks, so creating the manager
        // after the listener is fine.
        cardLayoutManager = CardStackLayoutManager(context, cardStackListener)
        cardLayoutManager.setStackFrom(StackFrom.Bottom)
        cardLayoutManager.setSwipeThreshold(0.1f)
        cardLayoutManager.setVisibleCount(4)
        cardStackView.layoutManager = cardLayoutManager
        cardStackView.adapter = adapter

        // The result comes back asynchronously through showArticles.
        presenter.loadArticles(resources, collectionId)
    }

    // This is logged once per fragment creation, not each time the view is rebuilt.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logStartRepeat()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.actionSkip) {
            AnalyticsLogger.logSkipTrainingRepeat()
            onComplete?.invoke()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
